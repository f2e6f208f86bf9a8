/*
 * Stores the running Application instance in a static field when the process starts, so other code
 * can reach it.
 */
package com.garrilix.gecco;

import android.app.Application;

public class JZBApplication extends Application {

    public static JZBApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();

        mApplication = this;
    }

}
