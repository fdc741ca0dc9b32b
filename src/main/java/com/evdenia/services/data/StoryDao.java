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
    Story b(String id);

    @Query("SELECT * FROM story WHERE sectionId = :sectionId")
    List<Story> d(String sectionId);

    @Query("SELECT * FROM story WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
    List<Story> c(String sectionId, String filter);

    @Query("SELECT * FROM story")
    List<Story> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void e(Story story);

    @Update
    void f(Story story);
}
