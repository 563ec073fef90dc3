package ks.utils;

import android.util.Log;

/**
 * Tags are "[module]" + sTAG, e.g. d("Net", "x") logs under "[Net]LogUtil" by default.
 */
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
     * Until this is called, logging stays on; passing true silences every method.
     */
    public static void init(String tag, boolean isRelease) {
        sTAG = tag;
        sIsRelease = isRelease;
    }

    public static void d(String moudle, String text) {
        if (!sIsRelease) {
            Log.d("[" + moudle + "]" + sTAG, text);
        }
    }

    public static void v(String moudle, String text) {
        if (!sIsRelease) {
            Log.v("[" + moudle + "]" + sTAG, text);
        }
    }

    public static void w(String moudle, String text) {
        if (!sIsRelease) {
            Log.w("[" + moudle + "]" + sTAG, text);
        }
    }

    public static void i(String moudle, String text) {
        if (!sIsRelease) {
            Log.i("[" + moudle + "]" + sTAG, text);
        }
    }

    public static void e(String moudle, String text) {
        if (!sIsRelease) {
            Log.e("[" + moudle + "]" + sTAG, text);
        }
    }
}
