package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.AppLink;
import com.google.android.navigation.ia1;

import java.util.List;

@Dao
public interface AppLinkDao {

    @Query("SELECT * FROM app_link")
    List<AppLink> a();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void b(ia1 app);
}
