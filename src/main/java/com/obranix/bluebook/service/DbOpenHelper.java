/*
 * Creates and upgrades the SQLite schema for the download_info table that Db reads and writes. Db
 * supplies the database name and version; onCreate runs the create statement on a fresh database,
 * and onUpgrade runs when the stored version is lower.
 */
package com.obranix.bluebook.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Column names here must match the string keys Db uses in ContentValues and cursor lookups. A
     * fresh database gets exactly these columns; the status column exists only on databases
     * upgraded from version 1.
     */
    public static final String CREATE_DOWNLOAD_INFO = "create table download_info ("
            +"id integer primary key autoincrement, "
            +"name text, "
            +"urls text, "
            +"start integer, "
            +"end integer, "
            +"downstate text, "
            +"isfinish text,"
            +"author text)";

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DOWNLOAD_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Switches on the old version with fall-through: a version-1 database gains the status
        // column, and any other old version falls to the empty default and is left unchanged.
        switch (oldVersion) {
            case 1:
                db.execSQL("alter table download_info add column status integer");
            default:
        }
    }
}
