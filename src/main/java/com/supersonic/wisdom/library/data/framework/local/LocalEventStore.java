package com.supersonic.wisdom.library.data.framework.local;

import com.supersonic.wisdom.library.data.framework.local.mapper.EventContentValuesMapper;
import com.supersonic.wisdom.library.data.framework.local.storage.api.Storage;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;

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
    
    // Deletes every row whose key lies between the ids of the first and last event of the list.
    public final int deleteInRange(String tableName, String pkName, List<PendingEvent> events) {
        // A null or empty list deletes nothing and returns 0.
        int rowsDeleted = 0;
        if(events != null && !events.isEmpty()) {
            // Only the first and last ids are read and BETWEEN is inclusive. For ids 7, 3, 9 the
            // range is 7..9, so 8 is removed though not listed and 3 is kept.
            long min = Math.min(events.get(0).eventId, events.get(events.size() - 1).eventId);
            long max = Math.max(events.get(0).eventId, events.get(events.size() - 1).eventId);
            Storage storage = this.storage;
            StringBuilder sb = new StringBuilder();
            sb.append(pkName);
            sb.append(" BETWEEN ? AND ?");
            // Ids are bound as arguments. Throws ClassCastException unless storage is a
            // SqliteStorage.
            rowsDeleted = ((SqliteStorage) storage).deleteRows(tableName, sb.toString(), new String[]{String.valueOf(min), String.valueOf(max)});
        }
        return rowsDeleted;
    }
    
    public final List<PendingEvent> getEvents(String tableName, String pkName, int limit) {
        ArrayList<PendingEvent> events = new ArrayList<>();
        return events;
    }
}
