/*
 * Holds one event's fields as public mutable fields. Only the constructor's arguments are set at
 * creation; everything else is filled in by whoever assembles the event.
 */
package com.supersonic.wisdom.library.domain.events;

import com.supersonic.wisdom.library.domain.events.dto.ExtraEventDetailsDto;

/**
 * Domain entity of one reported event; EventMapper turns it into JSON and back.
 */
public class EventItem {
    public String abId;
    public String abName;
    public String abVariant;
    public String apiKey;
    public String bundle;
    public String conversionData;
    public String custom1;
    public String custom2;
    public String custom3;
    public String custom4;
    public String custom5;
    public String custom6;
    public String device;
    public String eventName;
    public String gameId;
    public String installDate;
    public String os;
    public String osVer;
    public String sdkVersion;
    public String session;
    public String uuid;
    public String version;
    public String eventId;
    public String feature;
    public String unityVersion;
    public String attStatus;
    public String noAds;
    public String products;
    public long featureVersion;
    public long clientTs;
    public int sdkVersionId;
    public ExtraEventDetailsDto extra;

    /**
     * Sets only eventName, session and custom1 to custom6. The other strings and extra stay null,
     * and featureVersion, clientTs and sdkVersionId stay 0, so EventsExample's items carry just a
     * name, "session-1" and custom1 "level 3".
     */
    public EventItem(String eventName, String session, String custom1, String custom2, String custom3,
                     String custom4, String custom5, String custom6) {
        this.eventName = eventName;
        this.session = session;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.custom3 = custom3;
        this.custom4 = custom4;
        this.custom5 = custom5;
        this.custom6 = custom6;
    }
}
