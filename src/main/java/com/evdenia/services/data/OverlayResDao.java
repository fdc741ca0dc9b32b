/*
 * Lists all overlay_res rows in no guaranteed order, and inserts rows, replacing any stored row
 * they conflict with.
 */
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
    List<OverlayRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OverlayRes entity);
}
