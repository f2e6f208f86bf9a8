package com.garrilix.gecco.utils;

import com.garrilix.gecco.bean.BillTypeBean;

import java.util.Calendar;
import java.util.List;

public class DataUtils {

    /**
     * Filled by TabActivity from get_type_array and use_type_array.
     */
    public static List<BillTypeBean> mGetTypeList, mUseTypeList;

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Today as year-month-day, month 1-12, no padding: the form of a picked day's label.
     */
    public static String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
