/*
 * Receives Millennial SDK events for views built by MillennialAdaptor and turns clicks, returned
 * ads, failures and finished caching into calls on that adaptor's listener. Each call carries the
 * network name and the interstitial flag read from the adaptor's configurator, not from the view
 * that raised the event. Overlay launches and the start of caching are only logged.
 */
package com.rentavik.lib.component.networkcomponent.millennial;

import com.rentavik.lib.util.LoggerExt;
import com.millennialmedia.android.MMAdView;

import java.lang.ref.WeakReference;

/**
 * Receives Millennial ad events and forwards them to the adaptor listener
 * of the owning {@link MillennialAdaptor}.
 */
final class MillennialListener implements MMAdView.MMAdListener {

    /** The Constant LOG. */
    private static final LoggerExt LOG = LoggerExt.getInstance();
    
    /** The owning adaptor. */
    private final WeakReference<MillennialAdaptor> mAdaptor;
    
    /** The log tag. */
    private final String mLogTag;
    
    
    /**
     * Instantiates a new millennial listener.
     *
     * @param adaptor the adaptor
     * @param logTag the log tag
     */
    MillennialListener(final MillennialAdaptor adaptor, final String logTag) {
        // Held weakly so that a view which outlives its adaptor does not keep it reachable; once
        // the adaptor has been collected, every callback below does nothing.
        mAdaptor = new WeakReference<MillennialAdaptor>(adaptor);
        mLogTag = logTag;
    }

    /* (non-Javadoc)
     * @see com.millennialmedia.android.MMAdView.MMAdListener#MMAdClickedToNewBrowser(com.millennialmedia.android.MMAdView)
     */
    @Override
    public void MMAdClickedToNewBrowser(MMAdView adView) {
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
            // Both click callbacks make the same adWasClicked call; only the debug message tells a
            // browser click from an overlay click apart.
            adaptor.getAdaptorListener().adWasClicked(MillennialAdaptor.NETWORK_NAME, adaptor.mConfigurator.isInterstitial());
            LOG.logDebug(mLogTag, "MMAdClickedToNewBrowser");
        }

    }

    /* (non-Javadoc)
     * @see com.millennialmedia.android.MMAdView.MMAdListener#MMAdClickedToOverlay(com.millennialmedia.android.MMAdView)
     */
    @Override
    public void MMAdClickedToOverlay(MMAdView adView) {
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
            adaptor.getAdaptorListener().adWasClicked(MillennialAdaptor.NETWORK_NAME, adaptor.mConfigurator.isInterstitial());
            LOG.logDebug(mLogTag, "MMAdClickedToOverlay");
        }
    }

    /* (non-Javadoc)
     * @see com.millennialmedia.android.MMAdView.MMAdListener#MMAdFailed(com.millennialmedia.android.MMAdView)
     */
    @Override
    public void MMAdFailed(MMAdView adView) {
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
            LOG.logInfo(mLogTag, "Failed to recieve Millenial... Restarting...");
            // The adView argument is not consulted; the failure is reported with the flag from the
            // adaptor's configurator.
            adaptor.getAdaptorListener().failedToLoad(MillennialAdaptor.NETWORK_NAME, adaptor.mConfigurator.isInterstitial(), "");
        }
    }

    /* (non-Javadoc)
     * @see com.millennialmedia.android.MMAdView.MMAdListener#MMAdOverlayLaunched(com.millennialmedia.android.MMAdView)
     */
    @Override
    public void MMAdOverlayLaunched(MMAdView adView) {
        // Produces only a log entry; the adaptor listener gets no call for an overlay launch.
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
            LOG.logDebug(mLogTag, "MMAdOverlayLaunched");
        }
    }

    /* (non-Javadoc)
     * @see com.millennialmedia.android.MMAdView.MMAdListener#MMAdReturned(com.millennialmedia.android.MMAdView)
     */
    @Override
    public void MMAdReturned(MMAdView adView) {
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
            adaptor.getAdaptorListener().didLoad(MillennialAdaptor.NETWORK_NAME, adaptor.mConfigurator.isInterstitial());
        }

    }

	@Override
    public void MMAdRequestIsCaching(MMAdView adView) {
        // Like an overlay launch, the start of caching is only logged.
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
			LOG.logInfo(mLogTag, "Caching Millenial... ");
        }

    }

	@Override
    public void MMAdCachingCompleted(MMAdView cachedView, boolean success) {
        final MillennialAdaptor adaptor = mAdaptor.get();
        if (adaptor != null) {
			boolean isInterstitial = adaptor.mConfigurator.isInterstitial();
			// A load is reported only when all three hold: an interstitial configuration, a
			// successful cache, and check() on the cached view, which is called only if the first
			// two hold. For example, a banner configuration whose caching succeeds still ends in
			// failedToLoad, and so does an interstitial whose check() returns false.
			if (isInterstitial && success && cachedView.check()) {
				LOG.logInfo(mLogTag, "Caching Millenial is completed. ");
				adaptor.getAdaptorListener().didLoad(MillennialAdaptor.NETWORK_NAME, isInterstitial);
			} else {
				adaptor.getAdaptorListener().failedToLoad(MillennialAdaptor.NETWORK_NAME, isInterstitial, "");
			}
        }
    }

}
