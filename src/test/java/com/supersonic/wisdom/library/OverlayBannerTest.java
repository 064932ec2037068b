/*
 * Exercises the overlay banner on a real activity: a frame found in the decor view hierarchy
 * receives the banner through FadeInRunnable, FadeOutRemoveRunnable later detaches it, and a
 * second fade-in reuses the same banner view. Posting to a main-looper handler and idling the
 * looper for 200 ms lets each runnable and its timed steps run.
 */
package com.supersonic.wisdom.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.supersonic.wisdom.library.data.framework.watchdog.ViewHierarchyFinder;
import com.supersonic.wisdom.library.ui.FadeInRunnable;
import com.supersonic.wisdom.library.ui.FadeOutRemoveRunnable;
import com.supersonic.wisdom.library.ui.OverlayView;
import com.supersonic.wisdom.library.ui.ViewCallbackImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OverlayBannerTest {

    @Test
    public void bannerFadesInOnTheFoundFrameAndIsRemovedAfterFadingOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper());
        // The search starts from the window's decor view and must return a FrameLayout to host the
        // banner.
        FrameLayout frame = (FrameLayout) ViewHierarchyFinder.findFrameLayout(0,
                activity.getWindow().getDecorView(), new ViewCallbackImpl());
        OverlayView overlay = new OverlayView("Daily bonus", "Come back tomorrow");

        handler.post(new FadeInRunnable(overlay, frame, handler));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        OverlayView.Banner banner = overlay.view;
        assertSame(frame, banner.getParent());
        // Full alpha after 200 ms shows the fade-in finished within that time.
        assertEquals(1f, banner.getAlpha(), 0f);
        // The banner's first two children are the title and message text views, in constructor
        // order.
        assertEquals("Daily bonus", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals("Come back tomorrow", ((TextView) banner.getChildAt(1)).getText().toString());

        // The current parent is passed so the remover knows which container to detach from.
        handler.post(new FadeOutRemoveRunnable(overlay, banner.getParent()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(banner.getParent());

        handler.post(new FadeInRunnable(overlay, frame, handler));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The overlay keeps its banner after removal, so showing again re-attaches that same view.
        assertSame(banner, overlay.view);
        assertSame(frame, banner.getParent());
    }
}
