package demo;

import android.app.Activity;
import android.os.Bundle;

import engine.ScriptEngine;

/**
 * Hosts the game: starts the engine that runs the game's script and shows its view.
 */
public class MainActivity extends Activity {

    /**
     * The running engine, which JSBridge hands the game's calls to.
     */
    static ScriptEngine sEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sEngine = new ScriptEngine(this);
        setContentView(sEngine.getView());
    }
}
