package com.garrilix.gecco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrilix.gecco.database.ManagerDBHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts screens the way the app does: the launcher from the manifest, the others from the intent
 * the previous screen started.
 */
public class AppTestHelper {

    /**
     * Each test has a new application; the helper of an earlier test points at its old files.
     */
    public static void resetApp() {
        ManagerDBHelper.mManagerDBHelper = null;
        // TabActivity's loading task then runs on the test thread, its result on the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static Activity launch() throws Exception {
        Intent intent = JZBApplication.mApplication.getPackageManager()
                .getLaunchIntentForPackage(JZBApplication.mApplication.getPackageName());
        return start(intent);
    }

    public static Activity startNext(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
