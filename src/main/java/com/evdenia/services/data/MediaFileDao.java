package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.android.navigation.MediaItem;

import java.util.List;

@Dao
public interface MediaFileDao {

    @Query("SELECT * FROM media_file WHERE sectionId = :sectionId")
    List<MediaItem> d(String sectionId);

    @Query("SELECT * FROM media_file WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
    List<MediaItem> c(String sectionId, String filter);

    @Query("SELECT * FROM media_file")
    List<MediaItem> a();

    @Query("SELECT * FROM media_file WHERE id = :id")
    MediaItem b(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void f(MediaItem mediaFile);

    @Update
    void e(MediaItem mediaFile);
}
