/*
 * Hosts the game's main screen and bridges it to the ECUnionSDK platform and its ad objects. Every
 * Activity lifecycle callback is forwarded first to ECUnionSDK and then to each of the six ad
 * objects that exist. onCreate stores this instance in a static field, builds the ads in initAd
 * and starts login. Most entry points are static and reach the instance through that field, so
 * they must run only after onCreate. Reward-video results go back to the script side through
 * JSBridge.callBackToJSOne, and the back key goes through the SDK's quit flow.
 */
package ks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import demo.JSBridge;
import demo.MainActivity;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ks.utils.ScreenUtils;

public class GameMainActivity extends MainActivity {

  private static final String TAG = GameMainActivity.class.getSimpleName();

  /**
   * Set in onCreate and never cleared; every static method below dereferences it without a null
   * check, so calling one before onCreate throws NullPointerException.
   */
  public static GameMainActivity mGameMainActivity;

  //banner
  private ECAd bannerAd;
  /**
   * Last visibility asked for through setBannerShow; the banner's onAdReady re-applies it, so an
   * ad that finishes loading after the request still ends up shown or hidden as asked.
   */
  private boolean mBannerIsShow;
  /**
   * Counts showBannerAdForVisibility(true) calls; a new ad is requested only when the count is a
   * multiple of 5, i.e. on the 1st, 6th, 11th call.
   */
  private long mBannerShowNum = 0;

  //feed
  private ECAd feedAd;
  /**
   * Feed visibility remembered for the feed's onAdReady, same scheme as the banner.
   */
  private boolean mFeedIsShow;
  /**
   * Feed show counter, checked modulo 5 by showFeedAdForVisibility.
   */
  private long mFeedShowNum = 0;

  //infeed
  private ECAd infeedAd;
  /**
   * Infeed visibility remembered for the infeed's onAdReady.
   */
  private boolean mInfeedIsShow;
  /**
   * Infeed show counter, checked modulo 5 by showInfeedAdForVisibility.
   */
  private long mInfeedShowNum = 0;

  //interstitial
  private ECAd interstitialAd;

  //rewardVideo
  private ECAd rewardVideoAd;
  /**
   * Time in ms of the last accepted showRewardVideoAd call; 0 means none yet. Being static, it is
   * shared by every instance and survives Activity re-creation.
   */
  private static long mRewardVideoTime = 0;

  //fullVideo
  private ECAd fullVideoAd;
  /**
   * Time in ms of the last accepted showFullVideoAd call; 0 means none yet.
   */
  private static long mFullVideoTime = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Full-screen mode is applied right after super.onCreate, before any SDK or ad work.
    ScreenUtils.screenFull(this);

    // Must come before initAd and login: loadRewardVideoAd, loadFullVideoAd and login all read
    // this static field.
    mGameMainActivity = this;
    ECUnionSDK.onMainActivityCreate(this);
    Log.d(TAG, "onCreate: " + ECUnionSDK.getChannelId());

    initAd();

