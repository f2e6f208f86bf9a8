/*
 * Page fragment that shows income and spending totals for one year and month taken from its
 * arguments. It fetches both totals from ManagerDBHelper, prints them, and sizes two bars against
 * the larger total. It then fills a RecyclerView with per-type amount lists for the same period.
 * onCreateView and fetchData both run the same load through initViewDatas, so a fetch requery
 * reuses the stored date.
 */
package com.garrilix.gecco.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.adapter.BillDetailAdapter;
import com.garrilix.gecco.bean.RecordBean;
import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.foundation.BasePageFragment;
import com.garrilix.gecco.utils.BigDecimalUtils;
import com.garrilix.gecco.utils.DataUtils;
import com.garrilix.gecco.utils.RecycleViewDivider;
import com.garrilix.gecco.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthOfYearFragment extends BasePageFragment {

    private RecyclerView mRcvDetailList;
    private BillDetailAdapter mDetailAdapter;
    private List<RecordBean> mDetailList;
    /**
     * Host activity cast to BaseActivity in onAttach; it is used as the Context for the layout
     * manager, the divider and the adapter.
     */
    private BaseActivity mBaseActivity;
    private View mViewGetPercent;
    private View mViewUsePercent;
    private TextView mTxtGetTotalAmount;
    private TextView mTxtUseTotalAmount;
    /**
     * Year and month strings read from the "year" and "month" arguments; they keep their previous
     * values, which start as null, when there are no arguments.
     */
    private String mYear;
    private String mMonth;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.lly_month_of_year_fragment, container, false);
        mViewUsePercent = itemView.findViewById(R.id.view_month_of_year_use_percent);
        mViewGetPercent = itemView.findViewById(R.id.view_month_of_year_get_percent);
        mTxtUseTotalAmount = itemView.findViewById(R.id.txt_month_of_year_use_amount);
        mTxtGetTotalAmount = itemView.findViewById(R.id.txt_month_of_year_get_amount);

        mRcvDetailList = itemView.findViewById(R.id.rcv_month_of_year_bill_list);
        mRcvDetailList.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mRcvDetailList.addItemDecoration(new RecycleViewDivider(
                mBaseActivity, LinearLayoutManager.HORIZONTAL, ViewUtils.dip2px(1),
                getResources().getColor(R.color.driver_color)));
        // mDetailList is never assigned in this class, so the adapter gets its rows only from the
        // refreshList call in setViewDatasByDate.
        mDetailAdapter = new BillDetailAdapter(mBaseActivity, mDetailList);
        mRcvDetailList.setAdapter(mDetailAdapter);

        initViewDatas();
        return itemView;
    }

    private void initViewDatas() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mYear = bundle.getString("year");
            mMonth = bundle.getString("month");
        }
        // Called with whatever mYear and mMonth hold, including null when no arguments were ever
        // set.
        setViewDatasByDate(mYear, mMonth);
    }

    /**
     * 根据选择的日期来设置view的显示
     *
     * @param year  年份
     * @param month 月份
     */
    private void setViewDatasByDate(String year, String month) {
        String useTotalAmount = ManagerDBHelper.mManagerDBHelper.
                getTotalUseGetAmount(true, year, month, null);
        String getTotalAmount = ManagerDBHelper.mManagerDBHelper.
                getTotalUseGetAmount(false, year, month, null);

        //TextView显示总收入和总支出
        mTxtGetTotalAmount.setText("+" + BigDecimalUtils.formatAmount(getTotalAmount));
        mTxtUseTotalAmount.setText("-" + BigDecimalUtils.formatAmount(useTotalAmount));

        //设置百分条的宽度
        if (getTotalAmount == null) {
            getTotalAmount = "0";
        }
        if (useTotalAmount == null) {
            useTotalAmount = "0";
        }
        // A positive sub means spending is larger, so both bars scale against the larger total:
        // with spending 300 and income 100, sub is 200 and maxValue is "300" for both calls.
        double sub = Double.parseDouble(useTotalAmount) - Double.parseDouble(getTotalAmount);
        setPercentView(mViewUsePercent, useTotalAmount, sub > 0 ? useTotalAmount : getTotalAmount);
        setPercentView(mViewGetPercent, getTotalAmount, sub > 0 ? useTotalAmount : getTotalAmount);

        //下面查询账单
        List<RecordBean> useTypeCondenseList = ManagerDBHelper.mManagerDBHelper.
                getTypeAmountListGroupByType(false, year, month, null);
        List<RecordBean> getTypeCondenseList = ManagerDBHelper.mManagerDBHelper.
                getTypeAmountListGroupByType(true, year, month, null);
        List<RecordBean> showList = new ArrayList<>();
        // Spending rows come first and income rows after them; null or empty lists are skipped, so
        // showList may end up empty.
        if (!DataUtils.isEmptyList(useTypeCondenseList)) {
            showList.addAll(useTypeCondenseList);
        }
        if (!DataUtils.isEmptyList(getTypeCondenseList)) {
            showList.addAll(getTypeCondenseList);
        }
        mDetailAdapter.refreshList(showList);
    }

    /**
     * @param originView view控件，需要获取他的LayoutParams
     * @param viewValue  view控件值，用于计算要显示的size
     * @param maxValue   该宽度最大值，用于计算要显示的size
     */
    private void setPercentView(View originView, String viewValue, String maxValue) {
        // The starting width is replaced below; the height is 30 and both side margins are 5, all
        // passed through ViewUtils.dip2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewUtils.dip2px(5), ViewUtils.dip2px(30)
        );
        layoutParams.leftMargin = ViewUtils.dip2px(5);
        layoutParams.rightMargin = ViewUtils.dip2px(5);
        float width = 0;
        // Widths range from 5 to 150: a zero value gives the minimum 5, a value matching maxValue
        // gives 150, and anything else gives 5 plus 145 times the ratio, so 100 of 300 gives about
        // 53.3.
        if (BigDecimalUtils.compare(viewValue, "0") == 0) {
            width = 5;
        } else if (viewValue.compareTo(maxValue) == 0) {
            width = 150;
        } else {
            width = 5 + 145 * (BigDecimalUtils.divide(viewValue, maxValue));
        }
        layoutParams.width = ViewUtils.dip2px(width);
        originView.setLayoutParams(layoutParams);
    }

    @Override
    public void fetchData() {
        initViewDatas();
    }
}
