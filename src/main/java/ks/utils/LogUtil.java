/*
 * Static wrapper over android.util.Log that drops all output while sIsRelease is true. Each
 * message is tagged as the module in brackets followed by the global tag. Both settings are shared
 * mutable statics. Until init runs, logging is on and the tag is "LogUtil".
 */
package ks.utils;

import android.util.Log;

public class LogUtil {

    /**
     * 全局log开关，是否release
     */
    public static boolean sIsRelease = false;

    /**
     * 默认log分类TAG
     */
    public static String sTAG = "LogUtil";

    /**
     * Replaces both globals, so it affects every later call from anywhere in the app.
     */
    public static void init(String tag, boolean isRelease) {
        sTAG = tag;
        sIsRelease = isRelease;
    }

    public static void d(String module, String text) {
        if (!sIsRelease) {
            // For example, module "Ad" with sTAG "Game" gives the tag "[Ad]Game".
            Log.d("[" + module + "]" + sTAG, text);
        }
    }

    public static void v(String module, String text) {
        if (!sIsRelease) {
            Log.v("[" + module + "]" + sTAG, text);
        }
    }

    public static void w(String module, String text) {
        if (!sIsRelease) {
            Log.w("[" + module + "]" + sTAG, text);
        }
    }

    public static void i(String module, String text) {
        if (!sIsRelease) {
            Log.i("[" + module + "]" + sTAG, text);
        }
    }

    public static void e(String module, String text) {
        if (!sIsRelease) {
            Log.e("[" + module + "]" + sTAG, text);
        }
    }
}
