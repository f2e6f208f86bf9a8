/*
 * Binds record rows for a RecyclerView, each showing a type name and its amount signed by kind and
 * formatted to two decimals. refreshList swaps the whole list and redraws, and a null list yields
 * no rows.
 */
package com.garrilix.gecco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.bean.RecordBean;
import com.garrilix.gecco.utils.BigDecimalUtils;

import java.util.List;

/**
 * One row per type: its name and amount, "+" for get and "-" for use.
 */
public class BillDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Replaced, not copied, by refreshList; may be null, which getItemCount treats as empty.
     */
    private List<RecordBean> mList;

    public BillDetailAdapter(Context context, List<RecordBean> list) {
        mContext = context;
        mList = list;
    }

    public void refreshList(List<RecordBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; the two
        // text views are looked up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_detail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any type other than exactly "get" gets a minus: type "use" with amount "12.5" shows
        // "-12.50".
        RecordBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txt_bill_detail_name)).setText(bean.typeName);
        ((TextView) holder.itemView.findViewById(R.id.txt_bill_detail_amount)).setText(
                ("get".equals(bean.type) ? "+" : "-") + BigDecimalUtils.formatAmount(bean.amount));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
