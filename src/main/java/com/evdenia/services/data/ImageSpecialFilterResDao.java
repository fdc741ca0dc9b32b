/*
 * Lists all image_special_filter_res rows in no guaranteed order, and inserts rows, replacing any
 * stored row they conflict with.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.ImageSpecialFilterRes;

import java.util.List;

@Dao
public interface ImageSpecialFilterResDao {

    @Query("SELECT * FROM image_special_filter_res")
    List<ImageSpecialFilterRes> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImageSpecialFilterRes entity);
}
