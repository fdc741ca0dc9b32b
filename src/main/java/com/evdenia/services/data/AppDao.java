/*
 * Stores AppConfig rows. getById returns null when no row has the id, and an insert that conflicts
 * replaces the stored row.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.AppConfig;

@Dao
public interface AppDao {

    @Query("SELECT * FROM app WHERE id = :id")
    AppConfig getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AppConfig app);
}
