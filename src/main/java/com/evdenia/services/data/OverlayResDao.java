package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.OverlayRes;

import java.util.List;

@Dao
public interface OverlayResDao {

    @Query("SELECT * FROM overlay_res")
    List<OverlayRes> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(OverlayRes entity);
}
