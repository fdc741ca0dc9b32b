package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.android.navigation.Story;

import java.util.List;

@Dao
public interface StoryDao {

    @Query("SELECT * FROM story WHERE id = :id")
    Story getById(String id);

    @Query("SELECT * FROM story WHERE sectionId = :sectionId")
    List<Story> getBySectionId(String sectionId);

    @Query("SELECT * FROM story WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
    List<Story> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM story")
    List<Story> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Story story);

    @Update
    void update(Story story);
}
