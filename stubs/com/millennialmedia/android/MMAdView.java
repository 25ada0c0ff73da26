/*
 * A plain stand-in for the Millennial ad library, which no registry serves. It sends no request
 * and shows no real ad: it logs the request it would send and answers from its input, on the main
 * thread. An ad comes when the device has a network connection; a cached ad shows once.
 */
package com.millennialmedia.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class MMAdView extends FrameLayout implements View.OnClickListener {

    /**
     * Hears what happens to the ads of a view.
     */
    public interface MMAdListener {
        void MMAdClickedToNewBrowser(MMAdView adview);

        void MMAdClickedToOverlay(MMAdView adview);

        void MMAdFailed(MMAdView adview);

        void MMAdOverlayLaunched(MMAdView adview);

        void MMAdReturned(MMAdView adview);

        void MMAdRequestIsCaching(MMAdView adview);

        void MMAdCachingCompleted(MMAdView adview, boolean success);
    }

    private static final String TAG = "MMAdView";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mApid;
    private final String mType;
    private MMAdListener mListener;
    private boolean mIgnoresDensityScaling;
    private String mGoalId;
    private Map<String, String> mMetaValues;
    private boolean mCached;
    private boolean mShown;

    public MMAdView(final Activity context, final String apid, final String type, final int refreshInterval) {
        super(context);
        mApid = apid;
        mType = type;
        setOnClickListener(this);
    }

    public void setListener(final MMAdListener listener) {
        mListener = listener;
    }

    public void setIgnoresDensityScaling(final boolean ignoresDensityScaling) {
        mIgnoresDensityScaling = ignoresDensityScaling;
    }

    public void startConversionTrackerWithGoalId(final String goalId) {
        mGoalId = goalId;
    }

    public void setMetaValues(final Map<String, String> metaValues) {
        mMetaValues = metaValues;
    }

    /**
     * Requests an ad to show now: MMAdReturned, or MMAdFailed when offline.
     */
    public void callForAd() {
        final boolean online = logRequest("callForAd");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    mListener.MMAdReturned(MMAdView.this);
                } else {
                    mListener.MMAdFailed(MMAdView.this);
                }
            }
        });
    }

    /**
     * Caches an ad: MMAdRequestIsCaching, then MMAdCachingCompleted.
     */
    public void fetch() {
        final boolean online = logRequest("fetch");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.MMAdRequestIsCaching(MMAdView.this);
                mCached = online;
                mShown = false;
                mListener.MMAdCachingCompleted(MMAdView.this, online);
            }
        });
    }

    /**
     * @return true when an ad is cached and not shown yet
     */
    public boolean check() {
        return mCached && !mShown;
    }

    /**
     * Shows the cached ad once.
     */
    public void display() {
        if (check()) {
            mShown = true;
            Log.i(TAG, "display " + mApid);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.MMAdOverlayLaunched(MMAdView.this);
                }
            });
        }
    }

    @Override
    public void onClick(final View v) {
        if (mListener != null) {
            mListener.MMAdClickedToNewBrowser(this);
        }
    }

    /**
     * Cleanup: answers still pending are dropped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * This stub only logs the request and reads connectivity, unlike the real Millennial SDK,
     * which sends the ad request over the network.
     */
    private boolean logRequest(final String call) {
        Log.i(TAG, call + " apid=" + mApid + " type=" + mType + " ignoresDensityScaling=" + mIgnoresDensityScaling
                + " goalId=" + mGoalId + " meta=" + mMetaValues);
        final NetworkInfo network = ((ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
