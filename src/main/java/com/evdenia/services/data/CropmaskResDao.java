/*
 * Lists all cropmask_res rows in no guaranteed order, and inserts rows, replacing any stored row
 * they conflict with.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.CropmaskRes;

import java.util.List;

@Dao
public interface CropmaskResDao {

    @Query("SELECT * FROM cropmask_res")
    List<CropmaskRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CropmaskRes entity);
}
