/*
 * Plays the Unity game's startup and shutdown through InitUtils under Robolectric. The steps are
 * Application init, the launcher opening the init screen, the permission screen granting
 * everything, and the result going back to the launcher, followed by splash, anti-addiction and
 * exit on the main activity. After each step, the calls recorded in the static SDKBridge.calls
 * list are printed and cleared, and each started activity is shown by its class name and its
 * "name" extra.
 */
package examples;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polysdk.InitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static org.robolectric.Shadows.shadowOf;

/** The Unity game's part: Application init, launcher, init screen, main activity, splash, anti-addiction, exit. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /** The game's main (Unity player) activity. */
    public static class MainActivity extends Activity {
    }

    /**
     * Clearing after printing makes each printed list hold only one step's calls, since the list
     * is static and shared by every step.
     */
    private static void printCalls(String step) {
        System.out.println(step + ": " + SDKBridge.calls);
        SDKBridge.calls.clear();
    }

    /**
     * Takes the next activity that this activity started from its Robolectric shadow. That also
     * consumes it, so a second call returns the following one or null.
     */
    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("  started: " + (intent == null ? "nothing" : intent.getComponent().getShortClassName()
                + (intent.hasExtra("name") ? " name=" + intent.getStringExtra("name") : "")));
        return intent;
    }

    @Test
    public void run() {
        // Application.onCreate
        Application app = RuntimeEnvironment.getApplication();
        // The InitManager statics are assigned before InitUtils.normalInit(app), so they are in
        // place when it runs.
        InitManager.PROJECT_NAME = "demo-game";
        InitManager.um_app_channel = "demo";
        InitManager.NETWORK = "topon";
        InitManager.TOPON_APP_KEY = "topon-key";
        InitManager.PUSH_ENABLE = true;
        InitUtils.normalInit(app);
        printCalls("normalInit");

        // The launcher activity opens the init screen.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The main activity's class name is handed to the init flow; started(launcher) then shows
        // which screen was opened.
        InitUtils.startInitActivity(launcher, MainActivity.class.getName());
        Intent initScreen = started(launcher);
        Activity init = Robolectric.buildActivity(ExcuteInitActivity.class, initScreen).setup().get();
        // The init screen's first started intent is the permission request that the
        // PermissionsActivity below is built from.
        Intent request = started(init);
        // The player grants every permission that the permission screen asks for.
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        System.out.println("  permissions asked: " + String.join(", ", asked));
        // new int[n] holds only zeros, and PackageManager.PERMISSION_GRANTED is 0, so every asked
        // permission reads as granted; for three asked permissions the results are {0, 0, 0}.
        permissions.onRequestPermissionsResult(0, asked, new int[asked.length]);
        // Feeds the permission screen's result code back to the init screen as the answer to its
        // request, which is then checked through isFinishing and the init screen's own result
        // code.
        shadowOf(init).receiveResult(request, shadowOf(permissions).getResultCode(), null);
        System.out.println("  init screen finished: " + init.isFinishing() + ", result OK: "
                + (shadowOf(init).getResultCode() == Activity.RESULT_OK));
        // Lets InitUtils react on the launcher as if the init screen had returned, naming
        // MainActivity; started(launcher) shows what was opened.
        InitUtils.onActivityResult(launcher, MainActivity.class);
        started(launcher);
        printCalls("init screen");

        // The main activity.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InitUtils.needActivityInit(main);
        printCalls("needActivityInit");
        InitUtils.showSplash();
        printCalls("showSplash");
        InitUtils.startAntiAddict();
        // Shows any activity that startAntiAddict started from the main activity.
        started(main);
        printCalls("startAntiAddict");
        InitUtils.exit();
        // ShadowProcess records whether the current pid was killed, rather than ending the test
        // run.
        System.out.println("exit: main finishing " + main.isFinishing() + ", process killed "
                + ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
