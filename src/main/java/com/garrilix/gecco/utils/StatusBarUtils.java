/*
 * Adjusts an activity window's status bar: making it transparent with the content laid out beneath
 * it, switching its icons dark or light, or colouring it from a resource. setTransparencyBar
 * replaces the whole system UI flag set while setLightStatusBar keeps the other flags, so
 * setTransparencyBar must come first or it clears the light-bar setting.
 */
package com.garrilix.gecco.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * The page is drawn under a transparent status bar.
     */
    public static void setTransparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The window must draw the system bar background itself for setStatusBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param dark true for dark status bar icons and text, on a light bar
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the flags already set are kept.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // getColor(int) resolves the colour from the activity's resources without a theme.
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
    }
}
