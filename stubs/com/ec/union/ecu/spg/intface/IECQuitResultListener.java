// Stand-in for the SDK's IECQuitResultListener (the real SDK is not available here).
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
