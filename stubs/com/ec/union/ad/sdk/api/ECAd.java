// Stand-in for the ad SDK's ad object (the real SDK and its ad network are not available here):
// no ad is fetched or drawn; each call is logged, and a load or show is answered through the
// listener on the main looper, as a network answer would come.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private static final String TAG = "ECAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IECAdListener mListener;
    private final ECAdType mType;
    private boolean mReady;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        mListener = listener;
        mType = type;
        Log.i(TAG, type + " created");
    }

    public void loadAd(String id) {
        Log.i(TAG, mType + " loadAd " + id);
        mHandler.post(() -> {
            if (TextUtils.isEmpty(id)) {
                mListener.onAdFailed(new ECAdError(mType + ": empty ad id"));
                return;
            }
            mReady = true;
            mListener.onAdReady();
        });
    }

    public void showAd(String id) {
        Log.i(TAG, mType + " showAd " + id);
        if (!mReady) {
            loadAd(id);
        }
        mHandler.post(() -> {
            if (!mReady) {
                return;
            }
            mListener.onAdShow();
            if (mType == ECAdType.REWARDVIDEO) {
                mListener.onAdReward();
            }
            if (mType == ECAdType.REWARDVIDEO || mType == ECAdType.FULLVIDEO || mType == ECAdType.INTERSTITIAL) {
                mReady = false;
                mListener.onAdDismissed();
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, mType + " setVisibility " + visible);
    }

    public void onStart() {
        Log.i(TAG, mType + " onStart");
    }

    public void onRestart() {
        Log.i(TAG, mType + " onRestart");
    }

    public void onResume() {
        Log.i(TAG, mType + " onResume");
    }

    public void onPause() {
        Log.i(TAG, mType + " onPause");
    }

    public void onStop() {
        Log.i(TAG, mType + " onStop");
    }

    public void onDestroy() {
        Log.i(TAG, mType + " onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, mType + " onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, mType + " onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, mType + " onConfigurationChanged");
    }
}
