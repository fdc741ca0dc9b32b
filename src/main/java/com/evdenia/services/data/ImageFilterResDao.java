/*
 * Lists all image_filter_res rows in no guaranteed order, and inserts rows, replacing any stored
 * row they conflict with.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.ImageFilterRes;

import java.util.List;

@Dao
public interface ImageFilterResDao {

    @Query("SELECT * FROM image_filter_res")
    List<ImageFilterRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImageFilterRes entity);
}
