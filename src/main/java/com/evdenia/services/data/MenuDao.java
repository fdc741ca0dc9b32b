/*
 * Reads HomeItem rows from the menu table: all of them, by title filter, or by menuId, which
 * returns null when absent.
 */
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
    List<HomeItem> getAll();

    /**
     * Substring match on title with ASCII case ignored; an empty filter returns every row with a
     * non-null title.
     */
    @Query("SELECT * FROM menu WHERE title LIKE '%' || :filter || '%'")
    List<HomeItem> getByFilter(String filter);

    @Query("SELECT * FROM menu WHERE menuId = :id")
    HomeItem getByMenuId(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HomeItem menu);
}
