package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.dc1;

import java.util.List;

@Dao
public interface ResImageDao {

    @Query("SELECT * FROM res_image WHERE parentKey = :key")
    List<dc1> a(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(dc1 image);
}
