/*
 * Carries the metadata fields that every event shares, and converts them to and from JSON using
 * keys named after the fields. toJson leaves out null strings while fromJson sets every field, so
 * a round trip turns unset strings from null into empty strings.
 */
package com.supersonic.wisdom.library.domain.events.dto;

import com.supersonic.wisdom.library.domain.mapper.EventMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event fields shared by every event of the app, stored as JSON under EventMapper's keys.
 */
public class EventMetadataDto {
    public String abId;
    public String abName;
    public String abVariant;
    public String apiKey;
    public String bundle;
    public String device;
    public String gameId;
    public String installDate;
    public String os;
    public String osVer;
    public String sdkVersion;
    public String uuid;
    public String version;
    public String feature;
    public String unityVersion;
    /**
     * Because it is a long it is never left out of toJson's output; when unset it is written as 0.
     */
    public long featureVersion;

    /**
     * Null fields are left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        EventMapper.putOptional(json, "abId", abId);
        EventMapper.putOptional(json, "abName", abName);
        EventMapper.putOptional(json, "abVariant", abVariant);
        EventMapper.putOptional(json, "apiKey", apiKey);
        EventMapper.putOptional(json, "bundle", bundle);
        EventMapper.putOptional(json, "device", device);
        EventMapper.putOptional(json, "gameId", gameId);
        EventMapper.putOptional(json, "installDate", installDate);
        EventMapper.putOptional(json, "os", os);
        EventMapper.putOptional(json, "osVer", osVer);
        EventMapper.putOptional(json, "sdkVersion", sdkVersion);
        EventMapper.putOptional(json, "uuid", uuid);
        EventMapper.putOptional(json, "version", version);
        EventMapper.putOptional(json, "feature", feature);
        EventMapper.putOptional(json, "unityVersion", unityVersion);
        // put declares the checked JSONException, which is caught here so that toJson always
        // returns the object, without featureVersion if the put failed.
        try {
            json.put("featureVersion", featureVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Missing keys read as "" and 0.
     */
    public void fromJson(JSONObject json) {
        // Every field is overwritten, so keys missing from json clear what the dto held before.
        // For example, a dto with abId null goes through toJson without abId, and fromJson then
        // sets abId to "".
        abId = json.optString("abId");
        abName = json.optString("abName");
        abVariant = json.optString("abVariant");
        apiKey = json.optString("apiKey");
        bundle = json.optString("bundle");
        device = json.optString("device");
        gameId = json.optString("gameId");
        installDate = json.optString("installDate");
        os = json.optString("os");
        osVer = json.optString("osVer");
        sdkVersion = json.optString("sdkVersion");
        uuid = json.optString("uuid");
        version = json.optString("version");
        feature = json.optString("feature");
        unityVersion = json.optString("unityVersion");
        // optLong gives 0 for a missing key, the same value toJson writes for an unset
        // featureVersion, so the two cannot be told apart.
        featureVersion = json.optLong("featureVersion");
    }
}
