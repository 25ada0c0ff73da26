/*
 * Reads the Millennial network's server parameters once, in initConfigurator, and later applies
 * the client targeting to each new MMAdView in configure, so initConfigurator must run first.
 * Generic targeting keys and values are respelled through two static tables, and anything the
 * tables don't list passes through unchanged. The getters hand out the remaining parameters as
 * they were read.
 */
package com.rentavik.lib.component.networkcomponent.millennial;

import com.millennialmedia.android.MMAdView;
import com.rentavik.lib.component.IRentavikAdaptor.RentavikAdType;
import com.rentavik.lib.constants.TargetingParameter;
import com.rentavik.lib.constants.TargetingParameter.Key;
import com.rentavik.lib.constants.TargetingParameter.Value;
import com.rentavik.lib.util.LoggerExt;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the server parameters of the Millennial network and sets the Millennial views up from them.
 */
final class MillennialConfigurator {

    /** Server parameter: the Millennial app id, which the network must have. */
    static final String APP_ID = "appId";
    /** Server parameter: Millennial's ad type code. */
    static final String AD_TYPE_CODE = "adType";
    /** Server parameter: "true" for interstitial ads. */
    static final String IS_INTERSTITIAL = "isInterstitial";
    /** Server parameter: "true" when the view ignores density scaling. */
    static final String IGNORE_DENSITY = "ignoreDensity";
    /** Server parameter: the conversion goal id, if any. */
    static final String GOAL_ID = "goalId";

    /** Generic targeting keys whose Millennial key is spelled otherwise. */
    private static final Map<String, String> KEYS = new HashMap<String, String>();
    /** Generic targeting values whose Millennial value is spelled otherwise, by Millennial key. */
    private static final Map<String, Map<String, String>> VALUES = new HashMap<String, Map<String, String>>();

    static {
        // Keys missing from KEYS keep their generic spelling; the test expects gender to arrive as
        // gender=male.
        KEYS.put(Key.POSTAL_CODE, TargetingParameter.Millennial.Keys.ZIP);
        KEYS.put(Key.KEY_WORDS, TargetingParameter.Millennial.Keys.KEYWORDS);
        KEYS.put(Key.ETHNICITY_TYPE, TargetingParameter.Millennial.Keys.ETHNICITY);
        KEYS.put(Key.EDUCATION_TYPE, TargetingParameter.Millennial.Keys.EDUCATION);
        // VALUES is keyed by the Millennial key, not the generic one, because configure looks
        // values up after translating the key. Only two education values and four ethnicity values
        // are respelled; the test expects EDUCATION_OTHER to pass through as education=other.
        final Map<String, String> education = new HashMap<String, String>();
        education.put(Value.EDUCATION_DOCTOR, TargetingParameter.Millennial.Values.EDUCATION_DOCTOR);
        education.put(Value.EDUCATION_MASTER, TargetingParameter.Millennial.Values.EDUCATION_MASTER);
        VALUES.put(TargetingParameter.Millennial.Keys.EDUCATION, education);
        final Map<String, String> ethnicity = new HashMap<String, String>();
        ethnicity.put(Value.ETHNICITY_BLACK, TargetingParameter.Millennial.Values.ETHNICITY_BLACK);
        ethnicity.put(Value.ETHNICITY_NATIVE_AMERICAN, TargetingParameter.Millennial.Values.ETHNICITY_NATIVE_AMERICAN);
        ethnicity.put(Value.ETHNICITY_MIDDLE_EASTERN, TargetingParameter.Millennial.Values.ETHNICITY_MIDDLE_EASTERN);
        ethnicity.put(Value.ETHNICITY_PACIFIC_ISLANDER, TargetingParameter.Millennial.Values.ETHNICITY_PACIFIC_ISLANDER);
        VALUES.put(TargetingParameter.Millennial.Keys.ETHNICITY, ethnicity);
    }

    /**
     * Declared after the static block, so it is still null while that block runs. Static
     * initializers execute in source order, which means the block must not log.
     */
    private static final LoggerExt LOG = LoggerExt.getInstance();

    private final String mTag;
    private String mAppId;
    private String mAdTypeCode;
    private RentavikAdType mAdType;
    private boolean mIgnoreDensity;
    private String mGoalId;
    /**
     * Null when the user rejected targeting or the parameters hold no targeting map; configure
     * then sends an empty map.
     */
    private Map<String, String> mTargeting;

