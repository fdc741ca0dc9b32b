/*
 * Reads sections all at once, by id (null when absent), by type, or by menuId with an optional
 * title filter; a conflicting insert replaces the stored row.
 */
package com.evdenia.services.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.android.navigation.SectionItem;

import java.util.List;

@Dao
public interface SectionDao {

    @Query("SELECT * FROM section")
    List<SectionItem> getAll();

    @Query("SELECT * FROM section WHERE id = :id")
    SectionItem getById(String id);

    /**
     * A null type compares as NULL in SQL, so it matches no row.
     */
    @Query("SELECT * FROM section WHERE type = :type")
    List<SectionItem> getByType(Long type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SectionItem section);

    @Query("SELECT * FROM section WHERE menuId = :menuId")
    List<SectionItem> getByMenuId(String menuId);

    /**
     * Substring match on title within one menu, ASCII case ignored; an empty filter returns every
     * section there with a non-null title.
     */
    @Query("SELECT * FROM section WHERE menuId = :menuId AND title LIKE '%' || :filter || '%'")
    List<SectionItem> getByMenuIdAndFilter(String menuId, String filter);
}
