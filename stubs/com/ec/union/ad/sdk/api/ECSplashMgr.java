// Stand-in for the ad SDK's splash manager (the real SDK and its ad network are not available
// here): the splash ad shows and ends at once, then the entry activity is started.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final String TAG = "ECSplashMgr";
    private static final ECSplashMgr sInstance = new ECSplashMgr();

    Activity mActivity;
    private IECAdListener mListener;
    private String mEntryClsNm;

    public static ECSplashMgr getInstance() {
        return sInstance;
    }

    public void createSplash(IECAdListener listener) {
        Log.i(TAG, "createSplash");
        mListener = listener;
    }

    public void setSplashEntryClsNm(String clsNm) {
        Log.i(TAG, "setSplashEntryClsNm " + clsNm);
        mEntryClsNm = clsNm;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id);
        if (TextUtils.isEmpty(id)) {
            mListener.onAdFailed(new ECAdError("splash: empty ad id"));
        } else {
            mListener.onAdReady();
            mListener.onAdShow();
            mListener.onAdDismissed();
        }
        mActivity.startActivity(new Intent().setClassName(mActivity, mEntryClsNm));
        mActivity.finish();
    }
}
