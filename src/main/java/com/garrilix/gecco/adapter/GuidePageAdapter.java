/*
 * Feeds a ViewPager2 one page per drawable id, each page a full-size centre-cropped ImageView
 * built in code. A tap on a page reports its current adapter position to the listener set with
 * setOnItemClickListener, if any.
 */
package com.garrilix.gecco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One full-page image per id, for a ViewPager2.
 */
public class GuidePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * Drawable resource ids, one page each, in page order; the array is kept as given, not copied.
     */
    private final int[] mImageIds;
    private OnItemClickListener mOnItemClickListener;

    public GuidePageAdapter(Context context, int[] imageIds) {
        mContext = context;
        mImageIds = imageIds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // ViewPager2 requires every page to fill it with MATCH_PARENT in both directions and
        // throws otherwise.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Scales the image to cover the whole page, trimming its edges rather than leaving empty
        // bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(mImageIds[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Read at click time so the index stays correct after changes; it can be
                    // RecyclerView.NO_POSITION during a pending update.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageIds == null ? 0 : mImageIds.length;
    }
}
