/*
 * Insert-only access to ImageSpecialFilter rows; a conflicting insert replaces the stored row.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.google.android.navigation.ImageSpecialFilter;

@Dao
public interface ImageSpecialFilterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImageSpecialFilter filter);
}
