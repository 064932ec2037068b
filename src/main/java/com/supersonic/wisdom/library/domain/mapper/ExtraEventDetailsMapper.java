package com.supersonic.wisdom.library.domain.mapper;

import com.supersonic.wisdom.library.domain.events.dto.ExtraEventDetailsDto;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraEventDetailsMapper extends Mapper<ExtraEventDetailsDto, JSONObject> {

    /**
     * putOpt skips null values, so unset details are left out of the JSON.
     */
    public static void putOptional(JSONObject json, String key, String value) {
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
