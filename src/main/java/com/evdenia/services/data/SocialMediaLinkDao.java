package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.jc1;

import java.util.List;

@Dao
public interface SocialMediaLinkDao {

    @Query("SELECT * FROM social_media_link")
    List<jc1> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(jc1 entity);
}
