/* Stand-in for ActiveAndroid (com.activeandroid), an ORM over SQLite that no registry serves: only what the app
 * calls. A model's table is named after its class, with a column for each of its fields. */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** A row of a table: the table is named after the class, with a column for each field. */
public abstract class Model {
    private static SQLiteDatabase database;

    /** The database of the models, with the table of the given model. */
    public static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        if (database == null) {
            database = SQLiteDatabase.create(null);
        }
        StringBuilder columns = new StringBuilder("Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.append(", ").append(field.getName());
            }
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (" + columns + ")");
        return database;
    }
}
