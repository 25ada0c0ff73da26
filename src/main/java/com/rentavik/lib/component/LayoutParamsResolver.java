/*
 * Supplies the layout parameters for ad views: a new MATCH_PARENT by MATCH_PARENT object on every
 * call, so no two views share one and a single resolver can serve all adaptors.
 */
package com.rentavik.lib.component;

import android.view.ViewGroup;

/**
 * Gives the layout parameters of an ad view: it fills its parent.
 */
public class LayoutParamsResolver {

    /**
     * @return new layout parameters, which the caller may change
     */
    public ViewGroup.LayoutParams resolveParameters() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
