package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.StaticDataItem;

import java.util.List;

@Dao
public interface StaticDataDao {

    @Query("SELECT * FROM static_data WHERE id = :id")
    StaticDataItem getById(Long id);

    @Query("SELECT * FROM static_data WHERE sectionId = :sectionId")
    List<StaticDataItem> getBySectionId(String sectionId);

    @Query("SELECT * FROM static_data WHERE sectionId = :sectionId AND (title LIKE '%' || :filter || '%' OR info LIKE '%' || :filter || '%')")
    List<StaticDataItem> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM static_data")
    List<StaticDataItem> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StaticDataItem data);

    @Delete
    void delete(StaticDataItem data);
}
