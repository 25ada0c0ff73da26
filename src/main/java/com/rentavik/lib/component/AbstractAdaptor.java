/*
 * Holds the state every network adaptor shares: the Activity context, the Rentavik view id, the
 * listener the application hands in, and the lifecycle objects of the current banner and
 * interstitial ad. AdaptorFactory builds a subclass through its (Context, String) constructor,
 * then sets the listener, then calls checkParameters, so a subclass constructor runs while the
 * listener is still null. Subclasses record their live ads with the two lifecycle setters, and
 * destroy drops both references.
 */
package com.rentavik.lib.component;

import android.content.Context;

import com.rentavik.lib.util.LoggerExt;

import java.util.Map;

/**
 * The base of the network adaptors.
 */
public abstract class AbstractAdaptor implements IRentavikAdaptor {

    protected static final LoggerExt LOG = LoggerExt.getInstance();

    /**
     * One resolver serves every adaptor because resolveParameters keeps no state and builds new
     * parameters on each call.
     */
    private static final LayoutParamsResolver LAYOUT_PARAMS_RESOLVER = new LayoutParamsResolver();

    private final Context mContext;
    private final String mViewId;
    private IAdaptorListener mAdaptorListener;
    /**
     * Package-private, so tests in this package read and clear these fields directly.
     */
    IAdLifecycle mBannerLifecycle;
    IAdLifecycle mInterstitialLifecycle;

    /**
     * The log tag.
     */
    protected String mTag;

    /**
     * @param context a context
     * @param viewId  the view Id of the Rentavik view itself
     */
    protected AbstractAdaptor(final Context context, final String viewId) {
        mContext = context;
        mViewId = viewId;
    }

    /**
     * Reads the server parameters of the network.
     *
     * @param paramsFromServer the parameters
     * @throws IllegalArgumentException when they lack what the adaptor needs
     */
    protected abstract void checkParameters(Map<String, ?> paramsFromServer) throws IllegalArgumentException;

    protected Context getContext() {
        return mContext;
    }

    protected String getViewId() {
        return mViewId;
    }

    public IAdaptorListener getAdaptorListener() {
        return mAdaptorListener;
    }

    /**
     * Package-private; in the shown code only AdaptorFactory calls it, and it does so before
     * checkParameters.
     */
    void setAdaptorListener(final IAdaptorListener listener) {
        mAdaptorListener = listener;
    }

    protected LayoutParamsResolver getLayoutParamsResolver() {
        return LAYOUT_PARAMS_RESOLVER;
    }

    protected void setBannerLifecycle(final IAdLifecycle lifecycle) {
        mBannerLifecycle = lifecycle;
    }

    protected void setInterstitialLifecycle(final IAdLifecycle lifecycle) {
        mInterstitialLifecycle = lifecycle;
    }

    @Override
    public void destroy() {
        mBannerLifecycle = null;
        mInterstitialLifecycle = null;
    }
}
