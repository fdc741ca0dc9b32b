package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.StickerRes;

import java.util.List;

@Dao
public interface StickerResDao {

    @Query("SELECT * FROM sticker_res")
    List<StickerRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StickerRes entity);
}
