/*
 * Shows an OverlayView's banner inside a container with a 100 ms fade-in, building the banner on
 * the first run and reusing it afterwards. The banner is stored on the OverlayView, so
 * FadeOutRemoveRunnable can later fade out and remove that same view.
 */
package com.supersonic.wisdom.library.ui;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

public class FadeInRunnable implements Runnable {
    public final OverlayView owner;
    public final FrameLayout container;
    public final Handler handler;

    public FadeInRunnable(final OverlayView view, final FrameLayout container, final Handler handler) {
        this.owner          = view;
        this.container      = container;
        this.handler        = handler;
    }

    @Override
    public void run() {
        // Built only once per OverlayView; later runs reuse it with the title and message read on
        // the first run.
        if (null == owner.view) {
            owner.view = new OverlayView.Banner(container.getContext(), handler, owner.title, owner.message);
            // A click listener makes the full-screen banner clickable, so it consumes taps instead
            // of passing them to views beneath.
            owner.view.setOnClickListener(new NoOpClickListener());
        }

        // Starts fully transparent so the animation to alpha 1 is visible.
        owner.view.setAlpha(0.0f);
        // Android throws if the view already has a parent, so the banner must be removed before
        // this runs again.
        container.addView(owner.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        owner.view.animate().alpha(1.0f).setDuration(100L).start();
    }

    public class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {}
    }
}
