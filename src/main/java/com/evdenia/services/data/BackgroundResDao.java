/*
 * Lists all background_res rows in no guaranteed order, and inserts rows, replacing any stored row
 * they conflict with.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.BackgroundRes;

import java.util.List;

@Dao
public interface BackgroundResDao {

    @Query("SELECT * FROM background_res")
    List<BackgroundRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BackgroundRes entity);
}
