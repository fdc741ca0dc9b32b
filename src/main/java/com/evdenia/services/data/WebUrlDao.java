package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.android.navigation.WebUrlItem;

import java.util.List;

@Dao
public interface WebUrlDao {

    @Query("SELECT * FROM web_url WHERE sectionId = :sectionId")
    List<WebUrlItem> getBySectionId(String sectionId);

    @Query("SELECT * FROM web_url WHERE sectionId = :sectionId AND (title LIKE '%' || :filter || '%' OR detail LIKE '%' || :filter || '%')")
    List<WebUrlItem> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM web_url")
    List<WebUrlItem> getAll();

    @Query("SELECT * FROM web_url WHERE id = :id")
    WebUrlItem getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WebUrlItem webUrl);

    @Update
    void update(WebUrlItem webUrl);
}
