/*
 * Reads HtmlPage rows from html_template_page: all of them, by section, by a text filter within a
 * section, or by id (null when absent). Insert replaces conflicting rows, and update changes a
 * stored row by key.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.android.navigation.HtmlPage;

import java.util.List;

@Dao
public interface HtmlTemplatePageDao {

    @Query("SELECT * FROM html_template_page WHERE sectionId = :sectionId")
    List<HtmlPage> getBySectionId(String sectionId);

    /**
     * Substring match on title or description, ASCII case ignored; an empty filter matches all
     * non-null values and a null filter matches nothing.
     */
    @Query("SELECT * FROM html_template_page WHERE sectionId = :sectionId AND (title LIKE '%' || :filter || '%' OR description LIKE '%' || :filter || '%')")
    List<HtmlPage> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM html_template_page")
    List<HtmlPage> getAll();

    @Query("SELECT * FROM html_template_page WHERE id = :id")
    HtmlPage getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HtmlPage templatePage);

    @Update
    void update(HtmlPage templatePage);
}
