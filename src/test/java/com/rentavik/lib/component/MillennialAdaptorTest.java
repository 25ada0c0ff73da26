/*
 * Drives the Millennial adaptor only through AdaptorFactory, the way an app would, against
 * MMAdView under Robolectric. The test class is its own IAdaptorListener and records each callback
 * as a string. MMAdView posts its answers to the main looper, so each test calls idle() before
 * checking events. Request details are checked from the line MMAdView logs under its tag, and
 * shown interstitials by counting the lifecycle's debug line under "view1".
 */
package com.rentavik.lib.component;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rentavik.lib.component.IRentavikAdaptor.RentavikAdType;
import com.rentavik.lib.component.networkcomponent.FocusAwareLayout;
import com.rentavik.lib.constants.TargetingParameter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Millennial adaptor's jobs, through the factory as an app uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MillennialAdaptorTest implements IAdaptorListener {

    /**
     * Each callback is recorded as "event network isInterstitial", plus the message for failures;
     * assertEvents compares the list and then clears it.
     */
    private final List<String> mEvents = new ArrayList<String>();
    private final Map<String, Object> mParams = new HashMap<String, Object>();
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // JUnit builds a new instance for each test, so every test starts from just these two
        // parameters.
        mParams.put("appId", "28911");
        mParams.put("adType", "MMBannerAdTop");
    }

    private AbstractAdaptor adaptor() {
        // Going through the factory exercises class lookup and checkParameters; "view1" is also
        // the tag that overlays() counts.
        return (AbstractAdaptor) AdaptorFactory.createAdaptor("millennial", mActivity, "view1", this, mParams);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastRequest() {
        final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MMAdView");
        // Throws if nothing has been logged yet; the line's format comes from MMAdView.logRequest.
        return logs.get(logs.size() - 1).msg;
    }

    private void assertEvents(final String... events) {
        assertEquals(Arrays.asList(events), mEvents);
        mEvents.clear();
    }

    @Test
    public void bannerIsWrappedSetUpAndLoaded() {
        mParams.put("ignoreDensity", "true");
        mParams.put("goalId", "goal-1");
        final View ad = adaptor().getNewAd();
        assertTrue(ad instanceof FocusAwareLayout);
        final View view = ((ViewGroup) ad).getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
        assertTrue(view.getId() >= 0 && view.getId() < 1000);
        // meta={} is the empty map the configurator sets when no targeting is given.
        assertEquals("callForAd apid=28911 type=MMBannerAdTop ignoresDensityScaling=true goalId=goal-1 meta={}",
                lastRequest());
        // The load result is still queued on the main looper until this runs.
        idle();
        assertEvents("didLoad millennial false");
    }

    @Test
    public void bannerFailsOffline() {
        // Clearing the active network makes callForAd answer with MMAdFailed.
        shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        adaptor().getNewAd();
        idle();
        // The trailing space means failedToLoad received an empty message; a null message would
        // print "null".
        assertEvents("failedToLoad millennial false ");
    }

    @Test
    public void interstitialIsCachedAndShownOnce() {
        mParams.put("isInterstitial", "true");
        final AbstractAdaptor adaptor = adaptor();
        assertEquals(RentavikAdType.INTERSTITIAL_AD_TYPE, adaptor.getAdType());
        adaptor.precacheInterstitialAd();
        idle();
        assertEvents("didLoad millennial true");
        assertNotNull(adaptor.mInterstitialLifecycle);
        adaptor.showPrecachedInterstitialAd();
        // The second call must not launch another overlay, since MMAdView's display shows a cached
        // ad only once.
        adaptor.showPrecachedInterstitialAd();
        idle();
        assertEquals(1, overlays());

        adaptor.precacheInterstitialAd();
        idle();
        // The test expects a getNewAd call between caching and showing to leave nothing to show,
        // so the overlay count stays at 1.
        adaptor.getNewAd();
        adaptor.showPrecachedInterstitialAd();
        idle();
        assertEquals(1, overlays());
    }

    private static int overlays() {
        int overlays = 0;
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("view1")) {
            overlays += item.msg.equals("Millennial overlay launched") ? 1 : 0;
        }
        return overlays;
    }

    @Test
    public void bannerCacheNeverCountsAsLoaded() {
        // An adaptor configured as a banner is expected to report the interstitial cache as
        // failed, flagged as not interstitial.
        adaptor().precacheInterstitialAd();
        idle();
        assertEvents("failedToLoad millennial false ");
    }

    @Test
    public void clickAndOverlayKeepTheConfiguredType() {
        final AbstractAdaptor adaptor = adaptor();
        final View ad = adaptor.getNewAd();
        idle();
        ((ViewGroup) ad).getChildAt(0).performClick();
        assertEvents("didLoad millennial false", "adWasClicked millennial false");
        assertEquals(RentavikAdType.BANNER_AD_TYPE, adaptor.getAdType());

        adaptor.precacheInterstitialAd();
        idle();
        // The banner adaptor still shows the cached ad, yet the test expects its type to stay
        // banner.
        adaptor.showPrecachedInterstitialAd();
        idle();
        assertEquals(1, overlays());
        assertEquals(RentavikAdType.BANNER_AD_TYPE, adaptor.getAdType());
        mEvents.clear();
        // Cleared by hand to prove that getNewAd installs a new banner lifecycle.
        adaptor.mBannerLifecycle = null;
        final View next = adaptor.getNewAd();
        assertNotNull(adaptor.mBannerLifecycle);
        idle();
        ((ViewGroup) next).getChildAt(0).performClick();
        assertEvents("didLoad millennial false", "adWasClicked millennial false");
    }

    @Test
    public void precacheAdLoadsAsGetNewAd() {
        assertTrue(adaptor().precacheAd() instanceof FocusAwareLayout);
        idle();
        assertEvents("didLoad millennial false");
    }

    @Test
    public void adaptorFacts() {
        final AbstractAdaptor adaptor = adaptor();
        assertEquals("millennial", adaptor.getNetworkName());
        assertTrue(adaptor.supports("anything"));
    }

    @Test
    public void destroyDiscardsViewsAndAdType() {
        mParams.put("isInterstitial", "true");
        final AbstractAdaptor adaptor = adaptor();
        adaptor.getNewAd();
        adaptor.precacheInterstitialAd();
        // Destroy comes before idle, and the test expects it to drop the pending answers, so no
        // event arrives.
        adaptor.destroy();
        idle();
        assertEvents();
        assertNull(adaptor.mInterstitialLifecycle);
        // The test expects destroy to reset the type to banner, a second destroy not to throw, and
        // the adaptor to still load a banner afterwards.
        assertEquals(RentavikAdType.BANNER_AD_TYPE, adaptor.getAdType());
        adaptor.destroy();
        adaptor.getNewAd();
        idle();
        assertEvents("didLoad millennial false");
    }

    @Test
    public void missingAppIdThrows() {
        mParams.remove("appId");
        try {
            adaptor();
            fail();
        } catch (IllegalArgumentException expected) {
            // the caller skips the network
        }
    }

    @Test
    public void targetingIsRespelledOrRejected() {
        final Map<String, String> targeting = new HashMap<String, String>();
        targeting.put(TargetingParameter.Key.POSTAL_CODE, "10115");
        targeting.put(TargetingParameter.Key.ETHNICITY_TYPE, TargetingParameter.Value.ETHNICITY_BLACK);
        // EDUCATION_OTHER has no Millennial spelling and GENDER has no Millennial key, so both
        // must pass through unchanged.
        targeting.put(TargetingParameter.Key.EDUCATION_TYPE, TargetingParameter.Value.EDUCATION_OTHER);
        targeting.put(TargetingParameter.Key.GENDER, TargetingParameter.Value.GENDER_MALE);
        mParams.put(TargetingParameter.KEY, targeting);
        adaptor().getNewAd();
        for (final String pair : new String[] {"zip=10115", "ethnicity=afroamerican", "education=other", "gender=male"}) {
            assertTrue(lastRequest(), lastRequest().contains(pair));
        }

        // mParams still holds the targeting map. The test expects the value "YES" alone to empty
        // the meta values.
        mParams.put(TargetingParameter.REJECT_USER_TARGETING, "YES");
        adaptor().getNewAd();
        assertTrue(lastRequest().endsWith(" meta={}"));
    }

    @Override
    public void didLoad(final String networkName, final boolean isInterstitial) {
        mEvents.add("didLoad " + networkName + " " + isInterstitial);
    }

    @Override
    public void failedToLoad(final String networkName, final boolean isInterstitial, final String message) {
        mEvents.add("failedToLoad " + networkName + " " + isInterstitial + " " + message);
    }

    @Override
    public void adWasClicked(final String networkName, final boolean isInterstitial) {
        mEvents.add("adWasClicked " + networkName + " " + isInterstitial);
    }
}
