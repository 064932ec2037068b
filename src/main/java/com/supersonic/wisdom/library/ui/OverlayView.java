package com.supersonic.wisdom.library.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A banner with a title and a message, laid over the app's content. FadeInRunnable builds the view
 * on its first run.
 */
public class OverlayView {
    public String title;
    public String message;
    public Banner view;

    public OverlayView(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Light text on a dark translucent background: the title above the message.
     */
    public static class Banner extends LinearLayout {
        public Banner(Context context, Handler handler, String title, String message) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(0xCC000000);
            addLine(title, 20f);
            addLine(message, 16f);
        }

        private void addLine(String text, float size) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setTextColor(Color.WHITE);
            line.setTextSize(size);
            addView(line);
        }
    }

    public interface ViewCallback<T> {
    }
}
