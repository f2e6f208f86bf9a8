/*
 * Page fragment that only inflates the lly_all_year_fragment layout and shows it; its fetchData
 * override is empty, so calling it leaves the page unchanged.
 */
package com.garrilix.gecco.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrilix.gecco.R;
import com.garrilix.gecco.foundation.BasePageFragment;

public class AllYearFragment extends BasePageFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lly_all_year_fragment, container, false);
    }

    @Override
    public void fetchData() {
    }
}
