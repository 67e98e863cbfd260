/*
 * Opens a local SQLite database at schema version 1, and on first creation makes one table with an
 * auto-assigned integer _id key and a title column of up to 200 characters; upgrades do nothing.
 */
package com.solvivik.smart.shop.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(@Nullable Context context) {
        super(context, "my_database.db1", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表结构 到1个字段为主键自增
        db.execSQL("create table t_person1 (_id integer primary key autoincrement," +
                "title varchar(200))");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
