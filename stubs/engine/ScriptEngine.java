// Stand-in for the game engine that runs the game's script (the engine is a host program, not
// rebuilt here): its view is a plain full-screen view, and each script call it gets is logged.
package engine;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class ScriptEngine {
    private static final String TAG = "ScriptEngine";

    private final View mView;

    public ScriptEngine(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(Color.DKGRAY);
        Log.i(TAG, "started");
    }

    public View getView() {
        return mView;
    }

    public void evalString(String script) {
        Log.i(TAG, "evalString " + script);
    }
}