    MillennialConfigurator(final String tag) {
        mTag = tag;
    }

    /**
     * Keeps the server parameters.
     *
     * @param paramsFromServer the server parameters, with the client targeting under
     *                         {@link TargetingParameter#KEY}
     * @throws IllegalArgumentException when the app id is missing
     */
    @SuppressWarnings("unchecked")
    void initConfigurator(final Map<String, ?> paramsFromServer) throws IllegalArgumentException {
        // An empty app id counts as missing. A value that isn't a String throws ClassCastException
        // instead of IllegalArgumentException.
        mAppId = (String) paramsFromServer.get(APP_ID);
        if (mAppId == null || mAppId.length() == 0) {
            throw new IllegalArgumentException("Millennial needs the server parameter " + APP_ID);
        }
        mAdTypeCode = (String) paramsFromServer.get(AD_TYPE_CODE);
        // String.valueOf turns a missing value into "null", which parses as false, so an absent
        // flag means a banner. parseBoolean ignores case: "TRUE" and Boolean.TRUE give
        // interstitial, while "yes" or "1" give banner.
        setAdType(Boolean.parseBoolean(String.valueOf(paramsFromServer.get(IS_INTERSTITIAL)))
                ? RentavikAdType.INTERSTITIAL_AD_TYPE : RentavikAdType.BANNER_AD_TYPE);
        // Parsed the same way as the interstitial flag: if the value is absent or anything other
        // than "true" in any case, the result is false.
        mIgnoreDensity = Boolean.parseBoolean(String.valueOf(paramsFromServer.get(IGNORE_DENSITY)));
        mGoalId = (String) paramsFromServer.get(GOAL_ID);
        // Targeting is dropped only when REJECT_USER_TARGETING equals REJECT_USER_TARGETING_YES.
        // Otherwise the caller's map is kept by reference, not copied, so later changes to it show
        // up in later configure calls. Because the cast is unchecked, non-String entries fail only
        // when configure iterates them.
        mTargeting = TargetingParameter.REJECT_USER_TARGETING_YES.equals(
                paramsFromServer.get(TargetingParameter.REJECT_USER_TARGETING)) ? null
                : (Map<String, String>) paramsFromServer.get(TargetingParameter.KEY);
        LOG.logDebug(mTag, "App id {0}, ad type {1}, interstitial {2}", mAppId, mAdTypeCode, isInterstitial());
    }

    /**
     * Hands the client targeting to a view, in Millennial's keys and spellings.
     *
     * @param view the view
     */
    void configure(final MMAdView view) {
        // A new map on each call keeps views from sharing one. It is set even when empty, which
        // MMAdView logs as meta={}.
        final Map<String, String> metaValues = new HashMap<String, String>();
        if (mTargeting != null) {
            for (final Map.Entry<String, String> entry : mTargeting.entrySet()) {
                // Example from the test: postal code 10115 arrives as zip=10115. If the caller's
                // map holds both a generic key and its Millennial spelling, both land on one key,
                // and HashMap iteration order decides which value stays.
                final String key = KEYS.containsKey(entry.getKey()) ? KEYS.get(entry.getKey()) : entry.getKey();
                // Looked up by the translated key; the test expects ETHNICITY_BLACK under the
                // ethnicity key to arrive as ethnicity=afroamerican.
                final Map<String, String> values = VALUES.get(key);
                final String value = values != null && values.containsKey(entry.getValue())
                        ? values.get(entry.getValue()) : entry.getValue();
                metaValues.put(key, value);
            }
        }
        view.setMetaValues(metaValues);
    }

    String getAppId() {
        return mAppId;
    }

    String getAdTypeCode() {
        return mAdTypeCode;
    }

    boolean isIgnoreDensity() {
        return mIgnoreDensity;
    }

    String getGoalId() {
        return mGoalId;
    }

    /**
     * Before initConfigurator runs, mAdType is null, so this returns false.
     */
    boolean isInterstitial() {
        return mAdType == RentavikAdType.INTERSTITIAL_AD_TYPE;
    }

    /**
     * Package-private, so code in this package can change the type after initConfigurator;
     * isInterstitial always follows the latest value.
     */
    void setAdType(final RentavikAdType adType) {
        mAdType = adType;
    }
}
