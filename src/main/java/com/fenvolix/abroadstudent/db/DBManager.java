package com.fenvolix.abroadstudent.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenvolix.common.base.BaseApplication;

/**
 * The app's database: the chat users and the search history. The screens query it on the main
 * thread, so main-thread queries are allowed.
 */
@Database(entities = {UserInfo.class, SearchHistoryInfo.class}, version = 1, exportSchema = false)
public abstract class DBManager extends RoomDatabase {

    private static volatile DBManager instance;
    // The application the current instance was opened with.
    private static BaseApplication application;

    /**
     * The database of the running application, opened on first use; a new application object (as
     * in each test) opens it anew.
     */
    public static DBManager getInstance() {
        BaseApplication app = BaseApplication.getAppInstance();
        // Double-checked on the volatile instance, so only the first call and a call after an
        // application change take the lock.
        if (instance == null || application != app) {
            synchronized (DBManager.class) {
                if (instance == null || application != app) {
                    // Room finds DBManager_Impl by name; every instance opens the same file.
                    instance = Room.databaseBuilder(app, DBManager.class, "abroadstudent.db")
                            .allowMainThreadQueries()
                            .build();
                    application = app;
                }
            }
        }
        return instance;
    }

    public abstract UserDao getUserDao();

    public abstract SearchInfoDao getSearchInfoDao();
}
