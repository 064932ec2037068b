/*
 * Checks two preference-backed interactors against one real SharedPreferences file named "wisdom":
 * event metadata written through the interactor must read back field for field, and conversion
 * data must come back URL-decoded. Each interactor sits on repository, data source and store
 * layers, so one round trip exercises every layer's mapping.
 */
package com.supersonic.wisdom.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.supersonic.wisdom.library.data.framework.local.EventMetadataStore;
import com.supersonic.wisdom.library.data.framework.local.PreferencesHolder;
import com.supersonic.wisdom.library.data.repository.MetadataRepository;
import com.supersonic.wisdom.library.data.repository.SettingsRepository;
import com.supersonic.wisdom.library.data.repository.datasource.MetadataDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.PrefsDataSource;
import com.supersonic.wisdom.library.domain.events.dto.EventMetadataDto;
import com.supersonic.wisdom.library.domain.events.interactor.ConversionDataInteractor;
import com.supersonic.wisdom.library.domain.events.interactor.EventMetadataInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetadataAndConversionTest {
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("wisdom", Context.MODE_PRIVATE);

    @Test
    public void metadataSetThroughInteractorComesBackEqual() {
        EventMetadataInteractor interactor = new EventMetadataInteractor(
                new MetadataRepository(new MetadataDataSource(new EventMetadataStore(preferences))));
        // Before any write the read still returns an object, whose gameId is null.
        assertNull(interactor.getEventMetadata().gameId);

        EventMetadataDto metadata = new EventMetadataDto();
        metadata.gameId = "game-1";
        metadata.uuid = "u-1";
        metadata.unityVersion = "2021.3";
        // featureVersion is a number, so the round trip covers a non-string field as well.
        metadata.featureVersion = 7;
        interactor.setEventMetadata(metadata);

        EventMetadataDto loaded = interactor.getEventMetadata();
        assertEquals("game-1", loaded.gameId);
        assertEquals("u-1", loaded.uuid);
        assertEquals("2021.3", loaded.unityVersion);
        assertEquals(7, loaded.featureVersion);
    }

    @Test
    public void conversionDataIsUrlDecodedAndEmptyWhenNone() {
        ConversionDataInteractor interactor = new ConversionDataInteractor(
                new SettingsRepository(new PrefsDataSource(new PreferencesHolder(preferences))));
        // With no stored value the answer is the empty string, not null.
        assertEquals("", interactor.getConversionData());

        // Stored under the key AFConversionData; decoding turns %3D into = and + into a space.
        preferences.edit().putString("AFConversionData", "media%3Dads+campaign").commit();
        assertEquals("media=ads campaign", interactor.getConversionData());
    }
}
