/*
 * Reads contacts by section, by a text filter within a section, by favorite flag or by id, and
 * writes them by insert or update.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.android.navigation.Contact;

import java.util.List;

@Dao
public interface ContactDao {

    @Query("SELECT * FROM contact WHERE sectionId = :sectionId")
    List<Contact> getBySectionId(String sectionId);

    /**
     * Substring match on title or detail. SQLite's LIKE ignores ASCII case; an empty filter
     * matches every row with a non-null title or detail, and a null filter matches none.
     */
    @Query("SELECT * FROM contact WHERE sectionId = :sectionId AND (title LIKE '%' || :filter || '%' OR detail LIKE '%' || :filter || '%')")
    List<Contact> getBySectionIdAndFilter(String sectionId, String filter);

    @Query("SELECT * FROM contact WHERE favorite = :favorite")
    List<Contact> getByFavorite(boolean favorite);

    @Query("SELECT * FROM contact WHERE id = :id")
    Contact getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Contact contact);

    /**
     * Updates by primary key; a contact with no stored row changes nothing.
     */
    @Update
    void update(Contact contact);
}
