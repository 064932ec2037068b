/*
 * Integration tests for event reporting, wired from real classes against a local EventsServer and
 * a Robolectric SQLite database. Each event runs as an EventReportTask on the interactor's own
 * executor, which the helper shuts down and awaits so the work is finished before any assertion.
 * The checks expect a sent event to leave no rows behind, and an event that cannot be sent,
 * because the server is stopped or the device is offline, to end in backup_wisdom_events with
 * nothing left in tmp_wisdom_events. Connectivity is faked through Robolectric's network
 * capability shadows.
 */
package com.supersonic.wisdom.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.supersonic.wisdom.library.data.framework.local.LocalEventStore;
import com.supersonic.wisdom.library.data.framework.local.mapper.EventContentValuesMapper;
import com.supersonic.wisdom.library.data.framework.local.storage.api.DatabaseHelper;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.data.framework.network.core.NetworkConfig;
import com.supersonic.wisdom.library.data.framework.network.core.NetworkManager;
import com.supersonic.wisdom.library.data.framework.network.utils.NetworkUtils;
import com.supersonic.wisdom.library.data.framework.remote.RemoteApi;
import com.supersonic.wisdom.library.data.repository.EventRepository;
import com.supersonic.wisdom.library.data.repository.datasource.EventStorageDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.RemoteDataSource;
import com.supersonic.wisdom.library.domain.events.EventItem;
import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.domain.events.dto.ExtraEventDetailsDto;
import com.supersonic.wisdom.library.domain.events.reporter.interactor.EventReportTask;
import com.supersonic.wisdom.library.domain.events.reporter.interactor.EventReporterInteractor;
import com.supersonic.wisdom.library.domain.mapper.EventListMapper;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;
import com.supersonic.wisdom.library.domain.mapper.ExtraEventDetailsMapper;
import com.supersonic.wisdom.server.EventsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventReportingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EventsServer server;
    private LocalEventStore store;
    private EventReporterInteractor interactor;

    @Before
    public void wire() throws Exception {
        server = new EventsServer();
        // Starts every test online; the tests that need offline call setOnline(false) after this.
        setOnline(true);
        // One EventMapper instance is passed to the store, the content values mapper and the list
        // mapper.
        EventMapper eventMapper = new EventMapper(new ExtraEventDetailsMapper());
        store = new LocalEventStore(new SqliteStorage(new DatabaseHelper(app)), eventMapper,
                new EventContentValuesMapper(eventMapper));
        NetworkManager manager = new NetworkManager();
        NetworkConfig config = new NetworkConfig(manager, 1, 2000, new NetworkUtils(app));
        // The API targets the local server's url, so stopping the server makes sends fail.
        RemoteApi api = new RemoteApi(manager, config, new EventListMapper(eventMapper), server.url());
        interactor = new EventReporterInteractor(new EventRepository(new RemoteDataSource(api),
                new EventStorageDataSource(store)));
    }

    @After
    public void stop() {
        // Runs after every test, including the one that already stopped the server itself.
        server.stop();
    }

    /**
     * Fixed field values here are the ones backupListIsStoredInOrderWithItsFieldsAndCleared
     * expects back after a database round trip.
     */
    private static EventItem event(String name) {
        EventItem item = new EventItem(name, "s1", "c1", null, null, null, null, "c6");
        item.sdkVersionId = 42;
        item.clientTs = 1700000000000L;
        item.extra = new ExtraEventDetailsDto();
        item.extra.lang = "en";
        return item;
    }

    private void report(EventItem item) throws InterruptedException {
        interactor.executor.execute(new EventReportTask(interactor.repository, item));
        // The cast relies on the executor being an ExecutorService; shutdown then awaitTermination
        // blocks until the queued task finishes, up to 20 seconds, and a timeout fails the
        // assertion. With the executor shut down, report can be used only once per test.
        ExecutorService executor = (ExecutorService) interactor.executor;
        executor.shutdown();
        assertTrue(executor.awaitTermination(20, TimeUnit.SECONDS));
    }

    private List<PendingEvent> rows(String table) {
        // Reads up to 100 rows of the named table ordered by _id, more than any test here stores.
        return store.getEvents(table, "_id", 100);
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A fresh capabilities object has no transport and no capability, which is what offline
        // means here; online adds Wi-Fi transport and the internet capability.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Attaching the capabilities to the active network is what code asking ConnectivityManager
        // then sees.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @Test
    public void reportedEventReachesServerAndLeavesNoTemporaryRow() throws Exception {
        report(event("level_start"));

        // Exactly one batch, whose events array holds the reported event first.
        assertEquals(1, server.batches.size());
        assertEquals("level_start", server.batches.get(0).getJSONArray("events").getJSONObject(0).getString("eventName"));
        // Both tables empty shows a successful send removes its temporary row and writes no
        // backup.
        assertTrue(rows("tmp_wisdom_events").isEmpty());
        assertTrue(rows("backup_wisdom_events").isEmpty());
    }

    @Test
    public void unsentEventIsBackedUpWhenServerIsDown() throws Exception {
        // Stopping the server first makes the send fail while the device still counts as online.
        server.stop();
        report(event("level_end"));

        assertTrue(rows("tmp_wisdom_events").isEmpty());
        // The failed event is moved from tmp to backup rather than dropped.
        assertEquals("level_end", rows("backup_wisdom_events").get(0).event.eventName);
    }

    @Test
    public void offlineDeviceBacksUpWithoutSending() throws Exception {
        setOnline(false);
        // Confirms the fake connectivity took effect before reporting, so a failure below points
        // at the reporting path.
        assertFalse(new NetworkUtils(app).isOnline());
        report(event("offline"));

        // No batch at all shows nothing reaches the server while offline.
        assertTrue(server.batches.isEmpty());
        assertTrue(rows("tmp_wisdom_events").isEmpty());
        assertEquals("offline", rows("backup_wisdom_events").get(0).event.eventName);
    }

    @Test
    public void onlineCheckAnswersFromConnectivity() {
        assertTrue(new NetworkUtils(app).isOnline());
        setOnline(false);
        assertFalse(new NetworkUtils(app).isOnline());
    }

    @Test
    public void backupListIsStoredInOrderWithItsFieldsAndCleared() {
        EventRepository repository = interactor.repository;
        // backupEvents returns the number of rows written, 2 for these two events.
        assertEquals(2, repository.backupEvents(Arrays.asList(
                new PendingEvent(1, 1, event("a")), new PendingEvent(2, 1, event("b")))));

        List<PendingEvent> backup = rows("backup_wisdom_events");
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(backup.get(0).event.eventName, backup.get(1).event.eventName));
        EventItem read = backup.get(0).event;
        // Each field set in event(), including the nested extra, must survive the write and the
        // read.
        assertEquals(1, backup.get(0).attempts);
        assertEquals(42, read.sdkVersionId);
        assertEquals(1700000000000L, read.clientTs);
        assertEquals("c6", read.custom6);
        assertEquals("en", read.extra.lang);
        // The last argument caps the rows returned: 1 of the 2 stored.
        assertEquals(1, store.getEvents("backup_wisdom_events", "_id", 1).size());

        // clearBackupEvents returns how many rows it deleted, here both.
        assertEquals(2, repository.clearBackupEvents());
        assertTrue(rows("backup_wisdom_events").isEmpty());
    }

    @Test
    public void deleteTmpEventsRemovesEveryListedRow() {
        // Raw rows are written straight through storage so the test controls the contents and the
        // order of the list it passes.
        SqliteStorage storage = (SqliteStorage) store.storage;
        for (int i = 0; i < 4; i++) {
            ContentValues values = new ContentValues();
            values.put("attempt", 1);
            // The event column holds the event as JSON text; only eventName is given.
            values.put("event", "{\"eventName\":\"e" + i + "\"}");
            storage.insertRow("tmp_wisdom_events", values);
        }
        List<PendingEvent> all = rows("tmp_wisdom_events");
        // listed out of order: the lowest id is neither first nor last
        List<PendingEvent> listed = Arrays.asList(all.get(1), all.get(0), all.get(2));

        // The listed rows are e1, e0 and e2, so 3 deletions are expected and only e3, the unlisted
        // row, remains.
        assertEquals(3, interactor.repository.deleteTmpEvents(listed));
        assertEquals("e3", rows("tmp_wisdom_events").get(0).event.eventName);
        assertEquals(1, rows("tmp_wisdom_events").size());
    }

    @Test
    public void failedInsertIsLoggedAndReturnsMinusOne() {
        SqliteStorage storage = (SqliteStorage) store.storage;
        // Inserting into a missing table fails without throwing; -1 matches
        // SQLiteDatabase.insert's error value.
        assertEquals(-1, storage.insertRow("no_such_table", new ContentValues()));
        // ShadowLog collects Log calls, so an ERROR entry shows the failure was logged.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR));
    }
}
