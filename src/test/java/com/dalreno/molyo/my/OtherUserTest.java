/*
 * Drives another user's profile screen against the stub backend. It checks the loaded counts,
 * toggles follow and confirms the change in the backend's fan list, then opens each linked list
 * screen and the experience link. A second test removes an entry from u1's own activity grid
 * through a long press and a dialog button. A third stops the backend so the network-error view
 * shows, serves it again, retries, and checks that the follow button sends a logged-out user to
 * the login screen.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.user.OtherUserActivity;
import com.dalreno.molyo.activity.user.UserActiveListAcitivity;
import com.dalreno.molyo.activity.user.UserFansListActivity;
import com.dalreno.molyo.activity.user.UserFollowingUsersListActivity;
import com.dalreno.molyo.activity.user.UserShopListAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Another user's profile and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest extends MyTestBase {

    static void longPress(AdapterView<?> l, int row) {
        // The row view is built straight from the adapter, so no laid-out grid is needed.
        View v = l.getAdapter().getView(row, null, l);
        // Calls the long-click listener directly, passing the row index as both position and id.
        // If the grid has no long-click listener, this throws a NullPointerException.
        l.getOnItemLongClickListener().onItemLongClick(l, v, row, row);
    }

    @Test
    public void profileFollowAndItsLists() throws Exception {
        login();
        OtherUserActivity a = open(OtherUserActivity.class, "userId", "u2");
        // The title is filled in once the profile reply has arrived, so the counts below are read
        // only after that.
        until(() -> "小柚".equals(text(a, R.id.toolbar_titleTxtv)));
        assertEquals("3", text(a, R.id.article_count_txtv));
        assertEquals("1", text(a, R.id.following_count_txtv));
        assertEquals("1", text(a, R.id.followers_count_txtv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_followed_imgv).getVisibility());

        // u2 starts out followed, so this first click unfollows and the click further down follows
        // again.
        click(a, R.id.follow_click_view);
        toast(R.string.toast_attend_canceled);
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_not_follow_imgv).getVisibility());
        // The backend's fan list for u2 must no longer contain u1, so the state is checked on the
        // server and not only on screen.
        assertFalse(api("mAttentionTo/getFanList?userId=u2&pageSize=30&currentPage=1").contains("\"u1\""));
        click(a, R.id.follow_click_view);
        toast(R.string.toast_attended);
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_followed_imgv).getVisibility());

        // Each list click starts a new screen, taken with next. Its list is read once the adapter
        // holds at least one row.
        click(a, R.id.followers_view);
        ListView fans = (ListView) next(a, UserFansListActivity.class).findViewById(R.id.listview);
        until(() -> fans.getAdapter() != null && fans.getAdapter().getCount() > 0);
        assertEquals("测试用户", text(fans.getAdapter().getView(0, null, fans), R.id.username_txtv));

        click(a, R.id.follow_users_view);
        ListView following = (ListView) next(a, UserFollowingUsersListActivity.class).findViewById(R.id.listview);
        until(() -> following.getAdapter() != null && following.getAdapter().getCount() > 0);
        assertEquals("测试用户", text(following.getAdapter().getView(0, null, following), R.id.username_txtv));

        click(a, R.id.collections_view);
        UserShopListAcitivity shops = next(a, UserShopListAcitivity.class);
        ListView shopList = (ListView) shops.findViewById(R.id.listview);
        // getCount counts header and footer rows as well, unlike PayTestBase.rows.
        until(() -> shopList.getCount() == 2);

        click(a, R.id.joined_actives_view);
        AdapterView<?> actives = (AdapterView<?>) next(a, UserActiveListAcitivity.class).findViewById(R.id.gridview);
        until(() -> actives.getCount() == 1);
        // The activity grid of another user has no long-click listener, unlike u1's own grid in
        // the next test.
        assertEquals(null, actives.getOnItemLongClickListener());

        click(a, R.id.expes_view);
        // The experience link passes the profile's userId on as businessId.
        assertEquals("u2", started(a).getStringExtra("businessId"));
    }

    @Test
    public void removeOneOfMyInterestingActives() {
        login();
        // Opened with u1's id, the screen shows its own-activities title and its rows take long
        // presses.
        UserActiveListAcitivity a = open(UserActiveListAcitivity.class, "userId", "u1");
        assertEquals("我的活动", text(a, R.id.toolbar_titleTxtv));
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gridview);
        until(() -> grid.getCount() == 1);
        longPress(grid, 0);
        clickInDialog(R.id.remove_active_btn);
        toast(R.string.remove_active_success);
        // The row is gone as soon as the toast has shown, with no further wait.
        assertEquals(0, grid.getCount());
    }

    @Test
    public void failedLoadOffersRetry() {
        // The backend is stopped before the screen opens, so the first profile load fails.
        server.stop();
        OtherUserActivity a = open(OtherUserActivity.class, "userId", "u2");
        until(() -> a.findViewById(R.id.include_network_error).getVisibility() == View.VISIBLE);
        // The same server object is served again before the retry click.
        serve(server);
        click(a, R.id.include_network_error);
        // Moves the main-looper clock forward 300 ms, so work the retry posts with a delay of up
        // to that long gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        until(() -> "小柚".equals(text(a, R.id.toolbar_titleTxtv)));
        // logged out: the follow button asks for a login
        click(a, R.id.follow_click_view);
        assertTrue(started(a).getComponent().getClassName().endsWith("LoginActivity"));
    }
}
