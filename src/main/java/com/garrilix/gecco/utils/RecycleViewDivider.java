/*
 * Draws a coloured line beside each list item: getItemOffsets reserves space for it and onDraw
 * paints into that space. The orientation argument only chooses the side: HORIZONTAL puts the line
 * under each item, any other value to its right.
 */
package com.garrilix.gecco.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * With LinearLayoutManager.HORIZONTAL, a line of the given height and colour under each row of a
 * vertical list; otherwise a line of that width right of each item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final boolean mIsUnderRow;
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        // Only HORIZONTAL selects the line under rows; VERTICAL or any other value gives the line
        // on the right.
        mIsUnderRow = orientation == LinearLayoutManager.HORIZONTAL;
        mHeight = height;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The thickness is added on the bottom or on the right, never both: height 2 under rows
        // gives the rect (0, 0, 0, 2).
        outRect.set(0, 0, mIsUnderRow ? 0 : mHeight, mIsUnderRow ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so the lines move with the visible items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mIsUnderRow) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + mHeight, child.getBottom(), mPaint);
            }
        }
    }
}
