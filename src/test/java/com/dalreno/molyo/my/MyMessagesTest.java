/*
 * Tests the messages screen, whose pager holds a follows-and-praises tab and a comments tab, each
 * a pull-to-refresh list. Because those lists carry a header row, rows and longPress convert
 * between data rows and adapter positions by the header count. The first test pages the notices by
 * simulating a scroll to the end, deletes one, opens the comments tab through a delivered push,
 * and clears only that tab. The second removes the comments on the server behind the screen and
 * checks that a delete then fails and leaves the list unchanged.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.my.MyMsgActivity;
import com.dalreno.molyo.fragment.msg.MsgCommentFragment;
import com.dalreno.molyo.fragment.msg.MsgFollowAndPraiseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** My messages (follows and praises, comments and replies). */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest extends MyTestBase {

    /**
     * Waits for a fragment of the given class that already has a view, then unwraps the inner
     * ListView from its pull-to-refresh widget.
     */
    static ListView list(MyMsgActivity a, Class<? extends Fragment> c) {
        Fragment[] f = new Fragment[1];
        until(() -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) if (c.isInstance(x) && x.getView() != null) f[0] = x;
            return f[0] != null;
        });
        return ((PullToRefreshListView) f[0].getView().findViewById(R.id.listview)).getRefreshableView();
    }

    /** Data rows (the pull-to-refresh header row not counted). */
    static int rows(ListView l) {
        return l.getCount() - l.getHeaderViewsCount();
    }

    static void longPress(ListView l, int row) {
        // Adapter positions include the header rows, so data row 11 is position 12 when there is
        // one header.
        int pos = row + l.getHeaderViewsCount();
        View v = l.getAdapter().getView(pos, null, l);
        l.getOnItemLongClickListener().onItemLongClick(l, v, pos, pos);
    }

    @Test
    public void followsPraisesPagedDeleteOneClearTabAndPush() throws Exception {
        login();
        // ten more follow notices (u2 follows again each time): 12 in all, two pages
        String u2 = tokenOf("13800000002");
        // Twenty calls are made for ten notices, two per notice, matching the pair of calls
        // MyTabTest uses to add one follower.
        for (int i = 0; i < 20; i++) api("mAttentionTo/attention?userId=u1&accessToken=" + u2);
        // Built with a controller instead of open so that a new intent can be delivered to this
        // same activity later.
        ActivityController<MyMsgActivity> c = Robolectric.buildActivity(MyMsgActivity.class, new Intent(ctx(), MyMsgActivity.class)).setup();
        MyMsgActivity a = c.get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.collections_viewpager);
        assertEquals(0, pager.getCurrentItem());
        ListView notices = list(a, MsgFollowAndPraiseFragment.class);
        until(() -> rows(notices) == 10);
        AbsListView.OnScrollListener pages = shadowOf(notices).getOnScrollListener();
        // With ten rows and one header the count is 11, and first visible 2 plus 9 visible reaches
        // 11, the end of the list; going idle there loads the next page, bringing the rows to
        // twelve.
        pages.onScroll(notices, 2, 9, notices.getCount());
        pages.onScrollStateChanged(notices, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        until(() -> rows(notices) == 12);

        // delete one: the pressed row goes, here and on the server
        longPress(notices, 11);
        clickInDialog(R.id.delete_btn);
        toast(R.string.delete_msg_success);
        // The pressed row is removed from the list at once, taking the count from twelve to
        // eleven.
        assertEquals(11, rows(notices));
        assertTrue(api("mDynamic/getNoticeList?pageSize=20&currentPage=1&accessToken=" + token()).contains("\"totalRecords\":11"));

        // a pushed reply opens the comments tab
        PushManager.deliverPayload(ctx(), "{\"type\":\"resp\",\"title\":\"t\",\"content\":\"c\"}".getBytes("UTF-8"), "t1", "m1");
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // The notification's pending intent is unwrapped to the intent it carries, which is then
        // delivered as a new intent to the running activity.
        Intent push = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntents()[0];
        c.newIntent(push);
        // Item 1 is the comments tab.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.comment_msg_radiobtn)).isChecked());
        ListView comments = list(a, MsgCommentFragment.class);
        until(() -> rows(comments) == 2);

        // clear this tab: the comments go, the notices stay
        click(a, R.id.clear_msg_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast(R.string.delete_msg_success);
        until(() -> rows(comments) == 0);
        // The cleared comments total zero on the server while the notices stay at eleven, so
        // clearing affects only the current tab.
        assertTrue(api("mDynamic/getResponseList?pageSize=20&currentPage=1&accessToken=" + token()).contains("\"totalRecords\":0"));
        assertTrue(api("mDynamic/getNoticeList?pageSize=20&currentPage=1&accessToken=" + token()).contains("\"totalRecords\":11"));
    }

    @Test
    public void deleteOfAGoneMessageFails() throws Exception {
        login();
        // The pushDataType extra resp opens the activity on the comments tab directly.
        MyMsgActivity a = open(MyMsgActivity.class, new Intent(ctx(), MyMsgActivity.class).putExtra("pushDataType", "resp"));
        ListView comments = list(a, MsgCommentFragment.class);
        until(() -> rows(comments) == 2);
        // Deleting every response on the server makes the comment about to be deleted no longer
        // exist there.
        api("mDynamic/delAllNotice?noticeType=response&accessToken=" + token());
        longPress(comments, 0);
        clickInDialog(R.id.delete_btn);
        toast(R.string.delete_fail);
        // On a failed delete the row is kept, so the list still shows both comments.
        assertEquals(2, rows(comments));
    }
}
