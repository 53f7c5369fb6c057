package com.fenvolix.abroadstudent.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The search history that both search screens show and keep.
 */
@Dao
public interface SearchInfoDao {

    /**
     * The latest search first.
     */
    @Query("Select * From search_history order by id desc")
    List<SearchHistoryInfo> getAllHistory();

    /**
     * Null when the keyword was never searched.
     */
    @Query("Select * From search_history where name=:name")
    SearchHistoryInfo getHistoryByName(String name);

    /**
     * Same REPLACE insert as updateInfo: a stored name or id replaces its row rather than adding a
     * duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo(SearchHistoryInfo info);

    /**
     * Searches a stored keyword again: the row of that name is replaced by a new one with the next
     * id, so the keyword moves to the top of the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateInfo(SearchHistoryInfo info);

    /**
     * Deletes by id only; the name may be left empty.
     */
    @Delete
    void deleteInfo(SearchHistoryInfo info);
}
