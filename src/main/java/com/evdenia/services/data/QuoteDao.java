/*
 * Reads quotes by section, by a text filter within a section, all at once, or by id (null when
 * absent). Inserts replace conflicting rows, and update writes changes such as the like flag.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.android.navigation.Quote;

import java.util.List;

@Dao
public interface QuoteDao {

    @Query("SELECT * FROM quote WHERE sectionId = :sectionId")
    List<Quote> getBySectionId(String sectionId);

    /**
     * Matches anywhere in text, ignoring ASCII case; an empty filter returns the section's quotes
     * that have non-null text.
     */
    @Query("SELECT * FROM quote WHERE sectionId = :sectionId AND text LIKE '%' || :filter || '%'")
    List<Quote> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM quote")
    List<Quote> getAll();

    @Query("SELECT * FROM quote WHERE id = :id")
    Quote getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Quote quote);

    @Update
    void update(Quote quote);
}
