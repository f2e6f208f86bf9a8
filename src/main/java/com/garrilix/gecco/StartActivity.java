/*
 * Launch screen: sets a transparent, light status bar, hides the top bar from BaseActivity, and on
 * a fresh start fills its container with either a guide page or a start page. initFragment reads a
 * first-start flag through SpUtil, defaulting to true. The first time, it shows GuidePageFragment
 * and stores false, so later calls show StartFragment. After a recreation nothing is re-added,
 * because the fragment manager restores what was there.
 */
package com.garrilix.gecco;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.garrilix.gecco.activity.WebActivity;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.fragment.GuidePageFragment;
import com.garrilix.gecco.fragment.StartFragment;
import com.garrilix.gecco.utils.SpUtil;
import com.garrilix.gecco.utils.StatusBarUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StartActivity extends BaseActivity {

    /**
     * Preference key read through SpUtil; a missing value counts as a first launch because
     * initFragment reads it with default true.
     */
    private final String FIRST_START_KEY = "first_start";

    /**
     * Container in activity_start that holds either the guide page or the start page.
     */
    private final int FRAGMENT_ID = R.id.lly_start_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        StatusBarUtils.setTransparencyBar(this);
        StatusBarUtils.setLightStatusBar(this, true);

        hideTopLayout();

        // After a recreation the fragment manager restores the guide or start page itself.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void getDataAsync() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = "https://service.example/api.php";
        builder.url(url);
        Request request = builder.build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    responseTmp result = gson.fromJson(response.body().string(), responseTmp.class);
                    Log.d("okHttp", "获取数据成功了" + result.url);
                    Log.d("OkHttp", "response.code()==" + response.code());
                    if (result.code == 0) {
                        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("url", result.url);
                        StartActivity.this.startActivity(intent);
                    } else {
                        initFragment();
                    }

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    class responseTmp {
        String url;
        int code;
        String message;
    }

    /**
     * Picks the page from the stored flag. Only the run that finds it true, or missing, gets the
     * guide page.
     */
    private void initFragment() {
        boolean isFirst = SpUtil.getInstance().getBoolean(FIRST_START_KEY, true);

        if (isFirst) {
            showFragment(true);

            // Cleared right after the guide is scheduled, so any later call of initFragment, on
            // this launch or a later one, takes the StartFragment branch.
            SpUtil.getInstance().putBoolean(FIRST_START_KEY, false);
        } else {
            showFragment(false);
        }
    }

    /**
     * Builds a new fragment on each call. It uses add when the container is empty and replace
     * otherwise, so the container never holds the guide and start pages together.
     */
    private void showFragment(boolean isFirstStart) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment currentFragment = manager.findFragmentById(FRAGMENT_ID);

        Fragment startFragment = null ;
        if (isFirstStart) {
            startFragment = new GuidePageFragment();
        } else {
            startFragment = new StartFragment();
        }

        FragmentTransaction transaction = manager.beginTransaction();

        if (currentFragment == null) {
            transaction.add(FRAGMENT_ID, startFragment);
        } else {
            transaction.replace(FRAGMENT_ID, startFragment);
        }

        // commitAllowingStateLoss does not throw if the commit comes after onSaveInstanceState; in
        // that case the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

}
