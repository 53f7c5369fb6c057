/*
 * Drives the search history DAO on the app's SQLite database under Robolectric, the way a search
 * screen does. It looks a keyword up by name, updates the row if it exists and inserts it
 * otherwise. The tests check that getAllHistory lists the newest first, that a repeated keyword
 * moves to the top without a second row, and that deleting needs only the row id.
 */
package com.fenvolix.abroadstudent.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvolix.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history on the app's SQLite database, used the way both search screens use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchHistoryTest {

    /**
     * The exact lists asserted below expect no rows left over from another test.
     */
    private final SearchInfoDao dao = DBManager.getInstance().getSearchInfoDao();

    /** What a search screen does with a keyword before it searches. */
    private void search(String keyword) {
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.name = keyword;
        // Updating an existing name instead of inserting it keeps a repeated keyword to a single
        // row.
        if (dao.getHistoryByName(keyword) != null) {
            dao.updateInfo(info);
        } else {
            dao.insertInfo(info);
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (SearchHistoryInfo info : dao.getAllHistory()) {
            names.add(info.getName());
        }
        return names;
    }

    @Test
    public void latestSearchFirstAndARepeatedKeywordMovesUpOnce() {
        search("visa");
        search("rent");
        search("bank");
        // Three inserts come back in reverse order of searching.
        assertEquals(List.of("bank", "rent", "visa"), names());
        // Repeating visa updates its row, which moves it ahead of bank and rent without adding a
        // fourth entry.
        search("visa");
        assertEquals(List.of("visa", "bank", "rent"), names());
    }

    @Test
    public void deleteByIdAlone() {
        search("visa");
        search("rent");
        // The row handed to deleteInfo carries only the id and no name.
        SearchHistoryInfo row = new SearchHistoryInfo();
        row.setId(dao.getHistoryByName("visa").getId());
        dao.deleteInfo(row);
        assertNull(dao.getHistoryByName("visa"));
        assertEquals(List.of("rent"), names());
    }
}
