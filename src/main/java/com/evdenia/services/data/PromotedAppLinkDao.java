/*
 * Writes PromotedAppLink entities into promoted_app_link and reads every row back as AppLink; a
 * conflicting insert replaces the stored row.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.AppLink;
import com.google.android.navigation.PromotedAppLink;

import java.util.List;

@Dao
public interface PromotedAppLinkDao {

    @Query("SELECT * FROM promoted_app_link")
    List<AppLink> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PromotedAppLink app);
}
