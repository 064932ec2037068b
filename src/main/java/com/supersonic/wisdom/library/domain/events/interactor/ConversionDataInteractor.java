package com.supersonic.wisdom.library.domain.events.interactor;

import com.supersonic.wisdom.library.data.repository.SettingsRepository;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * UseCase interactor for getting Appsflyer Conversion Data
 */
public class ConversionDataInteractor {

    public SettingsRepository repository;

    public ConversionDataInteractor(SettingsRepository repository) {
        this.repository = repository;
    }

    /**
     * Get conversion data brought from Appsflyer SDK.
     */
    public String getConversionData() {
        // A missing key yields the empty default, so callers get an empty string rather than null.
        String conversionData = repository.dataSource.localSource.preferences.getString("AFConversionData", "");

        try {
            // The stored value is URL-decoded, so '+' becomes a space and %XX escapes are expanded
            // as UTF-8.
            conversionData = URLDecoder.decode(conversionData, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            // Can't get reason, when this exception can be thrown while valid constant string
        }
        return conversionData;
    }
}
