/*
 * Holds the PreferencesHolder in a public localSource field; the conversion data interactor reads
 * its preferences through this field.
 */
package com.supersonic.wisdom.library.data.repository.datasource;

import com.supersonic.wisdom.library.data.framework.local.PreferencesHolder;

public class PrefsDataSource {

    public PreferencesHolder localSource;

    public PrefsDataSource(PreferencesHolder localSource) {
        this.localSource = localSource;
    }

}
