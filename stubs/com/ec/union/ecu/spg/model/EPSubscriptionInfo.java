// Stand-in for the SDK's subscription record (the real SDK is not available here). The billing
// stand-in answers unpaid, so no record exists.
package com.ec.union.ecu.spg.model;

public class EPSubscriptionInfo {
    private String mPayCode;
    private boolean mSubsValid;
    private String mPurchaseTime;
    private String mExpirationDate;

    public String getPayCode() {
        return mPayCode;
    }

    public boolean isSubsValid() {
        return mSubsValid;
    }

    public String getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }
}
