/*
 * Tests the My tab of the main screen, logged out and logged in. tab switches to the tab and waits
 * for the fragment tagged my. Logged out, the entries lead to the login screen. Logged in, the tab
 * fills in after the login broadcast, shows the counts and city, and shows an unread dot that
 * depends on both kinds of notice. Its entries then open collections, messages, the fans list for
 * the current user, and More.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.MainActivity;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.my.MyCollectionsAcitivity;
import com.dalreno.molyo.activity.my.MyMoreActivity;
import com.dalreno.molyo.activity.my.MyMsgActivity;
import com.dalreno.molyo.activity.user.UserFansListActivity;
import com.dalreno.molyo.fragment.TabMyFragment;
import com.dalreno.molyo.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MyTestBase {

    /**
     * Clicks the tab, waits until the fragment tagged my exists, and returns its view.
     */
    static View tab(MainActivity m) {
        click(m, R.id.tab_my_click_view);
        until(() -> m.getSupportFragmentManager().findFragmentByTag("my") != null);
        return ((TabMyFragment) m.getSupportFragmentManager().findFragmentByTag("my")).getView();
    }

    @Test
    public void loggedOutShowsLoginPrompt() {
        MainActivity m = open(MainActivity.class, null);
        View v = tab(m);
        assertEquals(View.VISIBLE, v.findViewById(R.id.login_btn).getVisibility());
        // The followers count reads 0 while no one is logged in.
        assertEquals("0", text(v, R.id.followers_count_txtv));
        // Both the collections entry and the login button open the login screen while logged out.
        click(v.findViewById(R.id.collections_view));
        assertEquals(LoginActivity.class.getName(), started(m).getComponent().getClassName());
        click(v.findViewById(R.id.login_btn));
        assertEquals(LoginActivity.class.getName(), started(m).getComponent().getClassName());
    }

    @Test
    public void profileCountsEntriesAndUnreadDotOfAllNotices() throws Exception {
        MainActivity m = open(MainActivity.class, null);
        View v = tab(m);
        // Login happens after the tab is built, so the values checked next come from the tab
        // updating itself.
        login();
        // the tab follows the login broadcast
        until(() -> "测试用户".equals(text(v, R.id.toolbar_titleTxtv)));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.login_btn).getVisibility());
        assertEquals("2", text(v, R.id.expe_count_txtv));
        assertEquals("2", text(v, R.id.follow_count_txtv));
        assertEquals("2", text(v, R.id.followers_count_txtv));
        assertEquals("上海", text(v, R.id.city_txtv));

        // no unread notice: no dot; then one new follower (a follow notice, no reply): the dot shows
        api("mDynamic/delAllNotice?noticeType=response&accessToken=" + token());
        api("mDynamic/delAllNotice?noticeType=notice&accessToken=" + token());
        AppHelper.refreshUnreadCount(ctx());
        until(() -> v.findViewById(R.id.red_point_view).getVisibility() == View.INVISIBLE);
        String u2 = tokenOf("13800000002");
        // Two attention calls are used here, matching the single new follower described above.
        api("mAttentionTo/attention?userId=u1&accessToken=" + u2);
        api("mAttentionTo/attention?userId=u1&accessToken=" + u2);
        AppHelper.refreshUnreadCount(ctx());
        until(() -> v.findViewById(R.id.red_point_view).getVisibility() == View.VISIBLE);

        click(v.findViewById(R.id.collections_view));
        assertEquals(MyCollectionsAcitivity.class.getName(), started(m).getComponent().getClassName());
        click(v.findViewById(R.id.msg_view));
        assertEquals(MyMsgActivity.class.getName(), started(m).getComponent().getClassName());
        click(v.findViewById(R.id.followers_view));
        // The fans list receives the logged-in user's id, u1.
        assertEquals("u1", next(m, UserFansListActivity.class).getIntent().getStringExtra("userId"));
        click(v.findViewById(R.id.more_view));
        assertEquals(MyMoreActivity.class.getName(), started(m).getComponent().getClassName());
    }
}
