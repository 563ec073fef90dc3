package demo;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls from the Java side into the game's script.
 */
public class JSBridge {

    /**
     * Runs className.methodName() in the game's script, on the UI thread.
     */
    public static void callBackToJSOne(String className, String methodName) {
        final String script = className + "." + methodName + "()";
        new Handler(Looper.getMainLooper()).post(() -> MainActivity.sEngine.evalString(script));
    }
}
