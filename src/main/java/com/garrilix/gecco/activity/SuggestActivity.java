/*
 * Feedback screen with a text field and a submit label, under a title bar with a white, light
 * status bar. Its back arrow finishes the activity.
 */
package com.garrilix.gecco.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.utils.StatusBarUtils;
import com.garrilix.gecco.utils.ViewUtils;

public class SuggestActivity extends BaseActivity {

    private EditText mEdtSuggest;
    private TextView mTxtCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.lly_mine_suggest);

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("反馈");
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEdtSuggest = findViewById(R.id.edt_suggest);
        mTxtCommit = findViewById(R.id.txt_suggest_commit);
        mTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input made only of whitespace counts as empty: it gets the
                // prompt toast and the screen stays open. Any other text shows the success toast
                // and closes the screen.
                String suggest = mEdtSuggest.getText().toString().trim();

                if (TextUtils.isEmpty(suggest)) {
                    ViewUtils.showToast("提交前请输入有效字符。");
                    return;
                }

                ViewUtils.showToast("提交成功");
                finish();
            }
        });
    }
}
