// Stand-in for the SDK's IECQuerySubsResultListener (the real SDK is not available here).
package com.ec.union.ecu.spg.intface;

import java.util.List;

import com.ec.union.ecu.spg.model.EPSubscriptionInfo;

public interface IECQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList);

    void onFailure(String errMsg);
}
