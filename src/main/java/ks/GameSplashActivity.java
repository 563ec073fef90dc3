/*
 * Opens the game through a splash ad. On creation it goes full screen and registers a listener
 * that only logs each ad event. It then names GameMainActivity as the entry activity and shows the
 * ad for the single SPLASH_ID placement. The listener and entry class are set before showSplash,
 * so both are in place when the ad is requested.
 */
package ks;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import ks.utils.ScreenUtils;

public class GameSplashActivity extends ECSplashActivity {

    private static final String TAG = GameSplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the splash ad is created or shown.
        ScreenUtils.screenFull(this);

        //创建开屏广告
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            // Each callback only logs through the TAG above and does not change the flow.
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        //配置Splash游戏入口Activity类
        ECSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());
        //展示开屏广告
        showSplash();
    }

    /**
     * Must run after createSplash and setSplashEntryClsNm, which are done first in onCreate.
     */
    private void showSplash() {
        ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}
