/*
 * Splash page that spins a progress wheel tinted with the theme yellow for 2000 ms, then opens
 * TabActivity and finishes the host activity. The delayed step is posted on a main-looper Handler
 * from onCreateView. onDestroyView clears every pending callback on that Handler, so if the view
 * is destroyed before the delay ends, the spinner-stop and navigation step never run.
 */
package com.garrilix.gecco.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.ProgressHelper;

import com.garrilix.gecco.R;
import com.garrilix.gecco.TabActivity;

import java.util.Timer;

public class StartFragment extends Fragment {

    private Timer mTimer;
    private ProgressHelper mProgressHelper;
    private Activity mActivity;
    /**
     * Bound to the main looper, so the delayed Runnable runs on the UI thread, where it can touch
     * the progress wheel and start an activity.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        mActivity = getActivity();
        View itemView = inflater.inflate(R.layout.rly_start_page_fragment, parentView, false);
        mProgressHelper = new ProgressHelper(mActivity);
        mProgressHelper.setProgressWheel(itemView.findViewById(R.id.progressWheel));
        mProgressHelper.setBarColor(getResources().getColor(R.color.theme_yellow_color));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //停止旋转动画
                mProgressHelper.stopSpinning();
                //进入主页
                goToMainPage();
            }
        }, 2000);
        return itemView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes all callbacks and messages on this Handler, which cancels the
        // pending 2000 ms navigation.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void goToMainPage() {
        Intent intent = new Intent(mActivity, TabActivity.class);
        startActivity(intent);
        mActivity.finish();
    }
}
