/*
 * Stores saved routes in a SQLite table called routeCollect. The constructor opens a writable
 * database at once, which runs onCreate on the first open. Rows are added with five fields, listed
 * newest first, checked and deleted by a route-and-type pair, or deleted by _id.
 */
package com.jalnorex.greenwayguide.domain.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnorex.greenwayguide.domain.struct.RouteCollectInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteCollectDb extends SQLiteOpenHelper {
    private SQLiteDatabase m_routeDataBase = null;
    public static final int DATABASE_VERSION = 1;

    public RouteCollectDb(Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening here creates the file and runs onCreate if it is missing; it throws if the
        // database cannot be opened.
        m_routeDataBase = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS routeCollect("
                +"_id  integer PRIMARY KEY AUTOINCREMENT,"
                +"areatype varchar,"
                +"azrq varchar,"
                +"cjpeople varchar,"
                +"glid varchar,"
                +"gxdata varchar,"
                +"gxpeople varchar,"
                +"id integer,"
                +"introduce varchar,"
                +"ishot varchar,"
                +"keyword varchar,"
                +"logo varchar,"
                +"money integer,"
                +"name varchar,"
                +"peonums varchar,"
                +"poiname varchar,"
                +"remark varchar,"
                +"route varchar,"
                +"stars varchar,"
                +"times integer,"
                +"type varchar,"
                +"userid varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<RouteCollectInfo> queryAllCollect(){
        List<RouteCollectInfo> collects = new ArrayList<>();
        // Sorting on the AUTOINCREMENT _id in descending order puts the most recently added rows
        // first.
        Cursor cursor = m_routeDataBase.query("routeCollect",null,null,null,null,null,"_id desc");
        while (cursor.moveToNext()){
            RouteCollectInfo collect = new RouteCollectInfo();
            // Only six of the table's columns are read into each RouteCollectInfo; the rest are
            // left unset.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String poiname = cursor.getString(cursor.getColumnIndex("poiname"));
            String route = cursor.getString(cursor.getColumnIndex("route"));
            int time = cursor.getInt(cursor.getColumnIndex("times"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            collect.setName(name);
            collect.setPoiName(poiname);
            collect.setRoute(route);
            collect.setTimes(time);
            collect.setType(type);
            collect.setId(id);
            collects.add(collect);
        }
        cursor.close();
        return collects;
    }

    public void deleteCollectItem(int id){
        // The int id is turned into a string because selectionArgs take only strings; an id with
        // no match deletes nothing.
        m_routeDataBase.delete("routeCollect","_id = ?", new String[]{id + ""});
    }

    public void addCollectItem(String name,String poiName,String route,int time,String type){
        ContentValues values  = new ContentValues();
        values.put("name",name);
        values.put("poiname",poiName);
        values.put("route",route);
        values.put("times",time);
        values.put("type",type);
        // Only these five columns are written; every other column in the row stays null.
        m_routeDataBase.insert("routeCollect",null,values);
    }


    public boolean queryIsCollected(String route,String type){
        Cursor cursor = m_routeDataBase.query("routeCollect",null,
                "route = ? and type = ?",new String[]{route,type},null,null,null,null);
        // Any number of matches counts as collected, so duplicate rows for the same pair still
        // give true.
        int count = cursor.getCount();
        cursor.close();
        return count != 0;
    }

    public void deleteItemByTerms(String route,String type){
        // Deletes every row with this route and type, including duplicates, not just one.
        m_routeDataBase.delete("routeCollect", "route = ? and type = ?", new String[]{route, type});
    }
}
