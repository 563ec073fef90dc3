// Stand-in for the SDK's pay request (the real SDK is not available here).
package com.ec.union.ecu.spg.model;

public class PayInfo {
    private String mCpOrderId;
    private String mPayCode;

    public String getCpOrderId() {
        return mCpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        mCpOrderId = cpOrderId;
    }

    public String getPayCode() {
        return mPayCode;
    }

    public void setPayCode(String payCode) {
        mPayCode = payCode;
    }
}
