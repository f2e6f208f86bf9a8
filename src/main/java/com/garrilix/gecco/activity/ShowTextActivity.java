/*
 * Generic text page filled entirely from the launching Intent. The pageTitle extra becomes the
 * title bar text, subTitle and content fill their text views, and isShowDate decides whether the
 * date view appears. The back arrow finishes the activity.
 */
package com.garrilix.gecco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.utils.StatusBarUtils;

public class ShowTextActivity extends BaseActivity {

    private TextView mTxtSubTitle, mTxtContent, mTxtCompany, mTxtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.activity_show_text);

        StatusBarUtils.setLightStatusBar(this, true);

        mTxtSubTitle = findViewById(R.id.txt_sub_title);
        mTxtContent = findViewById(R.id.txt_content);
        mTxtCompany = findViewById(R.id.txt_company_name);
        mTxtDate = findViewById(R.id.txt_date);

        Intent intent = getIntent();
        String pageTitle = intent.getStringExtra("pageTitle");
        setTopTitle(pageTitle);
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String subTitle = intent.getStringExtra("subTitle");
        mTxtSubTitle.setText(subTitle);

        String content = intent.getStringExtra("content");
        mTxtContent.setText(content);

        // Defaults to false when the extra is missing. GONE also removes the date view's space
        // from the layout.
        boolean isShowDate = intent.getBooleanExtra("isShowDate", false);
        mTxtDate.setVisibility(isShowDate ? View.VISIBLE : View.GONE);
    }
}
