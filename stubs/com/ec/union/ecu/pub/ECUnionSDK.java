// Stand-in for the ad / pay / sign-in SDK's entry point (the real SDK and its services are not
// available here). Every call is logged with its arguments. Sign-in makes a guest; billing always
// answers unpaid.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";
    /** Manifest meta-data that holds the channel id. */
    private static final String CHANNEL_KEY = "EC_CHANNEL_ID";

    private static Application sApplication;

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public static void attachBaseContext(Application application) {
        sApplication = application;
        log("attachBaseContext " + application);
    }

    public static void onApplicationCreate(Application application) {
        log("onApplicationCreate " + application);
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        log("onApplicationConfigurationChanged " + newConfig);
    }

    public static void onApplicationLowMemory(Application application) {
        log("onApplicationLowMemory");
    }

    public static void onApplicationTerminate(Application application) {
        log("onApplicationTerminate");
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate " + activity);
    }

    public static String getChannelId() {
        try {
            return sApplication.getPackageManager().getApplicationInfo(sApplication.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void onStart(Activity activity) {
        log("onStart " + activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart " + activity);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity);
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity);
    }

    public static void onStop(Activity activity) {
        log("onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy " + activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        log("login");
        listener.onSuccess(new UserInfo("guest-" + UUID.randomUUID(), "Guest"));
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        log("pay " + payInfo.getCpOrderId() + " " + payInfo.getPayCode());
        listener.onFailure("unpaid: order " + payInfo.getCpOrderId() + ", pay code " + payInfo.getPayCode());
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log("checkMissingOrders");
        listener.onFailure("no paid order");
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionStatus");
        listener.onSuccess(new ArrayList<>());
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionRecords");
        listener.onSuccess(new ArrayList<>());
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        log("reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventName) {
        log("onEvent " + eventName);
    }

    public static void onEventObject(Activity activity, String eventName, Map<String, String> data) {
        log("onEventObject " + eventName + " " + data);
    }

    public static void onEventValue(Activity activity, String eventName, Map<String, String> data, int value) {
        log("onEventValue " + eventName + " " + data + " " + value);
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        log("quit");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onQuit())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .show();
    }
}
