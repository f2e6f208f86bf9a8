/*
 * Gives every screen a shared frame: onCreate sets activity_base and caches the top bar's views
 * and the content container, then subclasses inflate their own layout into that container with
 * addMidView. The remaining methods change the cached bar views or show and dismiss a blocking
 * progress dialog. All of them use the cached fields, so subclasses must call super.onCreate
 * before calling any of them.
 */
package com.garrilix.gecco.foundation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.gecco.R;

/**
 * Base of every screen: a top bar (back control, title, right text) over a container that holds
 * the page's own layout.
 */
public class BaseActivity extends FragmentActivity {

    private View mRlyTop;
    private TextView mTxtTopLeft, mTxtTopTitle, mTxtTopRight;
    private ViewGroup mFlyContent;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        mRlyTop = findViewById(R.id.rly_top);
        mTxtTopLeft = findViewById(R.id.txt_top_left);
        mTxtTopTitle = findViewById(R.id.txt_top_title);
        mTxtTopRight = findViewById(R.id.txt_top_right);
        mFlyContent = findViewById(R.id.fly_base_content);
    }

    public void addMidView(int layoutId) {
        // attachToRoot true adds the inflated layout straight into the container; a second call
        // adds a second layout beside the first.
        getLayoutInflater().inflate(layoutId, mFlyContent, true);
    }

    public void hideTopLayout() {
        // GONE, not INVISIBLE, so the bar takes no space and the content moves up.
        mRlyTop.setVisibility(View.GONE);
    }

    public void setTopTitle(String title) {
        mTxtTopTitle.setText(title);
    }

    /**
     * true gives a white bar; the default bar is theme_yellow_color. The bar's text stays dark on both.
     */
    public void setTopStyle(boolean isWhite) {
        mRlyTop.setBackgroundResource(isWhite ? R.color.white : R.color.theme_yellow_color);
    }

    public void showTopLeftLayout(View.OnClickListener listener) {
        // The left and right controls are made visible only here; no method here hides them again.
        mTxtTopLeft.setVisibility(View.VISIBLE);
        mTxtTopLeft.setOnClickListener(listener);
    }

    public void showTopRightLayout(View.OnClickListener listener) {
        mTxtTopRight.setVisibility(View.VISIBLE);
        mTxtTopRight.setOnClickListener(listener);
    }

    public void showProcessDialog() {
        // Indeterminate and not cancelable by back or outside touch, so it stays up until
        // dismissProcessDialog runs.
        mProgressDialog = ProgressDialog.show(this, null, "加载中…", true, false);
    }

    public void dismissProcessDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field makes a second dismiss call do nothing.
            mProgressDialog = null;
        }
    }
}
