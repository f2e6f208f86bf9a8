/*
 * Tests the launcher screen. On a first launch it shows the guide pages and clears the
 * "first_start" flag. Tapping, or starting a drag on, the third guide page finishes the screen and
 * opens TabActivity, whose first tab is the detail fragment. A later launch shows StartFragment
 * with a spinning wheel, which stops after two seconds of looper time and hands over to
 * TabActivity. The fragmentIn helpers are also used by the other tests.
 */
package com.garrilix.gecco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.garrilix.gecco.fragment.GuidePageFragment;
import com.garrilix.gecco.fragment.StartFragment;
import com.garrilix.gecco.fragment.tab.DetailTabFragment;
import com.garrilix.gecco.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppTestHelper.resetApp();
    }

    @Test
    public void firstStartGoesThroughTheGuideAndLaterStartsThroughTheStartPage() throws Exception {
        Activity start = AppTestHelper.launch();
        assertTrue(fragmentIn(start) instanceof GuidePageFragment);
        assertFalse(SpUtil.getInstance().getBoolean("first_start", true));

        ViewPager2 pager = start.findViewById(R.id.viewpager2_guide_page);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // A tap on the first guide page must not start any screen.
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
        pager.setCurrentItem(2, false);
        AppTestHelper.idle();
        // The view holder is looked up by adapter position because the pager's child order need
        // not match page order after a jump.
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(start.isFinishing());

        Activity tab = AppTestHelper.startNext(start);
        assertTrue(tab instanceof TabActivity);
        assertTrue(fragmentIn(tab, R.id.tab_content) instanceof DetailTabFragment);

        Activity second = AppTestHelper.launch();
        assertTrue(fragmentIn(second) instanceof StartFragment);
        ProgressWheel wheel = second.findViewById(R.id.progressWheel);
        assertTrue(wheel.isSpinning());
        // Advances the paused main looper's clock, so work posted with a delay of up to two
        // seconds runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(wheel.isSpinning());
        assertTrue(second.isFinishing());
        assertEquals(TabActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // Destroys a start screen before its delay ends, then lets the delay run; with no
        // assertion, this passes only if nothing throws.
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aDragThatStartsOnTheLastGuidePageOpensTheMainScreen() throws Exception {
        Activity start = AppTestHelper.launch();
        ViewPager2 pager = start.findViewById(R.id.viewpager2_guide_page);
        // A drag begun and ended on the first page must leave the screen open.
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertFalse(start.isFinishing());
        pager.setCurrentItem(2, false);
        AppTestHelper.idle();
        // Beginning the drag on the third page is enough to finish; no end of the drag is needed.
        pager.beginFakeDrag();
        assertTrue(start.isFinishing());
        assertEquals(TabActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    static Object fragmentIn(Activity activity) {
        return fragmentIn(activity, R.id.lly_start_content);
    }

    static Object fragmentIn(Activity activity, int containerId) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }
}
