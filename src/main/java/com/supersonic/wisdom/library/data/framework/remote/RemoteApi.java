/*
 * Serializes a batch of pending events with EventListMapper and posts it through NetworkManager to
 * one fixed URL, using one shared config.
 */
package com.supersonic.wisdom.library.data.framework.remote;

import com.supersonic.wisdom.library.data.framework.network.core.NetworkConfig;
import com.supersonic.wisdom.library.data.framework.network.core.NetworkManager;
import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.domain.mapper.EventListMapper;

import java.util.List;

/**
 * Sends batches of events to the events server.
 */
public class RemoteApi {
    private final NetworkManager networkManager;
    private final NetworkConfig networkConfig;
    private final EventListMapper eventListMapper;
    /**
     * Fixed at construction; every batch goes to this address.
     */
    private final String eventsUrl;

    public RemoteApi(NetworkManager networkManager, NetworkConfig networkConfig, EventListMapper eventListMapper, String eventsUrl) {
        this.networkManager = networkManager;
        this.networkConfig = networkConfig;
        this.eventListMapper = eventListMapper;
        this.eventsUrl = eventsUrl;
    }

    /**
     * Returns the HTTP status of the post, or NetworkManager's negative error code.
     */
    public int sendEvents(List<PendingEvent> events) {
        // The whole list becomes one POST body, so its events are sent together and one status
        // covers all of them. An offline device gets -6, and the mapped JSON is never sent.
        return networkManager.post(eventsUrl, eventListMapper.toJson(events).toString(), networkConfig);
    }
}
