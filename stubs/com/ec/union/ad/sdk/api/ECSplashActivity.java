// Stand-in for the ad SDK's splash activity (the real SDK is not available here): it only hands
// itself to ECSplashMgr, which shows the splash and opens the game's entry activity.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().mActivity = this;
    }
}
