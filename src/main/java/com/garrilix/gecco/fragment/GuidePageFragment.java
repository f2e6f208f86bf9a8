/*
 * Shows a swipeable guide of three images in a ViewPager2 and leaves for TabActivity once the user
 * is done with the last image. Two paths lead there: tapping the last page through the adapter's
 * click callback, or starting a drag while the last page is selected. The page-change callback
 * keeps mCurrentPosition current so the drag check can read it. Both paths use goToMainPage, which
 * starts TabActivity and finishes the host activity.
 */
package com.garrilix.gecco.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gecco.R;
import com.garrilix.gecco.TabActivity;
import com.garrilix.gecco.adapter.GuidePageAdapter;
import com.garrilix.gecco.utils.ViewUtils;

public class GuidePageFragment extends Fragment {


    /**
     * Set in onCreateView; the adapter and the page callback are attached to it there.
     */
    private ViewPager2 mViewPager;
    /**
     * Cached host activity; goToMainPage uses it to build the Intent and to finish that activity.
     */
    private Activity mActivity;
    /**
     * Index of the last selected page, written in onPageSelected and read in
     * onPageScrollStateChanged; it starts at 0 for the first image.
     */
    private int mCurrentPosition = 0;

    private int[] imgIdArray = new int[]{    //存放图片的id
            R.mipmap.guilde_1,
            R.mipmap.guilde_2,
            R.mipmap.guilde_3
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        mActivity = getActivity();
        View itemView = inflater.inflate(R.layout.lly_guide_page_fragment, parentView, false);
        mViewPager = itemView.findViewById(R.id.viewpager2_guide_page);
        GuidePageAdapter adapter = new GuidePageAdapter(getActivity(), imgIdArray);
        //注意点击回调
        adapter.setOnItemClickListener(new GuidePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the last image leaves the guide: with three images only position 2 matches,
                // and taps on other pages do nothing.
                if (position == imgIdArray.length - 1) {
                    goToMainPage();
                }
            }
        });

        mViewPager.setAdapter(adapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                ViewUtils.defaultLog(
                        "onPageScrolled：" + "position=" + position + ",positionOffset=" + positionOffset + ",positionOffsetPixels=" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                ViewUtils.defaultLog("onPageSelected：position=" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // Starting a drag on the last page, for example trying to swipe past image 3,
                // counts as leaving the guide; SCROLL_STATE_IDLE and SCROLL_STATE_SETTLING fall to
                // the default branch and are ignored.
                if (mCurrentPosition == imgIdArray.length - 1) {
                    switch (state) {
                        case ViewPager2.SCROLL_STATE_DRAGGING: // 1 手指滑动时
                            goToMainPage();
                            break;
                        default:
                            break;
                    }
                }
                ViewUtils.defaultLog("onPageScrollStateChanged：state=" + state);
            }
        });
        return itemView;
    }

    /**
     * Closes the host activity after starting TabActivity so that Back does not return to the
     * guide.
     */
    private void goToMainPage() {
        Intent intent = new Intent(mActivity, TabActivity.class);
        startActivity(intent);
        mActivity.finish();
    }
}
