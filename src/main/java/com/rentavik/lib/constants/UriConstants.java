package com.rentavik.lib.constants;

import com.rentavik.lib.service.ServerConfigurationService;
import com.rentavik.lib.util.LoggerExt;

import java.util.Map;

/**
 * All constants are fixed at class load, apart from the primary host. That value can be replaced
 * by server configuration through configure.
 */
public final class UriConstants implements ServerConfigurationService.IServerConfigurable {

    public static final String CURRENCY_SECURED_POINT = RentavikProperties.getString("currency.encrypted.point");

    /**
     * This constant defines the default ad server list.
     */
    public static final String AD_SERVER_URI = RentavikProperties.getString("connect.adServerList");

    /**
     * This constant defines the url for single download tracking service.
     */
    public static final String SINGLE_DOWNLOAD_TRACK_URI = RentavikProperties.getString("connect.singleDownloadTrackUri");

    /**
     * This constant defines the url for single ad service.
     */
    public static final String SINGLE_AD_URI = RentavikProperties.getString("connect.singleAdUri");

    public static final String SINGLE_TRACK_CLICK_URI = RentavikProperties.getString("connect.singleTrackClickUri");

    /**
     * This constant defines the url for single tracking service.
     */
    public static final String SINGLE_TRACK_URI = RentavikProperties.getString("connect.singleTrackUri");

    /**
     * This constant defines default url of third secondary host which is used in ad requests.
     */
    public static final String SECONDARY_HOST3 = RentavikProperties.getString("connect.singleAdHost3");

    /**
     * This constant defines default url of second secondary host which is used in ad requests.
     */
    public static final String SECONDARY_HOST2 = RentavikProperties.getString("connect.singleAdHost2");

    /**
     * This constant defines default url of first secondary host which is used in ad requests.
     */
    public static final String SECONDARY_HOST1 = RentavikProperties.getString("connect.singleAdHost1");

    private static final String PRIMARY_HOST_KEY = "primaryhost";
    /**
     * This constant defines default url of primary host which is used in ad
     * requests.
     */
    private static final String PRIMARY_HOST_DEFAULT = RentavikProperties.getString("connect.singleAdHost");

    /**
     * This constant defines default url of third secondary currency host.
     */
    public static final String CURRENCY_SECONDARY_HOST3 = RentavikProperties.getString("currency.host3");

    /**
     * This constant defines default url of second secondary currency host.
     */
    public static final String CURRENCY_SECONDARY_HOST2 = RentavikProperties.getString("currency.host2");

    /**
     * This constant defines default url of first secondary currency host.
     */
    public static final String CURRENCY_SECONDARY_HOST1 = RentavikProperties.getString("currency.host1");

    /**
     * This constant defines default url of primary currency host.
     */
    public static final String CURRENCY_PRIMARY_HOST = RentavikProperties.getString("currency.host");

    /**
     * This constant defines the currency server list.
     */
    public static final String CURRENCY_SERVER_LIST = RentavikProperties.getString("connect.serverList");

    /**
     * This constant defines the url of configuration service.
     */
    public static final String CONFIGURATION_URI = RentavikProperties.getString("connect.confService");

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static class InstanceHolder {
        final static UriConstants INSTANCE = new UriConstants();
    }

    public static UriConstants getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UriConstants() {
        // Because only one instance is ever built, it registers with the configuration service
        // exactly once.
        ServerConfigurationService.addRecipient(this);
    }

    /**
     * Instance field initialisers run before the constructor body even though this line comes
     * later. The default is therefore set before registration.
     */
    private String mPrimaryHost = PRIMARY_HOST_DEFAULT;


    @Override
    public void configure(Map<String, Object> configurationData) {
        // A non-String value under this key throws ClassCastException.
        final String primaryhost = (String) configurationData.get(PRIMARY_HOST_KEY);
        if (primaryhost != null) {
            LoggerExt.getInstance().logDebug(toString(), "New primary host {0}", primaryhost);
            mPrimaryHost = primaryhost;
        } else {
            // A configuration without the key resets to the default instead of keeping the last
            // server value.
            mPrimaryHost = PRIMARY_HOST_DEFAULT;
        }
    }

    @Override
    public String toString() {
        // Also serves as the log tag in configure.
        return UriConstants.class.getSimpleName();
    }

    @Override
    public boolean isConstantRecepient() {
        return true;
    }

    public String getPrimaryHost() {
        return mPrimaryHost;
    }
}
