/*
 * Wraps a PrefsDataSource in a public field assigned by the constructor.
 */
package com.supersonic.wisdom.library.data.repository;

import com.supersonic.wisdom.library.data.repository.datasource.PrefsDataSource;

public class SettingsRepository {
    public PrefsDataSource dataSource;

    public SettingsRepository(PrefsDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
