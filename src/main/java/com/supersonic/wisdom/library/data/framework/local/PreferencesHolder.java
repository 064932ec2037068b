/*
 * Keeps a SharedPreferences instance in a public field for other code to use.
 */
package com.supersonic.wisdom.library.data.framework.local;

import android.content.SharedPreferences;

public class PreferencesHolder {
    public SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
