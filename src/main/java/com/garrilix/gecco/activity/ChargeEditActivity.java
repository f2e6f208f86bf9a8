/*
 * Entry form for one bill record. It needs a BillTypeBean extra named typeInfo and closes at once
 * with a toast if that extra is missing. The date starts at today and the day picker can change
 * it. The commit button runs commitRecord, which validates the amount and the description, then
 * writes the record through ManagerDBHelper. The screen closes only when the write succeeds. The
 * top-right button closes without saving.
 */
package com.garrilix.gecco.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.bean.BillTypeBean;
import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.utils.BigDecimalUtils;
import com.garrilix.gecco.utils.DataUtils;
import com.garrilix.gecco.utils.StatusBarUtils;
import com.garrilix.gecco.utils.ViewUtils;
import com.garrilix.gecco.widget.SelectDayDialogFragment;

import java.util.Calendar;

public class ChargeEditActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtChargeEditType, txtChargeEditTime;
    private EditText edtChargeEditAmount, edtChargeEditDesc;
    private Button btnCommit;

    /**
     * Chosen date parts as unpadded strings, month 1 to 12. They start at today and are replaced
     * by the picker's choice.
     */
    private String mYear, mMonth, mDay;

    /**
     * Category from the launching Intent; its id, type and name are stored with each record.
     */
    private BillTypeBean mTypeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.lly_charge_edit_activity);

        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);

        setTopTitle("记账");
        showTopRightLayout(this);

        mTypeBean = (BillTypeBean) getIntent().getSerializableExtra("typeInfo");
        // The return keeps the rest of onCreate from running with no category.
        if (mTypeBean == null) {
            ViewUtils.showToast("数据异常。请重新启动应用程序。");
            finish();
            return;
        }

        initViews();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March is 2 and is stored as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mYear = String.valueOf(year);
        mMonth = String.valueOf(month);
        mDay = String.valueOf(day);

        setViewDatas();
    }

    private void initViews() {
        txtChargeEditType = findViewById(R.id.txt_charge_edit_type);
        edtChargeEditAmount = findViewById(R.id.edt_charge_edit_amount);
        txtChargeEditTime = findViewById(R.id.txt_charge_edit_time);
        txtChargeEditTime.setOnClickListener(this);
        edtChargeEditDesc = findViewById(R.id.edt_charge_edit_desc);
        btnCommit = findViewById(R.id.btn_charge_edit_commit);
        btnCommit.setOnClickListener(this);
    }

    private void setViewDatas() {
        txtChargeEditType.setText(mTypeBean.name);
        txtChargeEditTime.setText(DataUtils.getTodayDate());
    }

    /**
     * The picker opens with the currently chosen date. Its callback updates both the stored parts
     * and the label, with the parts joined by hyphens.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_top_right) {
            finish();
        } else if (view.getId() == R.id.btn_charge_edit_commit) {
            commitRecord();
        } else if (view.getId() == R.id.txt_charge_edit_time) {
            ViewUtils.showSelectDayDialog(this, mYear, mMonth, mDay, new SelectDayDialogFragment.OnSelectDayCallback() {
                @Override
                public void onSingleDaySelect(String year, String month, String day, String label) {
                    mYear = year;
                    mMonth = month;
                    mDay = day;
                    txtChargeEditTime.setText(year + "-" + month + "-" + day);
                }
            });
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: empty amount, amount
     * below 0.01, amount above 100000000000, description over 150 characters. The bounds are
     * inclusive, so 0.01 and 100000000000 are accepted while 0.009 is rejected. Only when every
     * check passes is the record written, with the parsed double and the chosen date.
     */
    private void commitRecord() {
        String amount = edtChargeEditAmount.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            ViewUtils.showToast("请输入金额并保存。");
            return;
        }

        // Unparsable text leaves 0 here; the range checks below compare the text, not this double.
        double amountValue = 0;
        try {
            amountValue = Double.parseDouble(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (BigDecimalUtils.compare(amount, "0.01") < 0) {
            ViewUtils.showToast("请输入大于0.01的金额并保存。");
            return;
        }

        if (BigDecimalUtils.compare(amount, "100000000000") > 0) {
            ViewUtils.showToast("请输入小于1000亿的金额并保存。");
            return;
        }

        String desc = edtChargeEditDesc.getText().toString().trim();
        // An empty description passes the checks and is saved as an empty string.
        if (!TextUtils.isEmpty(desc)) {
            if (desc.length() > 150) {
                ViewUtils.showToast("备注不能超过150个字符。");
                return;
            }
        }

        boolean result = ManagerDBHelper.mManagerDBHelper.addRecord(mTypeBean.id, mTypeBean.type, mTypeBean.name, amountValue, desc, mYear, mMonth, mDay);

        // On failure the screen stays open with the input kept, so the user can try again.
        ViewUtils.showToast(result ? "保存成功" : "保存失败，请重新启动应用程序，然后重试。");
        if (result) {
            finish();
        }
    }
}
