package com.supersonic.wisdom.library.domain.mapper;

import com.supersonic.wisdom.library.domain.events.PendingEvent;

import java.util.List;

import org.json.JSONObject;

/**
 * Maps a list of pending events to one JSON object, keeping an EventMapper for the individual
 * events.
 */
public class EventListMapper extends Mapper<List<PendingEvent>, JSONObject> {

    public EventMapper eventMapper;

    public EventListMapper(EventMapper eventMapper) {
        this.eventMapper = eventMapper;
    }
}
