/*
 * Fetches every image whose parentKey equals the given key, or an empty list when none does; a
 * conflicting insert replaces the stored row.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.ResImage;

import java.util.List;

@Dao
public interface ResImageDao {

    @Query("SELECT * FROM res_image WHERE parentKey = :key")
    List<ResImage> getByParentKey(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ResImage image);
}
