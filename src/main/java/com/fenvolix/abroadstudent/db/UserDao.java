package com.fenvolix.abroadstudent.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * The local users table: the names and avatars of chat partners, keyed by user id.
 */
@Dao
public interface UserDao {

    /**
     * A stored userId has its whole row replaced, so null fields overwrite stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfo(UserInfo bean);

    /**
     * Matches by userId; a user that is not stored is not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateInfo(UserInfo bean);

    /**
     * Null when the user is not stored yet.
     */
    @Query("Select * From users where userId=:id")
    UserInfo getUserInfoById(String id);

    /**
     * No ORDER BY, so the row order is not defined.
     */
    @Query("Select * From users ")
    List<UserInfo> getAllUserInfo();
}
