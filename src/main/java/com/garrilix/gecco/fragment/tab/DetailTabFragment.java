/*
 * Shows the totals and per-type rows for one selected day. The day is held in mYear, mMonth and
 * mDay, set to today when the view is created and changed by the day picker; showDayDatas queries
 * the shared database helper with them and refills both totals and the list. It runs on each
 * resume and after each pick, so records added elsewhere appear when the tab comes back.
 */
package com.garrilix.gecco.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.adapter.BillDetailAdapter;
import com.garrilix.gecco.bean.RecordBean;
import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.utils.BigDecimalUtils;
import com.garrilix.gecco.utils.DataUtils;
import com.garrilix.gecco.utils.ViewUtils;
import com.garrilix.gecco.widget.SelectDayDialogFragment;

import java.util.List;

/**
 * One day's income and expense totals and per-type rows; today by default, and a tap on the date
 * picks another day.
 */
public class DetailTabFragment extends Fragment {

    private TextView mTxtDate, mTxtGetAmount, mTxtUseAmount;
    private BillDetailAdapter mDetailAdapter;
    /**
     * The selected day as unpadded text with month 1-12; passed unchanged as database filters, so
     * they match only records stored in that same text form.
     */
    private String mYear, mMonth, mDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_detail_tab, container, false);
        mTxtDate = itemView.findViewById(R.id.txt_detail_date);
        mTxtGetAmount = itemView.findViewById(R.id.txt_detail_get_amount);
        mTxtUseAmount = itemView.findViewById(R.id.txt_detail_use_amount);

        RecyclerView rcvDetailList = itemView.findViewById(R.id.rcv_detail_bill_list);
        rcvDetailList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with a null list, which the adapter shows as empty until the first showDayDatas.
        mDetailAdapter = new BillDetailAdapter(getActivity(), null);
        rcvDetailList.setAdapter(mDetailAdapter);

        String today = DataUtils.getTodayDate();
        // Splitting on "-" depends on getTodayDate's year-month-day form: "Y-3-5" gives month "3"
        // and day "5".
        String[] todayArray = today.split("-");
        mYear = todayArray[0];
        mMonth = todayArray[1];
        mDay = todayArray[2];
        mTxtDate.setText(today);
        mTxtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current selection, with month 1-12 as held in mMonth.
                ViewUtils.showSelectDayDialog(getActivity(), mYear, mMonth, mDay, new SelectDayDialogFragment.OnSelectDayCallback() {
                    @Override
                    public void onSingleDaySelect(String year, String month, String day, String label) {
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                        // The picker's label, not a rebuilt date, becomes the shown text.
                        mTxtDate.setText(label);
                        showDayDatas();
                    }
                });
            }
        });
        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the view is only queried after onCreateView has set the
        // fields.
        showDayDatas();
    }

    private void showDayDatas() {
        ManagerDBHelper helper = ManagerDBHelper.getInstance();
        // A day with no income gives a null sum, which formatAmount turns into "0.00", so the text
        // reads "+0.00".
        mTxtGetAmount.setText("+" + BigDecimalUtils.formatAmount(helper.getTotalUseGetAmount(false, mYear, mMonth, mDay)));
        mTxtUseAmount.setText("-" + BigDecimalUtils.formatAmount(helper.getTotalUseGetAmount(true, mYear, mMonth, mDay)));

        // Income rows first, then expense rows appended; the query returns a new ArrayList, so
        // addAll on it is allowed.
        List<RecordBean> showList = helper.getTypeAmountListGroupByType(false, mYear, mMonth, mDay);
        showList.addAll(helper.getTypeAmountListGroupByType(true, mYear, mMonth, mDay));
        mDetailAdapter.refreshList(showList);
    }
}
