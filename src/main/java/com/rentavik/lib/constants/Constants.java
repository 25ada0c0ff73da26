package com.rentavik.lib.constants;

/**
 * The class which groups constants.
 */
public final class Constants {
    /**
     * The default identifier of the ad view.
     */
    public static final String DEFAULT_VIEW_ID = "RentavikViewSingleInstanceId";

    /**
     * Indicate that application run in debug mode.
     */
    public static final boolean IS_DEBUG_MODE = Boolean.parseBoolean(RentavikProperties.getString("isDebug"));

    public static final String SDK_VERSION = RentavikProperties.getString("sdk.version");
    
    /**
     * Kept as the raw property string and not parsed here. Like the other property constants, it
     * is read once at class initialisation.
     */
    public static final String GLOBAL_ADAPTOR_TIMEOUT = RentavikProperties.getString("globalAdaptorTimeout");

    public static final String RENTAVIK_IMAGE = "RENTAVIK_IMAGE";
    public static final String RENTAVIK_TEXT = "RENTAVIK_TEXT";
    public static final String RENTAVIK_SCRIPT = "RENTAVIK_SCRIPT";
    public static final String RENTAVIK_VIDEO = "RENTAVIK_VIDEO";

    /**
     * response data contains type.
     */
    public static final String TYPE_KEY = "TYPE_KEY";
    
    public static final String YES = "YES";

    /**
     * Factor between seconds and milliseconds, e.g. 3 * MILLIS = 3000.
     */
    public static final int MILLIS = 1000;

    /**
     * Constructor.
     */
    private Constants() {
    }
}
