/*
 * The contract each network adaptor keeps: it reports its ad type and network name, hands out
 * banner views, caches and shows interstitials, and releases its ads on destroy. Callers get
 * instances from AdaptorFactory, and load results arrive through the adaptor's IAdaptorListener
 * rather than as return values.
 */
package com.rentavik.lib.component;

import android.view.View;

/**
 * An adaptor that shows the ads of one ad network.
 */
public interface IRentavikAdaptor {

    /**
     * The kinds of ad that an adaptor shows.
     */
    enum RentavikAdType {
        BANNER_AD_TYPE, INTERSTITIAL_AD_TYPE
    }

    RentavikAdType getAdType();

    String getNetworkName();

    /**
     * Requests a new ad.
     *
     * @return the view that shows it
     */
    View getNewAd();

    View precacheAd();

    /**
     * Caches an interstitial ad; the adaptor listener hears whether it loaded.
     */
    void precacheInterstitialAd();

    /**
     * Shows the interstitial ad that precacheInterstitialAd cached.
     */
    void showPrecachedInterstitialAd();

    boolean supports(String adType);

    /**
     * Discards the ads of this adaptor.
     */
    void destroy();
}
