/*
 * Shows a four-column grid of bill types for either income or spending, picked by the "type"
 * argument. A tap on a type opens ChargeEditActivity for that entry. setType stores the type both
 * in a field and in the fragment arguments. onAttach reads it back from the arguments, so the
 * choice survives when the fragment is recreated. onCreateView fills mShowList from DataUtils and
 * gives it to the adapter.
 */
package com.garrilix.gecco.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gecco.R;
import com.garrilix.gecco.activity.ChargeEditActivity;
import com.garrilix.gecco.adapter.BillTypeAdapter;
import com.garrilix.gecco.bean.BillTypeBean;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class UseGetFragment extends Fragment {
    private RecyclerView mRcvType;
    private BillTypeAdapter mTypeAdapter;
    private List<BillTypeBean> mShowList;
    private BaseActivity mBaseActivity;
    /**
     * "get" selects the income type list; any other value, including null, selects the spending
     * list.
     */
    private String mType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity) getActivity();
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.lly_bill_type_list, container, false);
        mRcvType = itemView.findViewById(R.id.rcv_bill_type);
        mRcvType.setLayoutManager(new GridLayoutManager(mBaseActivity, 4));
        // mShowList may still be null here on the first pass; it is created below and given to the
        // adapter through refreshList.
        mTypeAdapter = new BillTypeAdapter(mBaseActivity, mShowList);
        mTypeAdapter.setOnItemClickListener(new BillTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mBaseActivity, ChargeEditActivity.class);
                // The bean is passed as the Serializable extra "typeInfo".
                intent.putExtra("typeInfo", mShowList.get(position));
                startActivity(intent);
            }
        });
        mRcvType.setAdapter(mTypeAdapter);

        if (mShowList == null) {
            mShowList = new ArrayList<>();
        }
        // Clearing first keeps entries from being duplicated when onCreateView runs again on the
        // same instance.
        mShowList.clear();
        mShowList.addAll("get".equals(mType) ? DataUtils.mGetTypeList : DataUtils.mUseTypeList);
        mTypeAdapter.refreshList(mShowList);

        return itemView;
    }


    /**
     * Returns this so it can be chained after the constructor, and it replaces any arguments
     * already set. It must be called before the fragment is attached, because setArguments is not
     * allowed once the fragment's state has been saved.
     */
    public UseGetFragment setType(String type) {
        mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
        return this;
    }
}
