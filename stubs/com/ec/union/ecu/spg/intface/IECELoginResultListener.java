// Stand-in for the SDK's IECELoginResultListener (the real SDK is not available here).
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.UserInfo;

public interface IECELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String errMsg);
}
