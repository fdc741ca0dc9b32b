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
    StaticDataItem f(Long id);

    @Query("SELECT * FROM static_data WHERE sectionId = :sectionId")
    List<StaticDataItem> d(String sectionId);

    @Query("SELECT * FROM static_data WHERE sectionId = :sectionId AND (title LIKE '%' || :filter || '%' OR info LIKE '%' || :filter || '%')")
    List<StaticDataItem> c(String sectionId, String filter);

    @Query("SELECT * FROM static_data")
    List<StaticDataItem> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(StaticDataItem data);

    @Delete
    void e(StaticDataItem data);
}
