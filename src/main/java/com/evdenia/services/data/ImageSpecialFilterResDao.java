package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.ob1;

import java.util.List;

@Dao
public interface ImageSpecialFilterResDao {

    @Query("SELECT * FROM image_special_filter_res")
    List<ob1> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(ob1 entity);
}
