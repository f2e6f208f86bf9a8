/*
 * Builds a bottom bar of four equal-width text items in code, one for each entry of ITEM_NAMES. A
 * tap first repaints every item so that only the tapped one is highlighted, then reports its index
 * to the listener. The selection exists only as the children's colours. Index 0 is highlighted at
 * construction without calling the listener.
 */
package com.garrilix.gecco.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.gecco.R;

/**
 * The main screen's bottom bar. A tap on an item marks it and reports its id, 0-3.
 */
public class TabBottomView extends LinearLayout {

    public interface OnItemViewClickListener {
        void onItemClick(int id);
    }

    /**
     * The array position is the id that a tap reports, so reordering entries changes which id each
     * item sends.
     */
    private static final String[] ITEM_NAMES = {"明细", "图表", "记账", "我的"};

    private OnItemViewClickListener mOnItemViewClickListener;

    public TabBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ITEM_NAMES.length; i++) {
            // The loop variable changes on each pass, so each click handler captures its own final
            // copy.
            final int id = i;
            TextView item = new TextView(context);
            item.setText(ITEM_NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 30, 0, 30);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(id);
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onItemClick(id);
                    }
                }
            });
            // A width of 0 with weight 1 gives every item an equal share of the bar's width.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Tab 0 is the first page shown.
        selectItem(0);
    }

    private void selectItem(int id) {
        // Casts every child to TextView, so it relies on the bar holding only the items added in
        // the constructor.
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setBackgroundResource(i == id ? R.color.theme_yellow_color : R.color.white);
            item.setTextColor(i == id ? Color.BLACK : Color.GRAY);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }
}
