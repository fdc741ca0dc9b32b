/*
 * Lists all frame_border_res rows in no guaranteed order, and inserts rows, replacing any stored
 * row they conflict with.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.FrameBorderRes;

import java.util.List;

@Dao
public interface FrameBorderResDao {

    @Query("SELECT * FROM frame_border_res")
    List<FrameBorderRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FrameBorderRes entity);
}
