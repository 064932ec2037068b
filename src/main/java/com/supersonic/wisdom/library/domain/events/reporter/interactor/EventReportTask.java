/*
 * Reports one event on whatever thread runs it. It first stores a temporary copy, with attempt 1,
 * in the tmp_wisdom_events table, then sends that single pending event through the repository. A
 * status from 200 to 400 removes the temporary copy. Any other status backs the event up, and the
 * temporary copy is removed only if the backup returns a row id of zero or more. If the temporary
 * insert returns -1, nothing is sent.
 */
package com.supersonic.wisdom.library.domain.events.reporter.interactor;

import android.content.ContentValues;

import com.supersonic.wisdom.library.data.framework.local.LocalEventStore;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.data.repository.EventRepository;
import com.supersonic.wisdom.library.domain.events.EventItem;
import com.supersonic.wisdom.library.domain.events.PendingEvent;

import java.util.ArrayList;

/**
 * Task can be supplied to thread executor.
 * This task reports one event item.
 */
public class EventReportTask implements Runnable {

    public EventRepository repository;
    public EventItem event;

    public EventReportTask(EventRepository repository, EventItem event) {
        this.repository = repository;
        this.event = event;
    }

    @Override
    public void run() {
        long id;
        // Keep a temporary copy of the event before it is sent
        synchronized (repository) {
            LocalEventStore localStorage = repository.localDataSource.localStorage;
            // The repository is locked first and then the store, and both stay held only while the
            // temporary row is written.
            synchronized (localStorage) {
                ContentValues values = new ContentValues();
                values.put("attempt", 1);
                values.put("event", localStorage.domainMapper.toJson(event).toString());
                id = ((SqliteStorage) localStorage.storage).insertRow("tmp_wisdom_events", values);
            }
        }
        if (id > -1L) {
            PendingEvent pendingEvent = new PendingEvent(id, 1, event);
            ArrayList<PendingEvent> events = new ArrayList<>(1);
            events.add(pendingEvent);

            int statusCode = repository.sendEvents(events);
            // For example, 204 and 400 count as delivered, while 199 and 401 fall through to the
            // backup branches.
            if (statusCode > 199 && statusCode <= 400) {
                repository.deleteTmpEvents(events);

            } else if (statusCode == -6) {
                // Status -6 takes the same backup-then-delete path as the final branch.
                long rowId = repository.backupEvent(event);

                if (rowId > -1L) {
                    repository.deleteTmpEvents(events);
                }
            } else {
                // The temporary copy is dropped only once the event is backed up
                long rowId = repository.backupEvent(event);

                if (rowId > -1L) {
                    repository.deleteTmpEvents(events);
                }
            }
        }
    }
}
