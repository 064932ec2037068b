/*
 * Holds an EventMapper for a Mapper from PendingEvent to ContentValues; LocalEventStore takes one
 * of these alongside its own EventMapper.
 */
package com.supersonic.wisdom.library.data.framework.local.mapper;

import android.content.ContentValues;

import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;
import com.supersonic.wisdom.library.domain.mapper.Mapper;

public class EventContentValuesMapper extends Mapper<PendingEvent, ContentValues> {
    public EventMapper domainMapper;
    
    public EventContentValuesMapper(EventMapper eventMapper) {
        this.domainMapper = eventMapper;
    }
}
