/*
 * Main tabbed screen. onCreate starts an AsyncTask that shows a progress dialog and waits 500 ms.
 * It then builds the income and expense category lists in DataUtils from string-array resources
 * and obtains the ManagerDBHelper instance. Back on the main thread, it dismisses the dialog and
 * hooks the bottom tab bar to switchFragment, opening tab 0. Finally it shows the agreement dialog
 * if it has not been accepted. onDestroy cancels that task if it still runs and closes the
 * database. The bottom bar is wired only after loading, so no tab shows before the lists exist.
 */
package com.garrilix.gecco;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.gecco.bean.BillTypeBean;
import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.foundation.BaseActivity;
import com.garrilix.gecco.fragment.tab.BookkeepTabFragment;
import com.garrilix.gecco.fragment.tab.ChartTabFragment;
import com.garrilix.gecco.fragment.tab.DetailTabFragment;
import com.garrilix.gecco.fragment.tab.MineTabFragment;
import com.garrilix.gecco.utils.DataUtils;
import com.garrilix.gecco.utils.SpUtil;
import com.garrilix.gecco.utils.StatusBarUtils;
import com.garrilix.gecco.widget.AgreementDialogFragment;
import com.garrilix.gecco.widget.TabBottomView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabActivity extends BaseActivity {

    private TabBottomView mTabBottomView;

    /**
     * Container in activity_tab where the current tab's fragment is placed.
     */
    private final int FRAGMENT_ID = R.id.tab_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMidView(R.layout.activity_tab);

        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);

        hideTopLayout();

        loadGlobalDatas();
    }

    /**
     * Shows the agreement dialog until it is accepted once. The stored flag defaults to true, OK
     * stores false, and Cancel finishes this activity.
     */
    private void showAgreementDialog() {
        boolean canShow = SpUtil.getInstance().getBoolean("can_show_agreement_dialog", true);

        if (!canShow) {
            return;
        }

        AgreementDialogFragment fragment = new AgreementDialogFragment();
        fragment.setOnViewClickListener(new AgreementDialogFragment.OnViewClickListener() {
            @Override
            public void onClickCancel() {
                finish();
            }

            @Override
            public void onClickOK() {
                SpUtil.getInstance().putBoolean("can_show_agreement_dialog", false);
            }
        });

        // Added by tag only, with no container view. Allowing state loss keeps the commit from
        // throwing when it runs from onPostExecute after the state was saved.
        this.getSupportFragmentManager().beginTransaction().add(fragment, "agreement_dialog").commitAllowingStateLoss();
    }

    /**
     * Kept so onDestroy can cancel the load.
     */
    private AsyncTask mLoadDataAsyncTask;
    /**
     * Loads the data on a worker thread. Views and the first tab are created only in
     * onPostExecute, after the category lists and the database helper are ready.
     */
    private void loadGlobalDatas() {
        mLoadDataAsyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                showProcessDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // A fixed pause, so the progress dialog stays up at least 500 ms.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                getGlobalDatas();

                initDB();

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                dismissProcessDialog();

                initViews();

                showAgreementDialog();
            }
        }.execute();
    }

    private void initDB() {
        // Called for its side effect of obtaining the shared helper here, on the worker thread,
        // before any tab uses it.
        ManagerDBHelper.getInstance();
    }

    /**
     * Fills DataUtils.mGetTypeList, with type get, and mUseTypeList, with type use, from
     * get_type_array and use_type_array. Each entry has the form name-flag. Entries whose flag is
     * disable are skipped. The id is the entry's array index, so ids keep gaps: for a-on,
     * b-disable, c-on the list holds ids 0 and 2, named a and c. An empty entry still yields a
     * bean, with no name.
     */
    private void getGlobalDatas() {
        Resources resources = this.getResources();
        List<String> getTypeList =  Arrays.asList(resources.getStringArray(R.array.get_type_array));
        // A non-empty list is cleared and refilled rather than replaced, so code holding the old
        // reference sees the new contents.
        if (DataUtils.isEmptyList(DataUtils.mGetTypeList)) {
            DataUtils.mGetTypeList = new ArrayList<>();
        } else {
            DataUtils.mGetTypeList.clear();
        }
        for (int i = 0; i < getTypeList.size(); i++) {
            BillTypeBean bean = new BillTypeBean();
            bean.id = String.valueOf(i);
            bean.type = "get";

            String temp = getTypeList.get(i);
            if (!TextUtils.isEmpty(temp)) {
                // Every non-empty entry must contain a hyphen, since index 1 is read without a
                // length check.
                String[] tempArray = temp.split("-");
                if ("disable".equals(tempArray[1])) {
                    continue;
                } else {
                    bean.name = tempArray[0];
                }
            }

            DataUtils.mGetTypeList.add(bean);
        }

        List<String> payTypeList =  Arrays.asList(resources.getStringArray(R.array.use_type_array));
        if (DataUtils.isEmptyList(DataUtils.mUseTypeList)) {
            DataUtils.mUseTypeList = new ArrayList<>();
        } else {
            DataUtils.mUseTypeList.clear();
        }
        // Same parsing as above. Ids restart at 0, so a get bean and a use bean can share an id
        // and differ only in type.
        for (int i = 0; i < payTypeList.size(); i++) {
            BillTypeBean bean = new BillTypeBean();
            bean.id = String.valueOf(i);
            bean.type = "use";

            String temp = payTypeList.get(i);
            if (!TextUtils.isEmpty(temp)) {
                String[] tempArray = temp.split("-");
                if ("disable".equals(tempArray[1])) {
                    continue;
                } else {
                    bean.name = tempArray[0];
                }
            }

            DataUtils.mUseTypeList.add(bean);
        }
    }

    /**
     * Hooks the bottom bar to switchFragment and opens tab 0, the detail tab.
     */
    private void initViews() {
        mTabBottomView = findViewById(R.id.tab_bottom_view);
        mTabBottomView.setOnItemViewClickListener(new TabBottomView.OnItemViewClickListener() {
            @Override
            public void onItemClick(int id) {
                switchFragment(id);
            }
        });

        switchFragment(0);
    }

    /**
     * Maps tab ids 0 to 3 to the detail, chart, bookkeep and mine fragments. Any other id returns
     * without committing the transaction it began. Each switch creates a fresh fragment that
     * replaces the current one, so tab fragments are not reused between switches.
     */
    private void switchFragment(int id) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment oFragment = manager.findFragmentById(FRAGMENT_ID);

        Fragment fragment = null;
        if (id == 0) {
            fragment = new DetailTabFragment();
        } else if (id == 1) {
            fragment = new ChartTabFragment();
        } else if (id == 2) {
            fragment = new BookkeepTabFragment();
        } else if (id == 3) {
            fragment = new MineTabFragment();
        }

        if (fragment == null) {
            return;
        }

        if (oFragment == null) {
            transaction.add(FRAGMENT_ID, fragment);
        } else {
            transaction.replace(FRAGMENT_ID, fragment);
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so views are not set up
        // on the destroyed activity.
        if (mLoadDataAsyncTask != null) {
            mLoadDataAsyncTask.cancel(true);
            mLoadDataAsyncTask = null;
        }

        ManagerDBHelper.getInstance().closeDB();

        super.onDestroy();
    }
}
