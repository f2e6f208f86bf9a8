package com.garrilix.gecco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garrilix.gecco.database.ManagerDBHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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
        if (ManagerDBHelper.mManagerDBHelper != null) {
            ManagerDBHelper.mManagerDBHelper.closeDB();
        }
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
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the date label, then picks that day (month 0-11) in the day picker it opens.
     */
    public static void pickDay(View dateLabel, int year, int month, int day) {
        dateLabel.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Taps the bottom bar's item of that tab, 0-3.
     */
    public static void showTab(Activity tab, int id) {
        ((ViewGroup) tab.findViewById(R.id.tab_bottom_view)).getChildAt(id).performClick();
        idle();
    }
}
