/*
 * Coordinates event delivery and persistence: sending goes to the remote data source, while the
 * backup and temporary tables are written through the LocalEventStore of the local data source.
 * Writes lock the LocalEventStore and, for batch inserts, then the SqliteStorage, which is the
 * same monitor SqliteStorage's own synchronized methods use, so batch and single writes do not
 * interleave. Every storage access casts LocalEventStore.storage to SqliteStorage.
 */
package com.supersonic.wisdom.library.data.repository;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.supersonic.wisdom.library.data.framework.local.LocalEventStore;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.data.repository.datasource.EventStorageDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.RemoteDataSource;
import com.supersonic.wisdom.library.domain.events.EventItem;
import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class EventRepository {
    public RemoteDataSource remoteDataSource;
    public EventStorageDataSource localDataSource;
    
    public EventRepository(RemoteDataSource remoteDataSource, EventStorageDataSource eventStorageDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = eventStorageDataSource;
    }
    
    public int clearBackupEvents() {
        LocalEventStore localEventStore = this.localDataSource.localStorage;
        synchronized (localEventStore) {
            // A null where clause deletes every row of backup_wisdom_events; the result is the
            // number removed, or 0 if the delete failed.
            return ((SqliteStorage) localEventStore.storage).deleteRows("backup_wisdom_events", null, null);
        }
    }
    
    public synchronized int sendEvents(List<PendingEvent> events) {
        // Holds the repository lock only, so it does not wait on the LocalEventStore lock taken by
        // clearBackupEvents.
        return remoteDataSource.remoteSource.sendEvents(events);
    }
    
    // Inserts all events into the backup table in one transaction; returns the number of rows inserted.
    public synchronized long backupEvents(List<PendingEvent> events) {
        LocalEventStore localEventStore = this.localDataSource.localStorage;
        synchronized (localEventStore) {
            List<ContentValues> rows = new ArrayList<>(events.size());
            for (PendingEvent event : events) {
                ContentValues values = new ContentValues();
                // Each backed-up row restarts its attempt count at 1 and drops the event's
                // original id; only the JSON of the event is kept.
                values.put("attempt", 1);
                values.put("event", localEventStore.domainMapper.toJson(event.event).toString());
                rows.add(values);
            }
            SqliteStorage storage = (SqliteStorage) localEventStore.storage;
            long inserted;
            synchronized (storage) {
                inserted = 0L;
                // An empty list returns 0 without opening the database.
                if (rows.size() != 0) {
                    SQLiteDatabase writableDatabase = storage.dbHelper.getWritableDatabase();
                    // One transaction makes the batch commit together, and
                    // setTransactionSuccessful must come before endTransaction or the inserts are
                    // rolled back.
                    writableDatabase.beginTransaction();
                    try {
                        for (ContentValues values : rows) {
                            // insert returns -1 on failure instead of throwing, so failed rows are
                            // simply not counted; for example 5 rows with 1 rejected gives 4.
                            if (writableDatabase.insert("backup_wisdom_events", null, values) > -1L) {
                                inserted += 1L;
                            }
                        }
                        writableDatabase.setTransactionSuccessful();
                        writableDatabase.endTransaction();
                    } catch (SQLException sqlException) {
                        try {
                            Logger.logMessage(SqliteStorage.TAG, sqlException);
                            // Ending the transaction here, without marking it successful, rolls
                            // back the rows inserted in this batch before onDatabaseError runs.
                            writableDatabase.endTransaction();
                            storage.dbHelper.onDatabaseError(writableDatabase, sqlException);
                        } catch (Throwable throwable) {
                            writableDatabase.close();
                            throw throwable;
                        }
                    }
                    writableDatabase.close();
                }
            }
            return inserted;
        }
    }
    
    /**
     * Deletes tmp_wisdom_events rows whose _id lies between the lowest and highest listed event
     * ids, inclusive.
     */
    public synchronized int deleteTmpEvents(List<PendingEvent> events) {
        LocalEventStore localEventStore = this.localDataSource.localStorage;
        synchronized (localEventStore) {
            // A null or empty list deletes nothing and returns 0.
            return localEventStore.deleteInRange("tmp_wisdom_events", "_id", events);
        }
    }
    
    public synchronized long backupEvent(EventItem eventItem) {
        LocalEventStore localEventStore = this.localDataSource.localStorage;
        synchronized (localEventStore) {
            ContentValues values = new ContentValues();
            values.put("attempt", 1);
            values.put("event", localEventStore.domainMapper.toJson(eventItem).toString());
            // Returns the new row id, or -1 when insertRow caught a SQLException.
            return ((SqliteStorage) localEventStore.storage).insertRow("backup_wisdom_events", values);
        }
    }
}
