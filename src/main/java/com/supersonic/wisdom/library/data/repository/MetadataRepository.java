/*
 * Holds the MetadataDataSource in a public field set by the constructor.
 */
package com.supersonic.wisdom.library.data.repository;

import com.supersonic.wisdom.library.data.repository.datasource.MetadataDataSource;

public class MetadataRepository {
    public MetadataDataSource dataSource;
    
    public MetadataRepository(MetadataDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
