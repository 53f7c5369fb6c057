package com.fenvolix.abroadstudent.db;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.fenvolix.common.base.BaseBean;

/**
 * A searched keyword; the unique name keeps one row per keyword, and a higher id is a later search.
 */
@Entity(tableName = "search_history", indices = {@Index(value = {"name"}, unique = true)})
public class SearchHistoryInfo extends BaseBean {

    /**
     * 0 until stored; the database then gives the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    // Unique across rows. The column allows null, and SQLite's unique index treats several null
    // names as distinct.
    public String name;

    public int getId() {
        return id;
    }

    // Setting 0 before a save gives the row a fresh id, and the keyword then sorts first.
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
