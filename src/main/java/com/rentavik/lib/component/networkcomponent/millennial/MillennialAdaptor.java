/*
 * Builds Millennial MMAdView ad views from server parameters and hands them to the host as banners
 * or interstitials. checkParameters stores the server parameters in a MillennialConfigurator, and
 * each later load reads the app id, ad type code, density flag, goal id and interstitial flag from
 * it. getNewAd creates, configures and requests a view with a lifecycle adaptor around a
 * MillennialListener attached, then returns it wrapped in a FocusAwareLayout.
 * precacheInterstitialAd instead fetches into a separate slot that showPrecachedInterstitialAd
 * displays once. Both slots are discarded whenever they are replaced and again in destroy.
 */
package com.rentavik.lib.component.networkcomponent.millennial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentavik.lib.component.AbstractAdaptor;
import com.rentavik.lib.component.IRentavikAdaptor;
import com.rentavik.lib.component.networkcomponent.FocusAwareLayout;
import com.millennialmedia.android.MMAdView;

import java.util.Map;
import java.util.Random;

/**
 * A simple adaptor for the Millennial library.
 */
final class MillennialAdaptor extends AbstractAdaptor {

	/**
	 * Shared by every adaptor instance and used only for view ids in the range 0 to 999, so two
	 * views can receive the same id.
	 */
	private static final Random RANDOM = new Random();
    /**
     * Millennial network name.
     */
    static final String NETWORK_NAME = "millennial";

    /**
     * Package-visible so MillennialListener can read the interstitial flag when it reports events;
     * checkParameters fills it, and getNewAd, precacheInterstitialAd and getAdType all read from
     * it.
     */
    final MillennialConfigurator mConfigurator;

