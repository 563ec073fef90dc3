// Stand-in for the ad SDK's ad types (the real SDK is not available here).
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED
}
