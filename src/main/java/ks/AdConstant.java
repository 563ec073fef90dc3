package ks;

/**
 * 广告常量信息
 */

public class AdConstant {

    // 视频
    public static final String FULLVIDEO_ID = "YOUR_FULLVIDEO_ID";
    // 信息流
    public static final String[] FEED_ID = {"YOUR_FEED_ID_1", "YOUR_FEED_ID_2"};
    // 插屏
    public static final String[] INTERSTITIAL_ID = {"YOUR_INTERSTITIAL_ID_1", "YOUR_INTERSTITIAL_ID_2", "YOUR_INTERSTITIAL_ID_3"};
    // 横幅
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    // 开屏
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";
    // 激励
    public static final String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_ID";
    // 原生
    public static final String INFEED_ID = "YOUR_INFEED_ID";
}
