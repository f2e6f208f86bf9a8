/*
 * Small UI helpers bound to the application object: a short toast, a debug log under the tag
 * gecco, a dp-to-pixel conversion, and a day picker dialog opened with a start date and a result
 * callback.
 */
package com.garrilix.gecco.utils;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.gecco.JZBApplication;
import com.garrilix.gecco.widget.SelectDayDialogFragment;

public class ViewUtils {

    public static void showToast(String message) {
        // Uses the application object, so it can be called without an activity.
        Toast.makeText(JZBApplication.mApplication, message, Toast.LENGTH_SHORT).show();
    }

    public static void defaultLog(String message) {
        Log.d("gecco", message);
    }

    public static int dip2px(float dpValue) {
        float density = JZBApplication.mApplication.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Opens the day picker at the given date (month 1-12).
     */
    public static void showSelectDayDialog(FragmentActivity activity, String year, String month, String day,
                                           SelectDayDialogFragment.OnSelectDayCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putString("day", day);
        SelectDayDialogFragment fragment = new SelectDayDialogFragment();
        fragment.setArguments(bundle);
        fragment.setOnSelectDayCallback(callback);
        // Each call adds a new dialog under this tag.
        fragment.show(activity.getSupportFragmentManager(), "select_day_dialog");
    }
}
