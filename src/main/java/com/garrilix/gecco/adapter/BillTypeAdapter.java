/*
 * Supplies RecyclerView cells built in code, each a centred TextView holding a bill type's name. A
 * tap passes the holder's current adapter position to the listener given to
 * setOnItemClickListener, if one is set; refreshList swaps the whole list.
 */
package com.garrilix.gecco.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gecco.bean.BillTypeBean;

import java.util.List;

/**
 * One cell per bill type, showing its name.
 */
public class BillTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    private List<BillTypeBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public BillTypeAdapter(Context context, List<BillTypeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void refreshList(List<BillTypeBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout file is inflated; the 40 of top and bottom padding is raw pixels, not dp.
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 40, 0, 40);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mList.get(position).name);
        // A new click listener is set on every bind, replacing the one left from the holder's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move; it can be RecyclerView.NO_POSITION while an
                    // update is pending.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return mList == null ? 0 : mList.size();
    }
}
