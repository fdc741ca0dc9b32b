package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.lb1;

import java.util.List;

@Dao
public interface ImageFilterResDao {

    @Query("SELECT * FROM image_filter_res")
    List<lb1> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(lb1 entity);
}
