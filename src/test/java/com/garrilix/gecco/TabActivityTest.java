/*
 * The first test queues background work in a list, so the progress dialog can be seen before the
 * types load. It then checks both type lists and taps every tab, checking the fragment shown and
 * the item colours. It rebuilds the screen, lets its loading finish while stopped after saving
 * state, and restarts it, expecting an AlertDialog and a working database helper. The second test
 * covers the agreement dialog: it cannot be cancelled, refusing finishes the screen, and accepting
 * stores a flag so that the next start goes straight to loading.
 */
package com.garrilix.gecco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.gecco.bean.BillTypeBean;
import com.garrilix.gecco.database.ManagerDBHelper;
import com.garrilix.gecco.fragment.tab.BookkeepTabFragment;
import com.garrilix.gecco.fragment.tab.ChartTabFragment;
import com.garrilix.gecco.fragment.tab.DetailTabFragment;
import com.garrilix.gecco.fragment.tab.MineTabFragment;
import com.garrilix.gecco.utils.DataUtils;
import com.garrilix.gecco.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @Before
    public void setUp() {
        AppTestHelper.resetApp();
    }

    @Test
    public void loadsTheTypesBehindAProgressDialogThenShowsEachTab() {
        List<Runnable> tasks = new ArrayList<>();
        // Replaces resetApp's direct executor, so each task runs only when the test calls it.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Runs the first screen's loading task; its result is delivered on the next idle, which
        // hides the dialog.
        tasks.get(0).run();
        AppTestHelper.idle();
        assertFalse(progress.isShowing());

        // The ids have gaps: the income list has no 2 and the expense list has no 4.
        assertTypes(DataUtils.mGetTypeList, "get", "0 工资,1 奖金,3 理财,4 其他");
        assertTypes(DataUtils.mUseTypeList, "use", "0 餐饮,1 交通,2 购物,3 住房,5 其他");

        TabActivity activity = controller.get();
        ViewGroup bar = activity.findViewById(R.id.tab_bottom_view);
        Class<?>[] tabs = {DetailTabFragment.class, ChartTabFragment.class, BookkeepTabFragment.class, MineTabFragment.class};
        // Starting from the last tab means the first tap changes the selection instead of hitting
        // the preselected tab 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            AppTestHelper.idle();
            assertEquals(tabs[i], LaunchTest.fragmentIn(activity, R.id.tab_content).getClass());
            for (int j = 0; j < tabs.length; j++) {
                // Only the tapped item is black; every other item is grey, as TabBottomView paints
                // them.
                assertEquals(i == j ? Color.BLACK : Color.GRAY, ((TextView) bar.getChildAt(j)).getCurrentTextColor());
            }
        }

        controller.pause().stop().destroy();
        // Keeps the first screen's helper so it can be used after the second screen has been
        // rebuilt.
        ManagerDBHelper helper = ManagerDBHelper.mManagerDBHelper;
        // State is saved and the screen stopped before the second loading task, tasks.get(1),
        // completes.
        controller = Robolectric.buildActivity(TabActivity.class).setup().pause().saveInstanceState(new Bundle()).stop();
        tasks.get(1).run();
        AppTestHelper.idle();
        controller.start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The helper from the first screen must still write and sum records: the total for that
        // day is "12.5".
        assertTrue(helper.addRecord("0", "use", "餐饮", 12.5f, "", "2026", "3", "1"));
        assertEquals("12.5", helper.getTotalUseGetAmount(true, "2026", "3", "1"));
    }

    private static void assertTypes(List<BillTypeBean> types, String kind, String idsAndNames) {
        List<String> seen = new ArrayList<>();
        for (BillTypeBean bean : types) {
            assertEquals(kind, bean.type);
            seen.add(bean.id + " " + bean.name);
        }
        assertEquals(idsAndNames, String.join(",", seen));
    }

    @Test
    public void agreementShowsUntilAcceptedAndRefusingClosesTheMainScreen() {
        TabActivity refused = Robolectric.buildActivity(TabActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable, so only its buttons can close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestHelper.idle();
        assertTrue(refused.isFinishing());
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(TabActivity.class).setup();
        assertEquals(AlertDialog.class, ShadowDialog.getLatestDialog().getClass());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestHelper.idle();
        assertFalse(dialog.isShowing());
        // Accepting stores false under "can_show_agreement_dialog".
        assertFalse(SpUtil.getInstance().getBoolean("can_show_agreement_dialog", true));

        Robolectric.buildActivity(TabActivity.class).setup();
        // With the flag stored, the next start's latest dialog is the progress dialog, not the
        // agreement.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
