package com.supersonic.wisdom.library.domain.events;

/**
 * Domain entity which represents pending event to be reported
 */
public class PendingEvent {

    /**
     * Row id returned by the temporary-table insert. EventReportTask builds a pending event only
     * when this id is above -1.
     */
    public long eventId;
    public int attempts;
    public EventItem event;


    /**
     * Default and only constructor for pending event
     * @param eventId Unique identifier for {@param event}.
     * @param attempts Number of reporting attempts for {@param event}.
     * @param event Event domain entity item.
     */
    public PendingEvent(long eventId, int attempts, EventItem event) {
        this.eventId = eventId;
        this.attempts = attempts;
        this.event = event;
    }

}
