/*
 * Static contact page: shows activity_connect_ous under a title bar with a white, light status
 * bar. Its back arrow finishes the activity.
 */
package com.garrilix.gecco.activity;

import android.os.Bundle;
import android.view.View;

import com.garrilix.gecco.R;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.utils.StatusBarUtils;

public class ConnectOusActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.activity_connect_ous);

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("联系我们");
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
