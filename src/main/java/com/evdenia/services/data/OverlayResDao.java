package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.xb1;

import java.util.List;

@Dao
public interface OverlayResDao {

    @Query("SELECT * FROM overlay_res")
    List<xb1> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(xb1 entity);
}
