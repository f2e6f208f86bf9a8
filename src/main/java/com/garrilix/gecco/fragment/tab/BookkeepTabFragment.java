/*
 * Lets the user switch between expense and income types: the radio group swaps a fresh
 * UseGetFragment, set to "use" or "get", into the content frame, and the "use" list is shown on
 * creation.
 */
package com.garrilix.gecco.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.garrilix.gecco.R;
import com.garrilix.gecco.fragment.UseGetFragment;

/**
 * Switches 支出 ("use" types, first) and 收入 ("get" types) over the type list.
 */
public class BookkeepTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_bookkeep_tab, container, false);
        RadioGroup rgBookkeep = itemView.findViewById(R.id.rg_bookkeep);
        rgBookkeep.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than rb_bookkeep_get selects "use".
                showTypeList(checkedId == R.id.rb_bookkeep_get ? "get" : "use");
            }
        });
        showTypeList("use");
        return itemView;
    }

    private void showTypeList(String type) {
        // replace discards the previous list fragment on each switch; commitAllowingStateLoss lets
        // the commit run even after state is saved, at the cost of that change not being restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fly_bookkeep_content, new UseGetFragment().setType(type))
                .commitAllowingStateLoss();
    }
}
