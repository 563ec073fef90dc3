// Stand-in for the ad SDK's error (the real SDK is not available here): says why an ad failed.
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final String mMessage;

    public ECAdError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "ECAdError{" + mMessage + "}";
    }
}
