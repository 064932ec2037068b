/*
 * Holds the LocalEventStore in a public localStorage field; the event report task reaches local
 * event storage through it.
 */
package com.supersonic.wisdom.library.data.repository.datasource;

import com.supersonic.wisdom.library.data.framework.local.LocalEventStore;

public class EventStorageDataSource {

    public LocalEventStore localStorage;

    public EventStorageDataSource(LocalEventStore localStorage) {
        this.localStorage = localStorage;
    }

}