    /**
     * The last generated MMAdView.
     */
	private ClickSafeMillennial mView;
	/**
	 * Holds an interstitial fetched by precacheInterstitialAd until showPrecachedInterstitialAd
	 * displays it, and is null when nothing is pending; getNewAd, a new precache and destroy each
	 * discard it.
	 */
	private ClickSafeMillennial mInterstitialCachedView;
	/**
	 * Each input callback calls MMAdView inside a try/catch, so an exception thrown by the library
	 * view is logged as a warning with its stack trace instead of reaching the caller; the boolean
	 * handlers then return true, reporting the event as handled.
	 */
	private static class ClickSafeMillennial extends MMAdView{
	    private final static String TAG = "ClickSafeMillennial";
	    /**
	     * createComponent is the only caller and always passes -1 as refreshInterval.
	     */
	    ClickSafeMillennial(final Activity context, final String apid, final String type, final int refreshInterval){
	        super(context, apid, type, refreshInterval);
	    }
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        try {
	            return super.onTouchEvent(event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }
	    @Override
	    public void onClick(final View v) {
	        try {
	            super.onClick(v);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	    }
	    @Override
	    public boolean onTrackballEvent(final MotionEvent event)  {
	        try {
	            return super.onTrackballEvent(event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }

	    @Override
	    public boolean onInterceptTouchEvent(final MotionEvent ev) {
	        try {
	            return super.onInterceptTouchEvent(ev);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        // Returning true after a failure tells the parent to intercept, so the rest of the
	        // gesture goes to this view's onTouchEvent, which is guarded the same way.
	        return true;
	    }

	    @Override
	    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	        try {
	            return super.onKeyDown(keyCode, event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }

	    @Override
	    public boolean onKeyMultiple(final int keyCode, final int repeatCount, final KeyEvent event) {
	        try {
	            return super.onKeyMultiple(keyCode, repeatCount, event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }

	    @Override
	    public boolean onKeyPreIme(final int keyCode, final KeyEvent event)  {
	        try {
	            return super.onKeyPreIme(keyCode, event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }

	    @Override
	    public boolean onKeyUp(final  int keyCode, final  KeyEvent event) {
	        try {
	            return super.onKeyUp(keyCode, event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }
	    @Override
	    public boolean onKeyShortcut(final int keyCode, final KeyEvent event) {
	        try {
	            return super.onKeyShortcut(keyCode, event);
	        } catch (Exception e) {
	            LOG.logWarning(TAG, Log.getStackTraceString(e));
	        }
	        return true;
	    }
	    /**
	     * Discard this view.
	     * Detaches it manually if it is not attached to a window.
	     */
	    void discard() {
	        // A null window token means the view is not attached, so the detach callback is
	        // invoked by hand; an attached view gets that call from the framework when it is
	        // removed.
	        if (getWindowToken() == null) {
	            onDetachedFromWindow();
	        }
	    }

	}
    /**
     * Creates a new adaptor
     *
     * @param context  a context
     * @param viewId   the view Id of the Rentavik view itself
     */
    MillennialAdaptor(final Context context, final String viewId) {
        super(context, viewId);

        // The tag joins the view id and the class name, e.g. view id "top" gives "top
        // MillennialAdaptor", and the configurator and every listener log under it.
        this.mTag = viewId + " " + MillennialAdaptor.class.getSimpleName();
        this.mConfigurator = new MillennialConfigurator(mTag);

    }

    @Override
    protected void checkParameters(final Map<String, ?> paramsFromServer) throws IllegalArgumentException {
        // No checks are made here; both validation and storage are left to initConfigurator.
        mConfigurator.initConfigurator(paramsFromServer);
    }

	private ClickSafeMillennial createComponent() {
		// The context is cast to Activity, so an adaptor built with any other Context throws
		// ClassCastException here when its first view is created.
		final ClickSafeMillennial component = new ClickSafeMillennial((Activity) getContext(),
		        mConfigurator.getAppId(), mConfigurator.getAdTypeCode(), -1);
		component.setIgnoresDensityScaling(mConfigurator.isIgnoreDensity());
		return component;
	}


    @Override
    public IRentavikAdaptor.RentavikAdType getAdType() {
        return mConfigurator.isInterstitial() ? IRentavikAdaptor.RentavikAdType.INTERSTITIAL_AD_TYPE
                : IRentavikAdaptor.RentavikAdType.BANNER_AD_TYPE;
    }

    @Override
    public String getNetworkName() {
        return NETWORK_NAME;
    }

    @Override
    public View getNewAd() {
        // Both the shown view and any pending precached interstitial are discarded and the precache
        // cleared, so a load here drops an unshown precache.
        discardView(mView);
        discardView(mInterstitialCachedView);
        mInterstitialCachedView = null;
        mView = createComponent();
        mConfigurator.configure(mView);
        // A null goal id skips conversion tracking for this view.
        final String goalId = mConfigurator.getGoalId();
		if (goalId != null) {
        	mView.startConversionTrackerWithGoalId(goalId);
        }
		mView.setId(RANDOM.nextInt(1000));
        // Each view gets its own listener and lifecycle adaptor; the listener holds this adaptor
        // only through a weak reference.
        MillenialLifecycleAdaptor adaptor = new MillenialLifecycleAdaptor(new MillennialListener(this, mTag),
                getViewId());
        // Uses the configured flag.
        if (mConfigurator.isInterstitial()) {
            setInterstitialLifecycle(adaptor);
        } else {
            setBannerLifecycle(adaptor);
        }
        mView.setListener(adaptor);
		// The request goes out only after the listener is attached, so its result reaches the
		// adaptor listener through MillennialListener.
		mView.callForAd();
        // The caller receives the FocusAwareLayout wrapper, while mView keeps the inner MMAdView
        // so it can be discarded later.
        return wrap(mView);
    }
    /**
     * Accepts null so callers can pass an empty slot, e.g. mView before the first load.
     */
    private static void discardView(ClickSafeMillennial view) {
        if (view != null) {
            view.discard();
        }
    }


    private View wrap(final View view) {
        // Keeps the resolved width and other settings and overrides only the height, so the
        // container sizes to the ad's content.
        final ViewGroup.LayoutParams params = getLayoutParamsResolver().resolveParameters();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);

        return new FocusAwareLayout(getContext(), view);
    }

    /**
     * Loads a new ad the same way as {@link #getNewAd()}.
     *
     * @return the wrapped ad view
     */
    @Override
    public View precacheAd() {
        // This path calls callForAd on the shown slot and returns a view, unlike
        // precacheInterstitialAd, which fetches into the separate slot and returns nothing.
        return getNewAd();
    }

	@Override
	public void precacheInterstitialAd() {
        // Only the precache slot is replaced; mView and the view already shown are left as they
        // are.
        discardView(mInterstitialCachedView);
        mInterstitialCachedView = createComponent();
        mConfigurator.configure(mInterstitialCachedView);
        final String goalId = mConfigurator.getGoalId();
		if (goalId != null) {
			mInterstitialCachedView.startConversionTrackerWithGoalId(goalId);
        }
		mInterstitialCachedView.setId(RANDOM.nextInt(1000));
        MillenialLifecycleAdaptor adaptor = new MillenialLifecycleAdaptor(new MillennialListener(this, mTag),
                getViewId());
        if (mConfigurator.isInterstitial()) {
            setInterstitialLifecycle(adaptor);
        } else {
            setBannerLifecycle(adaptor);
        }
        mInterstitialCachedView.setListener(adaptor);
		// fetch loads without displaying; the outcome arrives in
		// MillennialListener.MMAdCachingCompleted, which reports didLoad only for an interstitial
		// configuration.
		mInterstitialCachedView.fetch();
	}

	@Override
	public void showPrecachedInterstitialAd() {
        // Displays the pending view once and clears the slot, so a second call before another
        // precache does nothing.
        if (mInterstitialCachedView != null) {
            mInterstitialCachedView.display();
            mInterstitialCachedView = null;
        }
	}

    @Override
    public boolean supports(final String adType) {
        // Accepts any ad type string, null included; the choice between banner and interstitial
        // comes from the configurator instead.
        return true;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then both slots are discarded and cleared so no
        // MMAdView stays referenced, and the configurator's ad type is reset to null last.
        super.destroy();
        discardView(mView);
        mView = null;
        discardView(mInterstitialCachedView);
        mInterstitialCachedView = null;
        mConfigurator.setAdType(null);
    }
}
