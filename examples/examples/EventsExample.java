/*
 * Runs the event library end to end under Robolectric, in four stages that each print what they
 * see. Events go through EventReporterInteractor into a repository that posts them through
 * RemoteApi to a local EventsServer and keeps them in LocalEventStore's SQLite tables. The
 * foreground watchdog hears the activity lifecycle through ActivityLifecycleWatcher. An overlay
 * banner is faded in and out on the main looper. Event metadata and conversion data are written to
 * and read back from one SharedPreferences file. The stages share only the Application and, for
 * the overlay, the activity built in the watchdog stage, so that stage must run first.
 */
package examples;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.supersonic.wisdom.library.data.framework.local.EventMetadataStore;
import com.supersonic.wisdom.library.data.framework.local.LocalEventStore;
import com.supersonic.wisdom.library.data.framework.local.PreferencesHolder;
import com.supersonic.wisdom.library.data.framework.local.mapper.EventContentValuesMapper;
import com.supersonic.wisdom.library.data.framework.local.storage.api.DatabaseHelper;
import com.supersonic.wisdom.library.data.framework.local.storage.core.SqliteStorage;
import com.supersonic.wisdom.library.data.framework.network.core.NetworkConfig;
import com.supersonic.wisdom.library.data.framework.network.core.NetworkManager;
import com.supersonic.wisdom.library.data.framework.network.utils.NetworkUtils;
import com.supersonic.wisdom.library.data.framework.remote.RemoteApi;
import com.supersonic.wisdom.library.data.framework.watchdog.ActivityLifecycleWatcher;
import com.supersonic.wisdom.library.data.framework.watchdog.ViewHierarchyFinder;
import com.supersonic.wisdom.library.data.repository.EventRepository;
import com.supersonic.wisdom.library.data.repository.MetadataRepository;
import com.supersonic.wisdom.library.data.repository.SettingsRepository;
import com.supersonic.wisdom.library.data.repository.datasource.EventStorageDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.MetadataDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.PrefsDataSource;
import com.supersonic.wisdom.library.data.repository.datasource.RemoteDataSource;
import com.supersonic.wisdom.library.domain.events.EventItem;
import com.supersonic.wisdom.library.domain.events.PendingEvent;
import com.supersonic.wisdom.library.domain.events.dto.EventMetadataDto;
import com.supersonic.wisdom.library.domain.events.interactor.ConversionDataInteractor;
import com.supersonic.wisdom.library.domain.events.interactor.EventMetadataInteractor;
import com.supersonic.wisdom.library.domain.events.reporter.interactor.EventReportTask;
import com.supersonic.wisdom.library.domain.events.reporter.interactor.EventReporterInteractor;
import com.supersonic.wisdom.library.domain.mapper.EventListMapper;
import com.supersonic.wisdom.library.domain.mapper.EventMapper;
import com.supersonic.wisdom.library.domain.mapper.ExtraEventDetailsMapper;
import com.supersonic.wisdom.library.domain.watchdog.ForegroundWatchdog;
import com.supersonic.wisdom.library.domain.watchdog.interactor.CallbackHolder;
import com.supersonic.wisdom.library.domain.watchdog.listsener.ForegroundListener;
import com.supersonic.wisdom.library.ui.FadeInRunnable;
import com.supersonic.wisdom.library.ui.FadeOutRemoveRunnable;
import com.supersonic.wisdom.library.ui.OverlayView;
import com.supersonic.wisdom.library.ui.ViewCallbackImpl;
import com.supersonic.wisdom.server.EventsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The app's part for the event library: wiring, reporting, foreground watch, overlay, metadata. */
@RunWith(RobolectricTestRunner.class)
public class EventsExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The emulated device is on Wi-Fi with internet.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaching the capabilities to the active network matters because NetworkManager.post
        // returns -6 and sends nothing whenever config.networkUtils.isOnline() is false.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        // The server's url() becomes RemoteApi's eventsUrl, and its batches field is printed once
        // the reports have finished.
        EventsServer server = new EventsServer();
        // One EventMapper instance is shared by the store's mappers and by the list mapper, so
        // events written to SQLite and events posted to the server go through the same mapping.
        EventMapper eventMapper = new EventMapper(new ExtraEventDetailsMapper());
        LocalEventStore store = new LocalEventStore(new SqliteStorage(new DatabaseHelper(app)), eventMapper,
                new EventContentValuesMapper(eventMapper));
        NetworkManager manager = new NetworkManager();
        // NetworkManager.post reads maxRetries, timeoutMillis and networkUtils from this config,
        // and uses the one timeout for both connecting and reading.
        NetworkConfig config = new NetworkConfig(manager, 2, 5000, new NetworkUtils(app));
        RemoteApi api = new RemoteApi(manager, config, new EventListMapper(eventMapper), server.url());
        // The repository joins the remote source and the local store. The interactor exposes both
        // that repository and its executor, which the loop below uses directly.
        EventReporterInteractor interactor = new EventReporterInteractor(
                new EventRepository(new RemoteDataSource(api), new EventStorageDataSource(store)));

        System.out.println("== events (server " + server.url() + ")");
        // Both reports are queued before the executor is shut down. shutdown still runs queued
        // tasks but refuses new ones, and awaitTermination blocks for up to 30 seconds, so
        // server.batches and the tables are read only after the tasks end or the wait runs out.
        // After this the interactor cannot take more reports.
        for (String name : new String[]{"game_started", "level_completed"}) {
            // Each name becomes its own EventReportTask. custom1 is "level 3", and custom2 to
            // custom6 stay null.
            interactor.executor.execute(new EventReportTask(interactor.repository,
                    new EventItem(name, "session-1", "level 3", null, null, null, null, null)));
        }
        ((ExecutorService) interactor.executor).shutdown();
        ((ExecutorService) interactor.executor).awaitTermination(30, TimeUnit.SECONDS);
        System.out.println("server received: " + server.batches);
        // The server is stopped before the tables are printed, because printTable reads only the
        // local database.
        server.stop();
        // These are the two tables DatabaseHelper creates, in the same order.
        printTable(store, "tmp_wisdom_events");
        printTable(store, "backup_wisdom_events");

        System.out.println("== foreground watchdog");
        // The watcher gets lifecycle callbacks from the Application. The CallbackHolder added to
        // its listeners passes them to the watchdog, which is built with the app's package name
        // and tells its own listeners.
        ActivityLifecycleWatcher watcher = new ActivityLifecycleWatcher(app);
        app.registerActivityLifecycleCallbacks(watcher);
        ForegroundWatchdog watchdog = new ForegroundWatchdog(app.getPackageName());
        watcher.listeners.add(new CallbackHolder(watchdog));
        watchdog.listeners.add(new ForegroundListener() {
            @Override
            public void onMoveToForeground() {
                System.out.println("onMoveToForeground");
            }

            @Override
            public void onMoveToBackground() {
                System.out.println("onMoveToBackground");
            }
        });
        // setup() takes the activity through create, start and resume, so it is in the foreground
        // before the home-button step.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        System.out.println("home button");
        // Pausing and then stopping stands for the home button. Any onMoveToForeground or
        // onMoveToBackground lines printed after each marker are what the watchdog reported for
        // that step.
        controller.pause().stop();
        System.out.println("back to the game");
        // restart, start and resume bring the same stopped activity back, in the order Android
        // uses.
        controller.restart().start().resume();

        System.out.println("== overlay");
        // The resumed activity from the watchdog stage supplies the window whose decor view is
        // searched.
        Activity activity = controller.get();
        Handler handler = new Handler(Looper.getMainLooper());
        // The cast requires whatever findFrameLayout returns to be a FrameLayout.
        FrameLayout frame = (FrameLayout) ViewHierarchyFinder.findFrameLayout(0,
                activity.getWindow().getDecorView(), new ViewCallbackImpl());
        OverlayView overlay = new OverlayView("Welcome back", "Your reward is waiting");
        // Posting to a Handler on the main looper queues the fade-in for the UI thread.
        // overlay.view stays null until that runnable first runs, because FadeInRunnable builds
        // it.
        handler.post(new FadeInRunnable(overlay, frame, handler));
        // The main looper runs posted tasks only when it is idled here; idleFor(200 ms) runs every
        // task due within that span, the fade-in included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Reading overlay.view here needs the fade-in to have run. The line shows whether the
        // banner was added to frame and what alpha it had reached after 200 ms.
        System.out.println("shown in " + frame.getClass().getSimpleName() + ": " + (overlay.view.getParent() == frame)
                + ", alpha " + overlay.view.getAlpha());
        // The fade-out gets the parent read at posting time. Once it runs and the looper idles
        // again, a null parent shows that the banner was taken off.
        handler.post(new FadeOutRemoveRunnable(overlay, overlay.view.getParent()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("removed: " + (overlay.view.getParent() == null));

        System.out.println("== metadata and conversion data");
        // One private preferences file, named "wisdom", backs both the metadata store and the
        // settings holder below.
        SharedPreferences preferences = app.getSharedPreferences("wisdom", Context.MODE_PRIVATE);
        EventMetadataInteractor metadataInteractor = new EventMetadataInteractor(
                new MetadataRepository(new MetadataDataSource(new EventMetadataStore(preferences))));
        // Only gameId, unityVersion and featureVersion are set; every other field stays null.
        EventMetadataDto metadata = new EventMetadataDto();
        metadata.gameId = "game-42";
        metadata.unityVersion = "2021.3.8f1";
        metadata.featureVersion = 3;
        // The dto is stored through the repository chain and then read back through it, so the
        // printed JSON shows what came out of the store rather than the object built here.
        metadataInteractor.setEventMetadata(metadata);
        System.out.println("metadata loaded: " + metadataInteractor.getEventMetadata().toJson());
        // The conversion value goes straight into the same preferences under "AFConversionData".
        // commit() finishes the write before ConversionDataInteractor reads it through
        // PrefsDataSource.
        preferences.edit().putString("AFConversionData", "media_source%3Dorganic+install").commit();
        System.out.println("conversion data: " + new ConversionDataInteractor(
                new SettingsRepository(new PrefsDataSource(new PreferencesHolder(preferences)))).getConversionData());
    }

    /**
     * Prints each PendingEvent that getEvents returns for the table as its eventId and event name,
     * all on one line; an empty list prints "(empty)".
     */
    private static void printTable(LocalEventStore store, String table) {
        List<PendingEvent> events = store.getEvents(table, "_id", 100);
        System.out.print(table + ":");
        for (PendingEvent event : events) {
            System.out.print(" #" + event.eventId + " " + event.event.eventName);
        }
        System.out.println(events.isEmpty() ? " (empty)" : "");
    }
}
