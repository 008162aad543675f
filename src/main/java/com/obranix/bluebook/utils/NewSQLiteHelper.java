/*
 * Opens the search history database at version 1.
 */
package com.obranix.bluebook.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The search history: table records(id, name). */
public class NewSQLiteHelper extends SQLiteOpenHelper {
    public NewSQLiteHelper(Context context) {
        super(context, "search_history.db", null, 1);
    }

    /**
     * Runs only when the database file is first created, making the records table with an
     * autoincrement id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
