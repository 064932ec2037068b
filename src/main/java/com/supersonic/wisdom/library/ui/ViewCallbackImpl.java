/*
 * Empty View-typed ViewCallback, which EventsExample passes to
 * ViewHierarchyFinder.findFrameLayout.
 */
package com.supersonic.wisdom.library.ui;

import android.view.View;

public class ViewCallbackImpl implements OverlayView.ViewCallback<View> {
}
