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
    List<BackgroundRes> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(BackgroundRes entity);
}
