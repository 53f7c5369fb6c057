/*
 * Room entity for the users table, keyed by a non-null userId, with header and userName columns;
 * toString prints them as [userId;header;userName].
 */
package com.fenvolix.abroadstudent.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fenvolix.common.base.BaseBean;

@Entity(tableName = "users")
public class UserInfo extends BaseBean {

    @PrimaryKey
    @NonNull
    public String userId;
    public String header;
    public String userName;

    @Override
    public String toString() {
        return "[" + userId + ";" + header + ";" + userName + "]";
    }
}
