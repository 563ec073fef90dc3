package ks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does: the launcher activity from the manifest, then each activity it
 * starts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches the app and returns each activity started, in order. */
    static List<ActivityController<? extends Activity>> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        while (intent != null) {
            System.out.println("start " + intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup());
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(started.get(started.size() - 1).get()).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void start() throws Exception {
        launch();
    }
}
