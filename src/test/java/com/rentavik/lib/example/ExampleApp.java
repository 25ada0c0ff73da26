/*
 * Shows the whole client flow in one Activity. It builds a Millennial banner adaptor and an
 * interstitial adaptor through AdaptorFactory with targeting, adds the banner view, precaches the
 * interstitial and shows it from didLoad. It then taps the banner and pushes a server
 * configuration that changes the primary host, printing each step. The run test drives the
 * Activity through create, pause, stop and destroy under Robolectric, and onDestroy releases both
 * adaptors.
 */
package com.rentavik.lib.example;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentavik.lib.component.AdaptorFactory;
import com.rentavik.lib.component.IAdaptorListener;
import com.rentavik.lib.component.IRentavikAdaptor;
import com.rentavik.lib.constants.TargetingParameter;
import com.rentavik.lib.constants.UriConstants;
import com.rentavik.lib.service.ServerConfigurationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: an app that shows a Millennial banner and interstitial. Started by the README's
 * start command, in Robolectric; not run with the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /**
     * The Activity is the listener for both adaptors, so each callback uses isInterstitial to tell
     * them apart.
     */
    public static class ExampleActivity extends Activity implements IAdaptorListener {
        IRentavikAdaptor mBanner;
        IRentavikAdaptor mInterstitial;

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final FrameLayout root = new FrameLayout(this);
            setContentView(root);

            final Map<String, String> targeting = new HashMap<String, String>();
            targeting.put(TargetingParameter.Key.POSTAL_CODE, "10115");
            targeting.put(TargetingParameter.Key.EDUCATION_TYPE, TargetingParameter.Value.EDUCATION_DOCTOR);
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("appId", "28911");
            params.put("adType", "MMBannerAdTop");
            params.put("goalId", "goal-1");
            params.put(TargetingParameter.KEY, targeting);
            // A bad network name or a missing app id would throw IllegalArgumentException here and
            // fail onCreate, since nothing catches it.
            mBanner = AdaptorFactory.createAdaptor("millennial", this, "exampleView", this, params);
            final View banner = mBanner.getNewAd();
            root.addView(banner);

            // The copy is shallow, so both adaptors share the same targeting map object.
            final Map<String, Object> interstitialParams = new HashMap<String, Object>(params);
            // Only the ad type code and the interstitial flag differ from the banner parameters.
            interstitialParams.put("adType", "MMFullScreenAdTransition");
            interstitialParams.put("isInterstitial", "true");
            mInterstitial = AdaptorFactory.createAdaptor("millennial", this, "exampleView", this, interstitialParams);
            // The result arrives later, through didLoad or failedToLoad.
            mInterstitial.precacheInterstitialAd();

            // Runs the load callbacks MMAdView posted; the interstitial's didLoad shows it right
            // away.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("User taps the banner");
            ((ViewGroup) banner).getChildAt(0).performClick();

            System.out.println("Primary host: " + UriConstants.getInstance().getPrimaryHost());
            final Map<String, Object> configuration = new HashMap<String, Object>();
            configuration.put("primaryhost", "http://localhost:8180");
            // The host printed next shows whether UriConstants took the new value.
            ServerConfigurationService.configure(configuration);
            System.out.println("Primary host after configuration: " + UriConstants.getInstance().getPrimaryHost());
        }

        @Override
        protected void onDestroy() {
            mBanner.destroy();
            mInterstitial.destroy();
            super.onDestroy();
        }

        @Override
        public void didLoad(final String networkName, final boolean isInterstitial) {
            System.out.println("didLoad " + networkName + " interstitial=" + isInterstitial);
            if (isInterstitial) {
                // Shows the interstitial as soon as it is cached; banner loads need nothing here
                // because the view is already in the layout.
                mInterstitial.showPrecachedInterstitialAd();
            }
        }

        @Override
        public void failedToLoad(final String networkName, final boolean isInterstitial, final String message) {
            System.out.println("failedToLoad " + networkName + " interstitial=" + isInterstitial);
        }

        @Override
        public void adWasClicked(final String networkName, final boolean isInterstitial) {
            System.out.println("adWasClicked " + networkName + " interstitial=" + isInterstitial);
        }
    }

    @Test
    public void run() {
        // Sends Android log lines, including MMAdView's request lines, to the console alongside
        // the printed steps.
        ShadowLog.stream = System.out;
        // setup() runs create, start and resume; the rest of the chain ends the Activity so that
        // onDestroy runs.
        Robolectric.buildActivity(ExampleActivity.class).setup().pause().stop().destroy();
        // Runs anything still posted to the main looper after the Activity has ended.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
