/*
 * Callbacks an adaptor sends, each naming the network and whether the ad is an interstitial;
 * failedToLoad also carries a message.
 */
package com.rentavik.lib.component;

/**
 * Hears what happens to the ads of an adaptor. The application hands it in.
 */
public interface IAdaptorListener {

    void didLoad(String networkName, boolean isInterstitial);

    void failedToLoad(String networkName, boolean isInterstitial, String message);

    void adWasClicked(String networkName, boolean isInterstitial);
}
