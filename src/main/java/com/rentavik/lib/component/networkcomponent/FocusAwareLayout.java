/*
 * Wraps one network ad view as the first child of a FrameLayout; the tests reach it with
 * getChildAt(0).
 */
package com.rentavik.lib.component.networkcomponent;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layout that wraps a network's ad view.
 */
public class FocusAwareLayout extends FrameLayout {

    public FocusAwareLayout(final Context context, final View adView) {
        super(context);
        addView(adView);
    }
}
