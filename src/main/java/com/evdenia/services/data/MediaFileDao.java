/*
 * Reads MediaItem rows from media_file: all of them, by section, by a title filter within a
 * section, or by id (null when absent). Rows are written by replacing insert or by key update.
 */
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
    List<MediaItem> getBySectionId(String sectionId);

    /**
     * Only the title is matched; ASCII case is ignored, an empty filter matches every non-null
     * title and a null filter matches none.
     */
    @Query("SELECT * FROM media_file WHERE sectionId = :sectionId AND title LIKE '%' || :filter || '%'")
    List<MediaItem> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM media_file")
    List<MediaItem> getAll();

    @Query("SELECT * FROM media_file WHERE id = :id")
    MediaItem getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MediaItem mediaFile);

    @Update
    void update(MediaItem mediaFile);
}
