/*
 * Fades an OverlayView's banner to transparent over 100 ms, then removes it from the given parent,
 * undoing FadeInRunnable. The parent is cast to ViewGroup only once the animation ends.
 */
package com.supersonic.wisdom.library.ui;

import android.view.ViewGroup;
import android.view.ViewParent;

public class FadeOutRemoveRunnable implements Runnable {
    public final OverlayView     banner;
    public final ViewParent parent;

    public FadeOutRemoveRunnable(final OverlayView banner, final ViewParent parent) {
        this.banner = banner;
        this.parent = parent;
    }

    @Override
    public void run() {
        // Removal waits for the end action so the view stays attached while it fades.
        banner.view.animate().alpha(0.0f).setDuration(100L).withEndAction(new RemoveViewAction()).start();
    }

    public class RemoveViewAction implements Runnable {
        @Override
        public void run() {
            ((ViewGroup) parent).removeView(banner.view);
        }
    }
}
