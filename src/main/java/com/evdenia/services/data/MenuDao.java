package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.HomeItem;

import java.util.List;

@Dao
public interface MenuDao {

    @Query("SELECT * FROM menu")
    List<HomeItem> c();

    @Query("SELECT * FROM menu WHERE title LIKE '%' || :filter || '%'")
    List<HomeItem> a(String filter);

    @Query("SELECT * FROM menu WHERE menuId = :id")
    HomeItem b(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void d(HomeItem menu);
}
