/*
 * Creates the SQLite events database with two tables of the same shape. Each row holds an
 * autoincrement _id, an integer attempt column and the event as text.
 */
package com.supersonic.wisdom.library.data.framework.local.storage.api;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.supersonic.wisdom.library.util.Logger;

/**
 * Opens the events database, with its temporary and backup tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "wisdom_events.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * onCreate and onUpgrade both loop over this array, so a table added here is created and
     * dropped together with the rest.
     */
    private static final String[] TABLES = {"tmp_wisdom_events", "backup_wisdom_events"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, attempt INTEGER, event TEXT)");
        }
    }

    /**
     * Any version upgrade drops both tables and recreates them empty, so stored rows are lost when
     * DATABASE_VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * Only logs the exception; nothing in this class calls it.
     */
    public void onDatabaseError(SQLiteDatabase db, SQLException sqlException) {
        Logger.logError(this, "Database error", sqlException);
    }
}
