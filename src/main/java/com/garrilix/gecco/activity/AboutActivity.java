/*
 * Static about page: shows activity_about under a title bar with a white, light status bar. Its
 * back arrow finishes the activity.
 */
package com.garrilix.gecco.activity;

import android.os.Bundle;
import android.view.View;

import com.garrilix.gecco.R;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.utils.StatusBarUtils;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.activity_about);

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("关于");
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
