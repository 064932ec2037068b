/*
 * Locates a FrameLayout within a view hierarchy by recursive preorder traversal.
 */
package com.supersonic.wisdom.library.data.framework.watchdog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.supersonic.wisdom.library.ui.OverlayView;
import com.supersonic.wisdom.library.ui.ViewCallbackImpl;

public class ViewHierarchyFinder {
    // Depth-first search for the first FrameLayout in the view tree.
    public static View findFrameLayout(int depth, View view, OverlayView.ViewCallback<View> callback) {
        // The callback must be a ViewCallbackImpl or the cast throws ClassCastException; the view
        // itself is checked before its children, so an outer FrameLayout wins over nested ones.
        if(((ViewCallbackImpl)callback).getClass() != null && (view instanceof FrameLayout)) {
            return view;
        }

        if(!(view instanceof ViewGroup)) {
            return null;
        }

        ViewGroup group = (ViewGroup)view;
        int childCount = group.getChildCount();
        // Children are visited in index order and the first match in any subtree ends the search;
        // depth grows by one per level.
        for (int index = 0; index < childCount; index++) {
            View child = group.getChildAt(index);
            View found = ViewHierarchyFinder.findFrameLayout(depth + 1, child, callback);
            if(found != null) {
                return found;
            }
        }

        return null;
    }
}
