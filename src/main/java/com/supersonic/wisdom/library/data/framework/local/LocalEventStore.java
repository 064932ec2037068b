package com.supersonic.wisdom.library.data.framework.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.supersonic.wisdom.library.data.framework.local.mapper.EventContentValuesMapper;
import com.supersonic.wisdom.library.data.framework.local.storage.api.Storage;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Event persistence over a Storage, which must be a SqliteStorage for deletes to work.
 */
public class LocalEventStore {
    public EventMapper domainMapper;
    public EventContentValuesMapper localMapper;
    public Storage storage;
    
    public LocalEventStore(Storage storage, EventMapper eventMapper, EventContentValuesMapper eventContentValuesMapper) {
        this.storage = storage;
        this.domainMapper = eventMapper;
        this.localMapper = eventContentValuesMapper;
    }
    
    // Deletes every row whose key lies between the lowest and highest id of the listed events.
    public final int deleteInRange(String tableName, String pkName, List<PendingEvent> events) {
        // A null or empty list deletes nothing and returns 0.
        int rowsDeleted = 0;
        if(events != null && !events.isEmpty()) {
            // BETWEEN is inclusive. For ids 7, 3, 9 the range is 3..9, so unlisted ids in between
            // are removed too.
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            for (PendingEvent event : events) {
                min = Math.min(min, event.eventId);
                max = Math.max(max, event.eventId);
            }
            // Ids are bound as arguments. Throws ClassCastException unless storage is a
            // SqliteStorage.
            rowsDeleted = ((SqliteStorage) storage).deleteRows(tableName, pkName + " BETWEEN ? AND ?", new String[]{String.valueOf(min), String.valueOf(max)});
        }
        return rowsDeleted;
    }
    
    /**
     * Reads up to limit rows ordered by pkName. A row whose event is not JSON is printed and
     * skipped. Throws ClassCastException unless storage is a SqliteStorage.
     */
    public final List<PendingEvent> getEvents(String tableName, String pkName, int limit) {
        ArrayList<PendingEvent> events = new ArrayList<>();
        SQLiteDatabase readableDatabase = ((SqliteStorage) storage).dbHelper.getReadableDatabase();
        try (Cursor cursor = readableDatabase.rawQuery("SELECT " + pkName + ", attempt, event FROM " + tableName
                + " ORDER BY " + pkName + " LIMIT ?", new String[]{String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                try {
                    events.add(new PendingEvent(cursor.getLong(0), cursor.getInt(1),
                            domainMapper.fromJson(new JSONObject(cursor.getString(2)))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            readableDatabase.close();
        }
        return events;
    }
}
