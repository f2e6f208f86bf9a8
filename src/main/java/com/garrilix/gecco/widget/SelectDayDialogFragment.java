/*
 * Opens the platform date picker at a day read from string arguments "year", "month" (1-12) and
 * "day", and passes the chosen day as strings to a registered callback. The month is shifted
 * between the 1-12 form used in arguments and callbacks and the 0-11 form the picker uses. All
 * three arguments must be present as decimal strings, because Integer.parseInt throws on null or
 * non-numeric text.
 */
package com.garrilix.gecco.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

/**
 * A date picker opened at the "year", "month" (1-12) and "day" arguments.
 */
public class SelectDayDialogFragment extends DialogFragment {

    public interface OnSelectDayCallback {
        /**
         * @param month 1-12
         * @param label year + "-" + month + "-" + day
         */
        void onSingleDaySelect(String year, String month, String day, String label);
    }

    /**
     * Optional listener; when it is null, a picked day is dropped without error.
     */
    private OnSelectDayCallback mOnSelectDayCallback;

    public void setOnSelectDayCallback(OnSelectDayCallback callback) {
        mOnSelectDayCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        return new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String selectYear = String.valueOf(year);
                // The picker reports months 0-11, so March arrives as 2 and is passed on as "3";
                // the label then reads, for example, "2026-3-5".
                String selectMonth = String.valueOf(month + 1);
                String selectDay = String.valueOf(dayOfMonth);
                if (mOnSelectDayCallback != null) {
                    mOnSelectDayCallback.onSingleDaySelect(selectYear, selectMonth, selectDay,
                            selectYear + "-" + selectMonth + "-" + selectDay);
                }
            }
        }, Integer.parseInt(bundle.getString("year")), Integer.parseInt(bundle.getString("month")) - 1,
                Integer.parseInt(bundle.getString("day")));
    }
}
