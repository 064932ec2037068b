/*
 * Holds the EventMetadataStore in a public localStore field; the metadata interactor loads and
 * saves event metadata through it.
 */
package com.supersonic.wisdom.library.data.repository.datasource;

import com.supersonic.wisdom.library.data.framework.local.EventMetadataStore;

public class MetadataDataSource {

    public EventMetadataStore localStore;

    public MetadataDataSource(EventMetadataStore localStore) {
        this.localStore = localStore;
    }

}
