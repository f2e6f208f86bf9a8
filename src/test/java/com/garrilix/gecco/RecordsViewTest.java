/*
 * Seeds records for today, for another day of this month and for next month, then reads them back
 * through the detail and chart tabs. The detail tab shows only the chosen day, so picking an empty
 * day clears it. Chart pages 0-11 are months and page 12 is the whole year. The test checks
 * totals, rows merged by type, and bar widths, and then checks that a record added later appears.
 * mTab is shared by the page and chart helpers.
 */
package com.garrilix.gecco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.fragment.AllYearFragment;
import com.garrilix.gecco.utils.RecycleViewDivider;
import com.garrilix.gecco.utils.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RecordsViewTest {

    private TabActivity mTab;

    @Before
    public void setUp() {
        AppTestHelper.resetApp();
    }

    @Test
    public void detailAndChartTabsShowTheStoredRecords() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        String y = String.valueOf(calendar.get(Calendar.YEAR)), m = String.valueOf(month);
        // otherDay is in this month but is never today: it is "1", or "2" when today is the 1st.
        String d = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), otherDay = "1".equals(d) ? "2" : "1";
        ManagerDBHelper helper = ManagerDBHelper.getInstance();
        helper.addRecord("0", "use", "餐饮", 30f, "", y, m, d);
        helper.addRecord("1", "use", "交通", 20f, "", y, m, d);
        helper.addRecord("0", "get", "工资", 100f, "", y, m, d);
        helper.addRecord("0", "use", "餐饮", 12.5f, "午饭", y, m, otherDay);
        // month % 12 + 1 is next month, with December giving 1, so this income stays out of this
        // month's totals.
        helper.addRecord("1", "get", "奖金", 50f, "", y, String.valueOf(month % 12 + 1), "1");

        mTab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Today's income is 100 and today's spending is 30 + 20 = 50, with one row for each type.
        assertTexts(mTab.getWindow().getDecorView(), "+100.00", "-50.00", "餐饮 -30.00|交通 -20.00|工资 +100.00|");
        AppTestHelper.pickDay(mTab.findViewById(R.id.txt_detail_date), 2001, 0, 1);
        assertEquals("2001-1-1", text(mTab.getWindow().getDecorView(), R.id.txt_detail_date));
        assertTexts(mTab.getWindow().getDecorView(), "+0.00", "-0.00", "");

        AppTestHelper.showTab(mTab, 1);
        assertEquals(y + "年" + m + "月", text(mTab.getWindow().getDecorView(), R.id.txt_chart_title));
        View page = page(month - 1);
        // The two 餐饮 records merge across days: 30 + 12.5 = 42.50.
        assertTexts(page, "+100.00", "-62.50", "餐饮 -42.50|交通 -20.00|工资 +100.00|");
        assertTrue(((RecyclerView) page.findViewById(R.id.rcv_month_of_year_bill_list)).getItemDecorationAt(0) instanceof RecycleViewDivider);
        // The larger side gets 150 dp and the smaller gets 5 + 145 × ratio. With spending 62.5 and
        // income 100, that is 5 + 145 × 0.625 = 95.625 dp.
        assertBars(page, 5 + 145 * 62.5f / 100, 150);

        // Page month is next month, so (month + 1) % 12 is the month after that, which has no
        // records. For March that is page 4, May; both bars then get the 5 dp minimum.
        int emptyMonth = (month + 1) % 12;
        assertTexts(page(emptyMonth), "+0.00", "-0.00", "");
        assertBars(page(emptyMonth), 5, 5);
        // Moves off this month's page before the new record is added. December uses 10 because
        // page 12 is the whole-year page.
        page(month == 12 ? 10 : month);
        helper.addRecord("2", "use", "购物", 100f, "", y, m, d);
        assertTexts(page(month - 1), "+100.00", "-162.50", "餐饮 -42.50|交通 -20.00|购物 -100.00|工资 +100.00|");
        // Spending is now 162.5 against income of 100, so spending gets 150 dp and income gets 5 +
        // 145 × 100 / 162.5, about 94.2 dp.
        assertBars(page(month - 1), 150, 5 + 145 * 100 / 162.5f);

        page(12);
        assertEquals("全年", text(mTab.getWindow().getDecorView(), R.id.txt_chart_title));
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which here
        // is the position.
        assertTrue(chart().getChildFragmentManager().findFragmentByTag("f12") instanceof AllYearFragment);
    }

    private Fragment chart() {
        return (Fragment) LaunchTest.fragmentIn(mTab, R.id.tab_content);
    }

    private View page(int position) {
        ((ViewPager2) mTab.findViewById(R.id.viewpager2_chart)).setCurrentItem(position, false);
        AppTestHelper.idle();
        return chart().getChildFragmentManager().findFragmentByTag("f" + position).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertTexts(View root, String get, String use, String rows) {
        // A month page is recognised by its own total field; otherwise the detail tab's ids are
        // used.
        boolean month = root.findViewById(R.id.txt_month_of_year_get_amount) != null;
        assertEquals(get, text(root, month ? R.id.txt_month_of_year_get_amount : R.id.txt_detail_get_amount));
        assertEquals(use, text(root, month ? R.id.txt_month_of_year_use_amount : R.id.txt_detail_use_amount));
        RecyclerView list = root.findViewById(month ? R.id.rcv_month_of_year_bill_list : R.id.rcv_detail_bill_list);
        StringBuilder shown = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are bound straight through the adapter, so every item is read, including items
            // not laid out on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            shown.append(text(row.itemView, R.id.txt_bill_detail_name)).append(' ')
                    .append(text(row.itemView, R.id.txt_bill_detail_amount)).append('|');
        }
        assertEquals(rows, shown.toString());
    }

    private static void assertBars(View page, float useDp, float getDp) {
        // Widths are set in pixels, so the expected dp values are converted with the same dip2px.
        assertEquals(ViewUtils.dip2px(useDp), page.findViewById(R.id.view_month_of_year_use_percent).getLayoutParams().width);
        assertEquals(ViewUtils.dip2px(getDp), page.findViewById(R.id.view_month_of_year_get_percent).getLayoutParams().width);
    }
}
