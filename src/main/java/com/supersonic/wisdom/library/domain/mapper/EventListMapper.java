/*
 * Turns a list of pending events into one JSON object whose events array holds each event's JSON
 * from the EventMapper, in list order. Ids and attempt counts are not written, and an empty list
 * gives {"events": []}.
 */
package com.supersonic.wisdom.library.domain.mapper;

import com.supersonic.wisdom.library.domain.events.PendingEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListMapper extends Mapper<List<PendingEvent>, JSONObject> {

    public EventMapper eventMapper;

    public EventListMapper(EventMapper eventMapper) {
        this.eventMapper = eventMapper;
    }

    /**
     * Returns {"events": [event, ...]}, each event mapped by eventMapper.
     */
    public JSONObject toJson(List<PendingEvent> events) {
        JSONArray array = new JSONArray();
        for (PendingEvent event : events) {
            array.put(eventMapper.toJson(event.event));
        }
        JSONObject json = new JSONObject();
        try {
            json.put("events", array);
        } catch (JSONException e) {
            // If the put fails, the stack trace is printed and the object is returned without an
            // events key.
            e.printStackTrace();
        }
        return json;
    }
}
