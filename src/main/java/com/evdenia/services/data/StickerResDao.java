package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.pc1;

import java.util.List;

@Dao
public interface StickerResDao {

    @Query("SELECT * FROM sticker_res")
    List<pc1> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(pc1 entity);
}
