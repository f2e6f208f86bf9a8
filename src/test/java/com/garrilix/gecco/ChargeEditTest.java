/*
 * Robolectric tests of the charge edit screen. The first test goes from the bookkeeping tab
 * through choosing a type and a day to saving, then reads the stored row back through the database
 * helper. The second sends invalid amounts and notes, checks each toast, checks that nothing was
 * stored, and checks that the screen closes from its top-right button or when started without a
 * type. resetApp runs first, so every test gets a new database helper for its new application.
 */
package com.garrilix.gecco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gecco.activity.ChargeEditActivity;
import com.garrilix.gecco.bean.BillTypeBean;
import com.garrilix.gecco.bean.RecordBean;
import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeEditTest {

    @Before
    public void setUp() {
        AppTestHelper.resetApp();
    }

    @Test
    public void aTypeTappedOnTheBookkeepTabIsStoredWithThePickedDay() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        AppTestHelper.showTab(tab, 2);
        // The expense side starts with 5 type cells; switching to income shows 4. These counts
        // match the type lists checked in TabActivityTest.
        assertEquals(5, typeCells(tab).getAdapter().getItemCount());
        tab.findViewById(R.id.rb_bookkeep_get).performClick();
        AppTestHelper.idle();
        RecyclerView cells = typeCells(tab);
        assertEquals(4, cells.getAdapter().getItemCount());
        // Position 1 of the income list "0 工资,1 奖金,3 理财,4 其他" is id 1, 奖金, which the edit screen
        // is then expected to show as its type.
        cells.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity edit = AppTestHelper.startNext(tab);
        assertEquals("奖金", ((TextView) edit.findViewById(R.id.txt_charge_edit_type)).getText().toString());
        TextView time = edit.findViewById(R.id.txt_charge_edit_time);
        assertEquals(DataUtils.getTodayDate(), time.getText().toString());
        // The picker takes months 0-11, so 2 becomes the label's 1-based "3": "2026-3-5".
        AppTestHelper.pickDay(time, 2026, 2, 5);
        assertEquals("2026-3-5", time.getText().toString());

        ((EditText) edit.findViewById(R.id.edt_charge_edit_amount)).setText("1234567.89");
        edit.findViewById(R.id.btn_charge_edit_commit).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // The query uses the same 1-based month string "3" that the label shows, and expects one
        // grouped row.
        List<RecordBean> rows = ManagerDBHelper.mManagerDBHelper.getTypeAmountListGroupByType(true, "2026", "3", "5");
        assertEquals(1, rows.size());
        assertEquals("get 奖金", rows.get(0).type + " " + rows.get(0).typeName);
        // The amount is expected back as the exact entered text, with no rounding.
        assertEquals("1234567.89", rows.get(0).amount);
    }

    private static RecyclerView typeCells(Activity tab) {
        return tab.findViewById(R.id.rcv_bill_type);
    }

    @Test
    public void theFormRejectsBadInputAndClosesWithoutAType() {
        BillTypeBean type = new BillTypeBean();
        type.id = "0";
        type.type = "use";
        type.name = "餐饮";
        ChargeEditActivity edit = Robolectric.buildActivity(ChargeEditActivity.class,
                new Intent().putExtra("typeInfo", type)).setup().get();
        String longNote = String.join("", Collections.nCopies(151, "a"));
        // Each row holds an amount, a note and the expected toast. "0.009" is below the minimum,
        // "1e" is not a usable number, "100000000000.01" is just over the upper limit, and the
        // 151-character note is one character over 150.
        String[][] cases = {
                {"", "", "请输入金额并保存。"},
                {"0.009", "", "请输入大于0.01的金额并保存。"},
                {"1e", "", "请输入大于0.01的金额并保存。"},
                {"100000000000.01", "", "请输入小于1000亿的金额并保存。"},
                {"5", longNote, "备注不能超过150个字符。"},
        };
        for (String[] c : cases) {
            ((EditText) edit.findViewById(R.id.edt_charge_edit_amount)).setText(c[0]);
            ((EditText) edit.findViewById(R.id.edt_charge_edit_desc)).setText(c[1]);
            edit.findViewById(R.id.btn_charge_edit_commit).performClick();
            // The amount is the assertion message, so a failure names the case.
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
        // A null total is expected, meaning none of the rejected saves wrote a record.
        assertEquals(null, ManagerDBHelper.getInstance().getTotalUseGetAmount(true, null, null, null));
        edit.findViewById(R.id.txt_top_right).performClick();
        assertTrue(edit.isFinishing());

        // Started without the "typeInfo" extra, the screen is expected to toast and finish at
        // once.
        Activity noType = Robolectric.buildActivity(ChargeEditActivity.class).setup().get();
        assertEquals("数据异常。请重新启动应用程序。", ShadowToast.getTextOfLatestToast());
        assertTrue(noType.isFinishing());
    }
}
