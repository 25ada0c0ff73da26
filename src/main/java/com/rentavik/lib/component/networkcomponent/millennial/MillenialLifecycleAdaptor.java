/*
 * Bridges Millennial view callbacks to the adaptor's MillennialListener: every MMAdListener call
 * is forwarded unchanged, with the same view. Two of the callbacks first write a debug line under
 * the Rentavik view id, so one view's events can be picked out of the log by that tag.
 * Implementing IAdLifecycle lets AbstractAdaptor hold the instance as the live ad's lifecycle.
 */
package com.rentavik.lib.component.networkcomponent.millennial;

import com.millennialmedia.android.MMAdView;
import com.rentavik.lib.component.IAdLifecycle;
import com.rentavik.lib.util.LoggerExt;

/**
 * The lifecycle of one Millennial ad: the listener given to its view. It hands each callback on to
 * the {@link MillennialListener} it wraps.
 */
final class MillenialLifecycleAdaptor implements IAdLifecycle, MMAdView.MMAdListener {

    private static final LoggerExt LOG = LoggerExt.getInstance();

    private final MillennialListener mListener;

    /** The view Id of the Rentavik view, the log tag. */
    private final String mViewId;

    /**
     * Neither argument is checked; a null listener makes every callback throw
     * NullPointerException.
     */
    MillenialLifecycleAdaptor(final MillennialListener listener, final String viewId) {
        mListener = listener;
        mViewId = viewId;
    }

    @Override
    public void MMAdClickedToNewBrowser(final MMAdView view) {
        mListener.MMAdClickedToNewBrowser(view);
    }

    @Override
    public void MMAdClickedToOverlay(final MMAdView view) {
        mListener.MMAdClickedToOverlay(view);
    }

    @Override
    public void MMAdFailed(final MMAdView view) {
        mListener.MMAdFailed(view);
    }

    @Override
    public void MMAdOverlayLaunched(final MMAdView view) {
        // MillennialAdaptorTest counts shown interstitials by this exact message under the view-id
        // tag, so rewording it breaks those tests. logDebug writes it only in debug mode.
        LOG.logDebug(mViewId, "Millennial overlay launched");
        mListener.MMAdOverlayLaunched(view);
    }

    @Override
    public void MMAdReturned(final MMAdView view) {
        // Logged before the listener runs, so this line comes before anything the listener logs
        // for the same ad.
        LOG.logDebug(mViewId, "Millennial ad returned");
        mListener.MMAdReturned(view);
    }

    @Override
    public void MMAdRequestIsCaching(final MMAdView view) {
        mListener.MMAdRequestIsCaching(view);
    }

    @Override
    public void MMAdCachingCompleted(final MMAdView view, final boolean success) {
        mListener.MMAdCachingCompleted(view, success);
    }
}
