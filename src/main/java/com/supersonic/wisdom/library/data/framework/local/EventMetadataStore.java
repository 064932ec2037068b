/*
 * Reads event metadata stored as a JSON string in shared preferences under the key event_metadata
 * and fills a new EventMetadataDto from it.
 */
package com.supersonic.wisdom.library.data.framework.local;

import android.content.SharedPreferences;

import com.supersonic.wisdom.library.domain.events.dto.EventMetadataDto;

import org.json.JSONException;
import org.json.JSONObject;

public class EventMetadataStore {
    public SharedPreferences preferences;

    public EventMetadataStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public EventMetadataDto loadEventMetadata() {
        String json = this.preferences.getString("event_metadata", "");
        EventMetadataDto dto = new EventMetadataDto();
        // On a parse failure the stack trace is printed and the dto is returned as it was
        // constructed.
        try {
            dto.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dto;
    }
}
