/*
 * Runs single delete and insert statements against the database from a DatabaseHelper, opening a
 * writable database for each call and closing it afterwards. Both methods are synchronized on the
 * instance, and EventRepository locks the same object for its batch insert, so these writes do not
 * overlap. A SQLException is logged, handed to the helper's onDatabaseError and turned into a
 * sentinel result instead of propagating.
 */
package com.supersonic.wisdom.library.data.framework.local.storage.core;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.supersonic.wisdom.library.data.framework.local.storage.api.DatabaseHelper;
import com.supersonic.wisdom.library.data.framework.local.storage.api.Storage;
import com.supersonic.wisdom.library.util.Logger;

public class SqliteStorage implements Storage {
    public static final String TAG = "a";
    public DatabaseHelper dbHelper;
    
    public SqliteStorage(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }
    
    public synchronized int deleteRows(String tableName, String whereClause, String[] whereArgs) {
        int rowsDeleted;
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        try {
            rowsDeleted = writableDatabase.delete(tableName, whereClause, whereArgs);
        }
        catch(SQLException sqlException) {
            try {
                Logger.logMessage(TAG, sqlException);
                this.dbHelper.onDatabaseError(writableDatabase, sqlException);
                // A failed delete reports zero rows, so callers cannot tell it apart from a delete
                // that matched nothing.
                rowsDeleted = 0;
            }
            catch(Throwable throwable) {
                // If the error handler itself throws, the database is still closed before the
                // exception propagates.
                writableDatabase.close();
                throw throwable;
            }
        }
        writableDatabase.close();
        return rowsDeleted;
    }
    
    public synchronized long insertRow(String tableName, ContentValues contentValues) {
        long rowId;
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        try {
            // insertOrThrow makes insert failures reach the catch block, where -1 matches what
            // SQLiteDatabase.insert returns on failure.
            rowId = writableDatabase.insertOrThrow(tableName, null, contentValues);
        }
        catch(SQLException sqlException) {
            try {
                Logger.logMessage(TAG, sqlException);
                this.dbHelper.onDatabaseError(writableDatabase, sqlException);
                rowId = -1L;
            }
            catch(Throwable throwable) {
                writableDatabase.close();
                throw throwable;
            }
        }
        writableDatabase.close();
        return rowId;
    }
}
