/*
 * Lists all social_media_link rows in no guaranteed order, and inserts rows, replacing any stored
 * row they conflict with.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.SocialMediaLink;

import java.util.List;

@Dao
public interface SocialMediaLinkDao {

    @Query("SELECT * FROM social_media_link")
    List<SocialMediaLink> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SocialMediaLink entity);
}