    // 登录
    login();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The SDK is notified first, then each ad object that exists; the other lifecycle forwards
    // keep the same order.
    ECUnionSDK.onStart(this);
    if (bannerAd != null) bannerAd.onStart();
    if (interstitialAd != null) interstitialAd.onStart();
    if (rewardVideoAd != null) rewardVideoAd.onStart();
    if (fullVideoAd != null) fullVideoAd.onStart();
    if (feedAd != null) feedAd.onStart();
    if (infeedAd != null) infeedAd.onStart();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    ECUnionSDK.onRestart(this);
    if (bannerAd != null) bannerAd.onRestart();
    if (interstitialAd != null) interstitialAd.onRestart();
    if (rewardVideoAd != null) rewardVideoAd.onRestart();
    if (fullVideoAd != null) fullVideoAd.onRestart();
    if (feedAd != null) feedAd.onRestart();
    if (infeedAd != null) infeedAd.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    ECUnionSDK.onResume(this);
    if (bannerAd != null) bannerAd.onResume();
    if (interstitialAd != null) interstitialAd.onResume();
    if (rewardVideoAd != null) rewardVideoAd.onResume();
    if (fullVideoAd != null) fullVideoAd.onResume();
    if (feedAd != null) feedAd.onResume();
    if (infeedAd != null) infeedAd.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    ECUnionSDK.onPause(this);
    if (bannerAd != null) bannerAd.onPause();
    if (interstitialAd != null) interstitialAd.onPause();
    if (rewardVideoAd != null) rewardVideoAd.onPause();
    if (fullVideoAd != null) fullVideoAd.onPause();
    if (feedAd != null) feedAd.onPause();
    if (infeedAd != null) infeedAd.onPause();
  }
  @Override
  protected void onStop() {
    super.onStop();
    ECUnionSDK.onStop(this);
    if (bannerAd != null) bannerAd.onStop();
    if (interstitialAd != null) interstitialAd.onStop();
    if (rewardVideoAd != null) rewardVideoAd.onStop();
    if (fullVideoAd != null) fullVideoAd.onStop();
    if (feedAd != null) feedAd.onStop();
    if (infeedAd != null) infeedAd.onStop();
  }

  @Override
  protected void onDestroy() {
    // Teardown is the reverse of the other callbacks: the SDK and ads are destroyed before
    // super.onDestroy runs.
    ECUnionSDK.onDestroy(this);
    if (bannerAd != null) bannerAd.onDestroy();
    if (interstitialAd != null) interstitialAd.onDestroy();
    if (rewardVideoAd != null) rewardVideoAd.onDestroy();
    if (fullVideoAd != null) fullVideoAd.onDestroy();
    if (feedAd != null) feedAd.onDestroy();
    if (infeedAd != null) infeedAd.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    ECUnionSDK.onNewIntent(this, intent);
    if (bannerAd != null) bannerAd.onNewIntent(intent);
    if (interstitialAd != null) interstitialAd.onNewIntent(intent);
    if (rewardVideoAd != null) rewardVideoAd.onNewIntent(intent);
    if (fullVideoAd != null) fullVideoAd.onNewIntent(intent);
    if (feedAd != null) feedAd.onNewIntent(intent);
    if (infeedAd != null) infeedAd.onNewIntent(intent);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Only the ad objects receive the saved state here; ECUnionSDK is not called.
    super.onSaveInstanceState(outState);
    if (bannerAd != null) bannerAd.onSaveInstanceState(outState);
    if (interstitialAd != null) interstitialAd.onSaveInstanceState(outState);
    if (rewardVideoAd != null) rewardVideoAd.onSaveInstanceState(outState);
    if (fullVideoAd != null) fullVideoAd.onSaveInstanceState(outState);
    if (feedAd != null) feedAd.onSaveInstanceState(outState);
    if (infeedAd != null) infeedAd.onSaveInstanceState(outState);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ECUnionSDK.onConfigurationChanged(this, newConfig);
    if (bannerAd != null) bannerAd.onConfigurationChanged(newConfig);
    if (interstitialAd != null) interstitialAd.onConfigurationChanged(newConfig);
    if (rewardVideoAd != null) rewardVideoAd.onConfigurationChanged(newConfig);
    if (fullVideoAd != null) fullVideoAd.onConfigurationChanged(newConfig);
    if (feedAd != null) feedAd.onConfigurationChanged(newConfig);
    if (infeedAd != null) infeedAd.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go only to ECUnionSDK; the ad objects are not told.
    ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
  }
  @Override
  public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  /**
   * 初始化广告对象
   */
  public void initAd() {
    //初始化banner广告
    if (bannerAd == null) {
      // Each null check in initAd makes a repeated call keep the ad objects it already has instead
      // of building new ones.
      bannerAd = new ECAd(this, new IECAdListener() {
        @Override
        public void onAdShow() {
          Log.i(TAG, "banner onAdShow");
        }

        @Override
        public void onAdFailed(ECAdError error) {
          Log.i(TAG, "banner onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
          Log.i(TAG, "banner onAdReady");
          // Applies the visibility requested before the ad was ready.
          setBannerShow(mBannerIsShow);
        }

        @Override
        public void onAdClick() {
          Log.i(TAG, "banner onAdClick");
        }

        @Override
        public void onAdDismissed() {
          Log.i(TAG, "banner onAdDismissed");
        }

        @Override
        public void onAdReward() {
          Log.i(TAG, "banner onAdReward");
        }
      }, ECAdType.BANNER);
    }

    //初始化插屏广告
    if (interstitialAd == null) {
      // The interstitial listener only logs; it is shown on demand by showInterstitialAd.
      interstitialAd = new ECAd(this, new IECAdListener() {
        @Override
        public void onAdShow() {
          Log.i(TAG, "interstitial onAdShow");
        }

        @Override
        public void onAdFailed(ECAdError error) {
          Log.i(TAG, "interstitial onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
          Log.i(TAG, "interstitial onAdReady");
        }

        @Override
        public void onAdClick() {
          Log.i(TAG, "interstitial onAdClick");
        }

        @Override
        public void onAdDismissed() {
          Log.i(TAG, "interstitial onAdDismissed");
        }

        @Override
        public void onAdReward() {
          Log.i(TAG, "interstitial onAdReward");
        }
      }, ECAdType.INTERSTITIAL);
    }

    //初始化激励视频广告
    if (rewardVideoAd == null) {
      rewardVideoAd = new ECAd(this, new IECAdListener() {
        @Override
        public void onAdShow() {
          Log.i(TAG, "rewardVideo onAdShow");
          // Set to true here and by the full-video listener; nothing in this file resets it to
          // false.
          isShowVideo = true;
        }

        @Override
        public void onAdFailed(ECAdError error) {
          Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
          Log.i(TAG, "rewardVideo onAdReady");
        }

        @Override
        public void onAdClick() {
          Log.i(TAG, "rewardVideo onAdClick");
        }

        @Override
        public void onAdDismissed() {
          Log.i(TAG, "rewardVideo onAdDismissed");
          // Tells the script side the reward video closed, using the same class name that
          // giveRewardToGame uses.
          JSBridge.callBackToJSOne("fetchRewardVideoAd", "onAdDismissed");
          if (rewardVideoAd != null) {
            // Loads the next reward video at once so a later showRewardVideoAd is likely to find
            // it ready.
            rewardVideoAd.loadAd("1000001495");
          }
        }

        @Override
        public void onAdReward() {
          Log.i(TAG, "rewardVideo onAdReward");
          giveRewardToGame();
        }
      }, ECAdType.REWARDVIDEO);
      // First load right after creation; loadRewardVideoAd reaches the ad through
      // mGameMainActivity, which onCreate has already set.
      loadRewardVideoAd();
    }

    //初始化全屏视频广告
    if (fullVideoAd == null) {
      fullVideoAd = new ECAd(this, new IECAdListener() {
        @Override
        public void onAdShow() {
          Log.i(TAG, "fullVideo onAdShow");
          isShowVideo = true;
        }

        @Override
        public void onAdFailed(ECAdError error) {
          Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
          Log.i(TAG, "fullVideo onAdReady");
        }

        @Override
        public void onAdClick() {
          Log.i(TAG, "fullVideo onAdClick");
        }

        @Override
        public void onAdDismissed() {
          Log.i(TAG, "fullVideo onAdDismissed");
          // Reloads after each dismissal, as the reward video does.
          if (fullVideoAd != null) {
            fullVideoAd.loadAd("1000001490");
          }
        }

        @Override
        public void onAdReward() {
          Log.i(TAG, "rewardVideo onAdReward");
        }
      }, ECAdType.FULLVIDEO);
      // Initial full-video load, done through the static path like the reward video.
      loadFullVideoAd();
    }

    //初始化feed广告
    if (feedAd == null) {
      feedAd = new ECAd(this, new IECAdListener() {
        @Override
        public void onAdShow() {
          Log.i(TAG, "feed onAdShow");
        }

        @Override
        public void onAdFailed(ECAdError error) {
          Log.i(TAG, "feed onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
          Log.i(TAG, "feed onAdReady");
          // Re-applies the feed visibility stored before the ad became ready.
          setFeedShow(mFeedIsShow);
        }

        @Override
        public void onAdClick() {
          Log.i(TAG, "feed onAdClick");
        }

        @Override
        public void onAdDismissed() {
          Log.i(TAG, "feed onAdDismissed");
        }

        @Override
        public void onAdReward() {
          Log.i(TAG, "feed onAdReward");
        }
      }, ECAdType.FEED);
    }

    //初始化信息流广告
    if(infeedAd == null){
      infeedAd = new ECAd(this, new IECAdListener() {
        @Override
        public void onAdShow() {
          Log.i(TAG, "infeed onAdShow");
        }

        @Override
        public void onAdFailed(ECAdError error) {
          Log.i(TAG, "infeed onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
          Log.i(TAG, "infeed onAdReady");
          // Re-applies the infeed visibility stored before the ad became ready.
          setInfeedShow(mInfeedIsShow);
        }

        @Override
        public void onAdClick() {
          Log.i(TAG, "infeed onAdClick");
        }

        @Override
        public void onAdDismissed() {
          Log.i(TAG, "infeed onAdDismissed");
        }

        @Override
        public void onAdReward() {
          Log.i(TAG, "infeed onAdReward");
        }
      }, ECAdType.INFEED);
    }
  }

  /**
   * Public static flag written by the reward and full video onAdShow callbacks.
   */
  public static boolean isShowVideo = false;

  /**
   * Called from the reward video's onAdReward; the game grants the reward when it receives the
   * "onVideoCompletion" callback.
   */
  private void giveRewardToGame() {
    String className = "fetchRewardVideoAd";
    String methodName = "onVideoCompletion";
    JSBridge.callBackToJSOne(className, methodName);
  }

  /**
   * 显示原生feed
   */
  public static void showFeedAdForVisibility(boolean isShow, int adIndex){
    // Visibility is stored and applied first. When showing, a feed ad is requested only when the
    // counter is a multiple of 5: counter 0 requests and becomes 1, counters 1 to 4 only change
    // visibility, and counter 5 requests again. Hiding calls showFeedAd as well and leaves the
    // counter unchanged.
    setFeedShow(isShow);
    if (isShow){
      if (mGameMainActivity.mFeedShowNum % 5 == 0) {
        showFeedAd(adIndex);
      }
      mGameMainActivity.mFeedShowNum++;
    } else {
      showFeedAd(adIndex);
    }
  }

  /**
   * 展示 Feed 类型广告
   */
  public static void showFeedAd(int adIndex) {
    Log.i(TAG,"展示feed广告---->");
    if (mGameMainActivity.feedAd != null) {
      // adIndex selects an entry of AdConstant.FEED_ID; an index outside that array throws
      // ArrayIndexOutOfBoundsException.
      mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID[adIndex]);
    }
  }

  /**
   * 是否展示 feed
   */
  public static void setFeedShow(boolean isShow) {
    // Stored even when feedAd is null, so onAdReady can apply it later.
    mGameMainActivity.mFeedIsShow = isShow;
    if (mGameMainActivity.feedAd != null) {
      Log.i(TAG,"设置feed广告Visibility："+isShow);
      mGameMainActivity.feedAd.setVisibility(isShow);
    }
  }

  /**
   * 加载全屏视频广告
   */
  public static void loadFullVideoAd() {
    // Silently does nothing when the ad object was never built.
    if (mGameMainActivity.fullVideoAd != null) {
      Log.i(TAG,"加载全屏视频广告---->");
      mGameMainActivity.fullVideoAd.loadAd("1000001490");
    }
  }

  /**
   * 展示全屏视频广告
   */
  public static void showFullVideoAd() {
    long currentTimeMillis = System.currentTimeMillis();
    // Throttle: a call within 3000 ms of the last accepted one is ignored. If the last call was
    // accepted at t=10000, a call at t=12500 differs by 2500, which is not above 3000, so it
    // returns; a call at t=13001 proceeds.
    boolean canShow = 0 == mFullVideoTime || currentTimeMillis - mFullVideoTime > 3 * 1000;
    if(!canShow){
      return;
    }
    // Recorded before the readiness check, so an attempt that only triggers a load also starts a
    // new 3 s window.
    mFullVideoTime = currentTimeMillis;

    if (mGameMainActivity.fullVideoAd != null) {
      if (mGameMainActivity.fullVideoAd.isReady()) {
        Log.i(TAG,"展示全屏视频广告...");
        mGameMainActivity.fullVideoAd.showAd("1000001490");
      }else{
        Log.i(TAG, "full video ad is not ready");
        // Nothing is shown on this call; a later call shows the ad once it has loaded.
        mGameMainActivity.fullVideoAd.loadAd("1000001490");
      }
    }
  }

  /**
   * 加载激励视频广告
   */
  public static void loadRewardVideoAd() {
    if (mGameMainActivity.rewardVideoAd != null) {
      Log.i(TAG,"加载激励视频广告---->");
      mGameMainActivity.rewardVideoAd.loadAd("1000001495");
    }
  }

  /**
   * 展示激励视频广告
   */
  public static void showRewardVideoAd() {
    long currentTimeMillis = System.currentTimeMillis();
    // Same 3000 ms throttle as the full video, but a rejected call shows a toast instead of
    // returning silently.
    boolean canShow = 0 == mRewardVideoTime || currentTimeMillis - mRewardVideoTime > 3 * 1000;
    if(!canShow){
      // Posting to the main looper builds and shows the toast on the UI thread, whatever thread
      // called this method.
      new Handler(Looper.getMainLooper()).post(() ->
              Toast.makeText(GameMainActivity.mGameMainActivity,
                      "暂无广告，请稍后再试",
                      Toast.LENGTH_SHORT).show());
      return;
    }
    mRewardVideoTime = currentTimeMillis;

    if (mGameMainActivity.rewardVideoAd != null) {
      if (mGameMainActivity.rewardVideoAd.isReady()) {
        Log.i(TAG, "展示激励视频广告...");
        mGameMainActivity.rewardVideoAd.showAd("1000001495");
      } else {
        // 广告对象当前不可展示，建议尝试加载广告或等待ready状态
        Log.i(TAG, "reward video ad is not ready");
        // The load starts now while the user is told to retry; the next accepted call, at least 3
        // s later, can show the ad.
        mGameMainActivity.rewardVideoAd.loadAd("1000001495");
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(GameMainActivity.mGameMainActivity,
                        "暂无广告，请稍后再试",
                        Toast.LENGTH_SHORT).show());
      }
    }
  }

  /**
   * 展示插屏广告
   */
  public static void showInterstitialAd(int adIndex) {
    if (mGameMainActivity.interstitialAd != null) {
      Log.i(TAG, "展示插屏---->");
      // adIndex selects an entry of AdConstant.INTERSTITIAL_ID; no readiness check or throttle
      // applies.
      mGameMainActivity.interstitialAd.showAd(AdConstant.INTERSTITIAL_ID[adIndex]);
    }
  }

  /**
   * 显示banner
   */
  public static void showBannerAdForVisibility(boolean isShow){
    // Same every-fifth-call scheme as the feed, but hiding only changes visibility and requests no
    // ad.
    setBannerShow(isShow);
    if (isShow){
      if (mGameMainActivity.mBannerShowNum % 5 == 0) {
        showBanner();
      }
      mGameMainActivity.mBannerShowNum++;
    }
  }

  /**
   * 显示banner
   */
  public static void showBanner(){
    if (mGameMainActivity.bannerAd != null){
      Log.i(TAG,"展示banner---->");
      mGameMainActivity.bannerAd.showAd("1000001492");
    }
  }

  /**
   * 设置banner显示隐藏
   */
  public static void setBannerShow(boolean isShow){
    // Kept so the banner's onAdReady can apply it if the ad is not ready yet.
    mGameMainActivity.mBannerIsShow = isShow;
    if (mGameMainActivity.bannerAd != null){
      Log.i(TAG,"设置banner广告Visibility："+isShow);
      mGameMainActivity.bannerAd.setVisibility(isShow);
    }
  }

  /**
   * 显示贴片信息流
   */
  public static void showInfeedAdForVisibility(boolean isShow){
    // Same every-fifth-call scheme as the banner; hiding requests no ad.
    setInfeedShow(isShow);
    if (isShow){
      if (mGameMainActivity.mInfeedShowNum % 5 == 0) {
        showInfeedAd();
      }
      mGameMainActivity.mInfeedShowNum++;
    }
  }

  /**
   * 显示贴片信息流
   */
  public static void showInfeedAd(){
    if (mGameMainActivity.infeedAd != null){
      Log.i(TAG,"展示贴片广告---->");
      mGameMainActivity.infeedAd.showAd("1000001168");
    }
  }

  /**
   * 是否显示贴片信息流
   */
  public static void setInfeedShow(boolean isShow) {
    // Kept for the infeed's onAdReady, as for the banner.
    mGameMainActivity.mInfeedIsShow = isShow;
    if (mGameMainActivity.infeedAd != null) {
      Log.i(TAG,"设置infeed广告Visibility："+isShow);
      mGameMainActivity.infeedAd.setVisibility(isShow);
    }
  }

  /**
   * 拉起支付界面进行支付（sdk 支付接口）
   */
  public static void pay() {
    // Builds a payment with a fresh time-based order id and the fixed pay code "test1"; success
    // and failure are only logged.
    PayInfo payInfo = new PayInfo();
    payInfo.setCpOrderId(getOrderIdByTime());
    payInfo.setPayCode("test1");
    ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
      @Override
      public void onSuccess(PaymentResultInfo paymentResultInfo) {
        Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
      }

      @Override
      public void onFailure(String errMsg) {
        Log.i(TAG, "pay onFailure errMsg=" + errMsg);
      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * 以当前时间加五位随机数生成订单号
   */
  public static String getOrderIdByTime() {
    // The pattern gives 17 digits: date and time down to milliseconds.
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    SecureRandom rand = new SecureRandom();
    // nextInt() % 100000 lies in -99999..99999, so negating a negative value gives 0..99999.
    int rannum = rand.nextInt() % 100000;
    if (rannum < 0) {
      rannum = -rannum;
    }
    // %05d pads the random part to five digits, e.g. 42 becomes "00042", so the id is always 22
    // characters long.
    return String.format("%s%05d", df.format(new Date()), rannum);
  }

  /**
   * 检测是否有漏单
   */
  public static void checkMissingOrders() {
    // Asks the SDK for payments that completed without delivery; results are only logged here.
    ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
      @Override
      public void onSuccess(PaymentResultInfo paymentResultInfo) {
        Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
      }

      @Override
      public void onFailure(String errMsg) {
        Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
      }
    });
  }

  /**
   * 登录
   */
  public static void login(){
    // Started from onCreate. On success it logs the user info and reads the id and name into
    // locals; a null userInfo is skipped.
    ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
      @Override
      public void onSuccess(UserInfo userInfo) {
        Log.i(TAG, "login onSuccess ");
        if (userInfo != null) {
          Log.i(TAG, userInfo.toString());

          String userId = "";
          if (!TextUtils.isEmpty(userInfo.getUserId())) {
            userId = userInfo.getUserId();
          }

          String userName = "";
          if (!TextUtils.isEmpty(userInfo.getUserId())) {
            userName = userInfo.getUserName();
          }
        }
      }

      @Override
      public void onFailure(String errMsg) {
        Log.i(TAG, "login onFailure errMsg=" + errMsg);
      }
    });
  }

  /**
   * 跳转游戏内特殊入口
   */
  public static void jumpSpecialArea() {
    ECUnionSDK.jumpSpecialArea(mGameMainActivity);
  }

  /**
   * 上报数据
   */
  public static void reportUserGameInfoData() {
    // Every field is sent as an empty string.
    Map<String, String> map = new HashMap<>();
    map.put("roleId", "");
    map.put("roleName", "");
    map.put("roleLevel", "");
    map.put("areaId", "");
    map.put("areaName", "");
    map.put("chapter", "");
    map.put("combatValue", "");
    map.put("pointValue", "");
    ECUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
  }

  /**
   * 统计接口
   */
  public static void onEvent(String eventName) {
    ECUnionSDK.onEvent(mGameMainActivity,eventName);
  }

  /**
   * 统计接口
   */
  public static void onEventObject(String eventName) {
    // Each event is sent with the single fixed attribute ss=1.
    Map<String,String> map = new HashMap<>();
    map.put("ss","1");
    ECUnionSDK.onEventObject(mGameMainActivity, eventName,map);
  }

  public static void onEventValue(String eventName,int value ) {
    // Sends an empty attribute map together with the numeric value.
    Map<String,String> map = new HashMap<>();
    ECUnionSDK.onEventValue(mGameMainActivity,eventName,map,value);
  }
  /**
   * 查询订阅状态
   */
  public static void querySubscriptionStatus() {
    // A null list is skipped; a failure message is logged as it is.
    ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
      @Override
      public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
        if (subscriptionInfoList != null) {
          for (int i = 0; i < subscriptionInfoList.size(); i++) {
            EPSubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
            String payCode = subscriptionInfo.getPayCode();
            boolean isSubsValid = subscriptionInfo.isSubsValid();
            String purchaseTime = subscriptionInfo.getPurchaseTime();
            String expirationDate = subscriptionInfo.getExpirationDate();
          }
        }
      }

      @Override
      public void onFailure(String errMsg) {
        Log.i(TAG,errMsg);
      }
    });
  }

  /**
   * 查询订阅记录
   */
  public static void querySubscriptionRecords() {
    // Same handling as querySubscriptionStatus, but isSubsValid is not read for the records.
    ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
      @Override
      public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
        if (subscriptionInfoList != null) {
          for (int i = 0; i < subscriptionInfoList.size(); i++) {
            EPSubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
            String payCode = subscriptionInfo.getPayCode();
            String purchaseTime = subscriptionInfo.getPurchaseTime();
            String expirationDate = subscriptionInfo.getExpirationDate();
          }
        }
      }

      @Override
      public void onFailure(String errMsg) {
        Log.i(TAG,errMsg);
      }
    });
  }

  /**
   * 返回键按下时调用退出接口
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the back key's ACTION_DOWN is consumed; its ACTION_UP and all other keys go on to
    // super.dispatchKeyEvent.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      Log.i(TAG,"调用退出接口---->");
      ECUnionSDK.quit(this, new IECQuitResultListener() {
        @Override
        public void onQuit() {
          // On confirmed quit the Activity finishes, then the process is killed, with System.exit
          // as a further step.
          GameMainActivity.this.finish();
          android.os.Process.killProcess(android.os.Process.myPid());
          System.exit(0);
        }

        @Override
        public void onCancel() {
        }
      });
      // Returning true stops the default back handling; the Activity closes only through onQuit.
      return true;

    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Returns "" for a null context or an empty key, without using defVal. It returns defVal when
   * the key is missing or maps to an empty string, and otherwise returns String.valueOf of the
   * stored value, e.g. an integer 5 gives "5". Any exception, including a null metaData bundle
   * when the manifest declares none, is printed and gives "".
   */
  public static String getMetaDataFromApplication(Context context, String key, String defVal) {
    String valueStr = "";
    if (context == null || TextUtils.isEmpty(key)) {
      return valueStr;
    }
    try {
      ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (appInfo != null) {
        Object value = appInfo.metaData.get(key);
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
          valueStr = defVal;
        } else {
          valueStr = String.valueOf(value);
        }
        return valueStr;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return valueStr;
  }
}
