/*
 * Converts an EventItem to a flat JSON object and back. toJson writes each string field under its
 * own key and skips null values. It nests the device details under extra and adds featureVersion,
 * sdkVersionId and clientTs as numbers. fromJson reads the same keys with the opt getters, so a
 * missing string comes back as an empty string and a missing number comes back as 0. A null string
 * on an item therefore reads back as an empty one after a round trip.
 */
package com.supersonic.wisdom.library.domain.mapper;

import com.supersonic.wisdom.library.domain.events.EventItem;
import com.supersonic.wisdom.library.domain.events.dto.ExtraEventDetailsDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mapper for DTO(Event base) to entity domain (Event base) and back from domain entity to DTO.
 *
 * @see Mapper
 */
public class EventMapper extends Mapper<EventItem, JSONObject> {

    public ExtraEventDetailsMapper extraDetailsMapper;

    public EventMapper(ExtraEventDetailsMapper mapper) {
        this.extraDetailsMapper = mapper;
    }

    /**
     * Uses putOpt, which adds nothing when the value is null, so an absent field leaves no key at
     * all rather than a JSON null. Any JSONException is printed and not rethrown.
     */
    public static void putOptional(JSONObject json, String key, String value) {

        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject toJson(EventItem entity) {
        JSONObject json = new JSONObject();

        // Only String fields go through putOptional here; the numeric fields are added separately
        // further down.
        putOptional(json, "abId", entity.abId);
        putOptional(json, "abName", entity.abName);
        putOptional(json, "abVariant", entity.abVariant);
        putOptional(json, "apiKey", entity.apiKey);
        putOptional(json, "bundle", entity.bundle);
        putOptional(json, "conversionData", entity.conversionData);
        putOptional(json, "custom1", entity.custom1);
        putOptional(json, "custom2", entity.custom2);
        putOptional(json, "custom3", entity.custom3);
        putOptional(json, "custom4", entity.custom4);
        putOptional(json, "custom5", entity.custom5);
        putOptional(json, "custom6", entity.custom6);
        putOptional(json, "device", entity.device);
        putOptional(json, "eventName", entity.eventName);
        putOptional(json, "gameId", entity.gameId);
        putOptional(json, "installDate", entity.installDate);
        putOptional(json, "os", entity.os);
        putOptional(json, "osVer", entity.osVer);
        putOptional(json, "sdkVersion", entity.sdkVersion);
        putOptional(json, "session", entity.session);
        putOptional(json, "uuid", entity.uuid);
        putOptional(json, "version", entity.version);
        putOptional(json, "eventId", entity.eventId);
        putOptional(json, "feature", entity.feature);
        putOptional(json, "unityVersion", entity.unityVersion);
        putOptional(json, "attStatus", entity.attStatus);
        putOptional(json, "noAds", entity.noAds);
        putOptional(json, "products", entity.products);

        // The extra key is written only when entity.extra is non-null, and its fields go through
        // ExtraEventDetailsMapper.putOptional rather than this class's helper.
        ExtraEventDetailsDto extra = entity.extra;
        if (extra != null) {
            JSONObject extraJson = new JSONObject();
            ExtraEventDetailsMapper.putOptional(extraJson, "lang", extra.lang);
            ExtraEventDetailsMapper.putOptional(extraJson, "country", extra.country);
            ExtraEventDetailsMapper.putOptional(extraJson, "connection", extra.connection);
            ExtraEventDetailsMapper.putOptional(extraJson, "dpi", extra.dpi);
            ExtraEventDetailsMapper.putOptional(extraJson, "resolutionWidth", extra.resolutionWidth);
            ExtraEventDetailsMapper.putOptional(extraJson, "resolutionHeight", extra.resolutionHeight);
            try {
                // Unlike in putOptional, a failure here is swallowed without printing.
                json.putOpt("extra", extraJson);
            } catch (JSONException e) {
            }
        }
        //
        // Int and long field will be handled later
        // for stay awared that it's numbers
        //

        try {
            // These go in as numbers, not strings. fromJson reads them back with optLong and optInt.
            json.putOpt("featureVersion", entity.featureVersion);
            json.putOpt("sdkVersionId", entity.sdkVersionId);
            json.putOpt("clientTs", entity.clientTs);
        } catch (JSONException e) {
            // Nothing to do here, if number can't be putted.
            // It's impossible, potentially.
        }

        return json;
    }

    /**
     * Every key read here is optional, so {"eventName":"x"} gives clientTs, featureVersion and
     * sdkVersionId of 0 and empty strings for the other keys read below. optLong also accepts a
     * numeric string, so a clientTs of "123" reads back as 123.
     */
    public EventItem fromJson(JSONObject json) {
        // The constructor takes eventName, session and custom1 to custom6 in that order; every
        // other field is assigned afterwards.
        final EventItem entity = new EventItem(
                json.optString("eventName"),
                json.optString("session"),
                json.optString("custom1"),
                json.optString("custom2"),
                json.optString("custom3"),
                json.optString("custom4"),
                json.optString("custom5"),
                json.optString("custom6")
        );
        entity.abId = json.optString("abId");
        entity.abName = json.optString("abName");
        entity.abVariant = json.optString("abVariant");
        entity.apiKey = json.optString("apiKey");
        entity.bundle = json.optString("bundle");
        entity.conversionData = json.optString("conversionData");
        entity.device = json.optString("device");
        entity.gameId = json.optString("gameId");
        entity.installDate = json.optString("installDate");
        entity.os = json.optString("os");
        entity.osVer = json.optString("osVer");
        entity.sdkVersion = json.optString("sdkVersion");
        entity.uuid = json.optString("uuid");
        entity.version = json.optString("version");
        entity.eventId = json.optString("eventId");
        entity.clientTs = json.optLong("clientTs");
        entity.feature = json.optString("feature");
        entity.featureVersion = json.optLong("featureVersion");
        entity.sdkVersionId = json.optInt("sdkVersionId");
        entity.unityVersion = json.optString("unityVersion");
        entity.attStatus = json.optString("attStatus");
        entity.noAds = json.optString("noAds");
        entity.products = json.optString("products");

        // isNull is true both for a missing key and for a JSON null, so in either case extra is
        // never assigned.
        if (!json.isNull("extra")) {
            JSONObject extraJson = json.optJSONObject("extra");
            ExtraEventDetailsDto extra = new ExtraEventDetailsDto();
            extra.lang = extraJson.optString("lang");
            extra.country = extraJson.optString("country");
            extra.connection = extraJson.optString("connection");
            extra.dpi = extraJson.optString("dpi");
            extra.resolutionWidth = extraJson.optString("resolutionWidth");
            extra.resolutionHeight = extraJson.optString("resolutionHeight");
            entity.extra = extra;
        }

        return entity;
    }

}
