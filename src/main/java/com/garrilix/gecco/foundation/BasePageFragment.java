package com.garrilix.gecco.foundation;

import androidx.fragment.app.Fragment;

/**
 * A page of a pager: fetchData runs each time the page is resumed, so a page reloads when it is
 * shown again.
 */
public abstract class BasePageFragment extends Fragment {

    public abstract void fetchData();

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }
}
