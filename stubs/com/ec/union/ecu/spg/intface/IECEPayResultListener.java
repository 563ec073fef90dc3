// Stand-in for the SDK's IECEPayResultListener (the real SDK is not available here).
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.PaymentResultInfo;

public interface IECEPayResultListener {
    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onFailure(String errMsg);

    void onCancel();
}
