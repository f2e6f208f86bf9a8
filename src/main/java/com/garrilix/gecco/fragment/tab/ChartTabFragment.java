/*
 * Builds a ViewPager2 of thirteen chart pages for the current year: positions 0 to 11 are
 * MonthOfYearFragment pages given year and month arguments, and position 12 is an AllYearFragment.
 * A page-change callback keeps the title text in step with the selected page. The year is read
 * once, when the view is created, and every page and title uses that value.
 */
package com.garrilix.gecco.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gecco.R;
import com.garrilix.gecco.fragment.AllYearFragment;
import com.garrilix.gecco.fragment.MonthOfYearFragment;

import java.util.Calendar;

/**
 * Pages for months 1-12 of the current year, then the whole year; it opens at the current month.
 */
public class ChartTabFragment extends Fragment {

    /**
     * Positions below this are months; this value itself is the index of the whole-year page.
     */
    private static final int MONTH_COUNT = 12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_chart_tab, container, false);
        final TextView txtTitle = itemView.findViewById(R.id.txt_chart_title);
        final Calendar calendar = Calendar.getInstance();
        final String year = String.valueOf(calendar.get(Calendar.YEAR));

        ViewPager2 viewPager = itemView.findViewById(R.id.viewpager2_chart);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == MONTH_COUNT) {
                    // The whole-year page gets no arguments, unlike the month pages.
                    return new AllYearFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putString("year", year);
                // Pages are 0-based and months 1-12, so position 0 becomes month "1" and position
                // 4 becomes "5".
                bundle.putString("month", String.valueOf(position + 1));
                MonthOfYearFragment fragment = new MonthOfYearFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // Twelve month pages plus the whole-year page.
                return MONTH_COUNT + 1;
            }
        });
        ViewPager2.OnPageChangeCallback titleCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 in year Y shows "Y年3月".
                txtTitle.setText(position == MONTH_COUNT ? "全年" : year + "年" + (position + 1) + "月");
            }
        };
        viewPager.registerOnPageChangeCallback(titleCallback);
        // Calendar.MONTH is 0-based like the page index, so it is used with no offset; false skips
        // the scroll animation.
        viewPager.setCurrentItem(calendar.get(Calendar.MONTH), false);
        // setCurrentItem reports no selection when the pager already stands at that page (January).
        titleCallback.onPageSelected(viewPager.getCurrentItem());
        return itemView;
    }
}
