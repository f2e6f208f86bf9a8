/*
 * Opens each row of the mine tab in turn. It checks each page's title, checks that the left top
 * button finishes the page, and checks the agreement page's sub-title, content and visible date. A
 * separate test covers the feedback form and the web page.
 */
package com.garrilix.gecco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilix.gecco.activity.SuggestActivity;
import com.garrilix.gecco.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Before
    public void setUp() {
        AppTestHelper.resetApp();
    }

    @Test
    public void eachMineRowOpensItsPageAndTheAgreementShowsItsTextsAndDate() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        AppTestHelper.showTab(tab, 3);
        // rows and titles are parallel arrays matched by index.
        int[] rows = {R.id.txt_mine_message, R.id.txt_mine_suggest, R.id.txt_mine_connect, R.id.txt_mine_about,
                R.id.txt_mine_privacy, R.id.txt_mine_agreement};
        String[] titles = {"消息通知", "反馈", "联系我们", "关于", "隐私政策", "用户协议"};
        Activity page = null;
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            page = AppTestHelper.startNext(tab);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.txt_top_title)).getText().toString());
            // Closes each page before the next row is tapped, so startNext always reads the intent
            // from the latest tap.
            page.findViewById(R.id.txt_top_left).performClick();
            assertTrue(page.isFinishing());
        }
        // After the loop, page holds the last row's page, the user agreement.
        assertEquals(tab.getString(R.string.user_agreement_sub_title), text(page, R.id.txt_sub_title));
        assertEquals(tab.getString(R.string.user_agreement_content), text(page, R.id.txt_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_date).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackNeedsTextAndTheWebPageLoadsItsUrl() {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText input = suggest.findViewById(R.id.edt_suggest);
        // Text of only spaces is expected to count as empty.
        input.setText("   ");
        suggest.findViewById(R.id.txt_suggest_commit).performClick();
        assertEquals("提交前请输入有效字符。", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        input.setText("很好用");
        suggest.findViewById(R.id.txt_suggest_commit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(suggest.isFinishing());

        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://localhost/help.html")).setup().get();
        // The WebView shadow records the URL passed to loadUrl without any network access.
        assertEquals("http://localhost/help.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
