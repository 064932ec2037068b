package com.supersonic.wisdom.library.domain.events.interactor;

import com.supersonic.wisdom.library.data.repository.MetadataRepository;
import com.supersonic.wisdom.library.domain.events.dto.EventMetadataDto;

/**
 * Event metadata interactor. It's used to
 * get or set event metadata, which be able to delivery later.
 */
public class EventMetadataInteractor {

    public MetadataRepository repository;

    public EventMetadataInteractor(MetadataRepository repository) {
        this.repository = repository;
    }

    /**
     * Get previously set event metadata item entity.
     */
    public EventMetadataDto getEventMetadata() {
        // Reads through the same store whose preferences setEventMetadata writes to.
        return repository.dataSource.localStore.loadEventMetadata();
    }

    /**
     * Set event metadata item entity to repository.
     * @param eventMetadata Entity domain object with event metadata.
     */
    public void setEventMetadata(EventMetadataDto eventMetadata) {
        // commit() writes synchronously before returning. A null eventMetadata throws
        // NullPointerException here.
        repository.dataSource.localStore.preferences.edit()
                .putString("event_metadata", eventMetadata.toJson().toString()).commit();
    }
}
