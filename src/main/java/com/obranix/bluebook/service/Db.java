/*
 * Single access point to the download_info SQLite table, which tracks one row per downloaded book.
 * The first getInstance call opens a writable database through DbOpenHelper and keeps it for the
 * life of the process. Rows are written whole by insertData, read back into DownloadData objects,
 * and patched or deleted by book name. Every lookup, update and delete matches on the name column
 * only, so the name acts as the key.
 */
package com.obranix.bluebook.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Db {

    /**
     * Used by the query and update methods; deleteAll spells the table name out literally instead.
     */
    private String TABLE_NAME_DOWNLOAD = "download_info";
    private SQLiteDatabase sqldb;
    private static final String DB_NAME = "novel_manager";
    private static Db db;
    /**
     * Passed to DbOpenHelper; raising it from 1 to 2 is what triggers its onUpgrade step.
     */
    private static final int VERSION = 2;

    /**
     * Private, so getInstance is the only way in; the database handle opened here is reused by
     * every later call.
     */
    private Db(Context context) {
        DbOpenHelper dbOpenHelper = new DbOpenHelper(context, DB_NAME, null, VERSION);
        sqldb = dbOpenHelper.getWritableDatabase();
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static Db getInstance(Context context) {
        if (db == null) {
            synchronized (Db.class) {
                if (db == null) {
                    db = new Db(context);
                }
            }
        }
        return db;
    }

    /**
     * Inserts without checking for an existing row of the same name, so duplicates can exist; the
     * name-based methods below then act on all of them, and getData returns whichever row the
     * cursor yields first.
     */
    public void insertData(DownloadData data) {
        ContentValues values = new ContentValues();
        values.put("urls", data.getUrls());
        values.put("name", data.getName());
        values.put("downstate", data.getDownstate());
        values.put("isfinish", data.getIsfinish());
        values.put("start", data.getStart());
        values.put("end", data.getEnd());
        values.put("author", data.getAuthor());
        sqldb.insert(TABLE_NAME_DOWNLOAD, null, values);
    }

    /**
     * Returns null when no row has this name, so callers must check before using the result. Only
     * the first matching row is read.
     */
    public DownloadData getData(String bookName) {
        DownloadData data = null;
        Cursor cursor = sqldb.query(TABLE_NAME_DOWNLOAD, null, "name = ?",
                new String[]{(bookName)}, null, null, null);
        if (cursor.moveToFirst()) {
            data = new DownloadData();
            data.setUrls(cursor.getString(cursor.getColumnIndex("urls")));
            data.setName(cursor.getString(cursor.getColumnIndex("name")));
            data.setDownstate(cursor.getString(cursor.getColumnIndex("downstate")));
            data.setIsfinish(cursor.getString(cursor.getColumnIndex("isfinish")));
            // start and end are read as ints; a NULL column comes back as 0 through getInt.
            data.setStart(cursor.getInt(cursor.getColumnIndex("start")));
            data.setEnd(cursor.getInt(cursor.getColumnIndex("end")));
            data.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
        }
        cursor.close();
        return data;
    }

    /**
     * Returns an empty list, never null, when the table has no rows. No ORDER BY is given, so the
     * order is whatever SQLite returns.
     */
    public List<DownloadData> getAllData() {
        List<DownloadData> list = new ArrayList<>();
        DownloadData data;
        Cursor cursor = sqldb.query(TABLE_NAME_DOWNLOAD, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                data = new DownloadData();
                data.setUrls(cursor.getString(cursor.getColumnIndex("urls")));
                data.setName(cursor.getString(cursor.getColumnIndex("name")));
                data.setDownstate(cursor.getString(cursor.getColumnIndex("downstate")));
                data.setIsfinish(cursor.getString(cursor.getColumnIndex("isfinish")));
                data.setStart(cursor.getInt(cursor.getColumnIndex("start")));
                data.setEnd(cursor.getInt(cursor.getColumnIndex("end")));
                data.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Changes downstate and isfinish on every row with this name and leaves start, end and urls
     * alone; a name with no rows is a silent no-op.
     */
    public void upLoadState(String downstate, String isFinish, String name) {
        ContentValues values = new ContentValues();
        values.put("downstate", downstate);
        values.put("isfinish", isFinish);
        sqldb.update(TABLE_NAME_DOWNLOAD, values, "name = ?", new String[]{name});
    }

    /**
     * Saves the chapter counter start together with the finish flag; end is not touched, so
     * progress is start out of the stored end.
     */
    public void updateProgress(int start, String isFinish, String name) {
        ContentValues values = new ContentValues();
        values.put("start", start);
        values.put("isfinish", isFinish);
        sqldb.update(TABLE_NAME_DOWNLOAD, values, "name = ?", new String[]{name});
    }

    public void deleteData(String name) {
        sqldb.delete(TABLE_NAME_DOWNLOAD, "name = ?", new String[]{name});
    }

    /**
     * Empties the table but keeps its schema.
     */
    public void deleteAll(){
        sqldb.execSQL("delete from download_info");
    }
}
