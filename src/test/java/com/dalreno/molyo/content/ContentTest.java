/*
 * Drives the app's real screens (home feed, subject and article pages, actives, comments and the
 * comment editor) against one stub backend seeded once for the class. It checks views, toasts,
 * started intents and the server's stored state. reset restores the base URL, login, current city,
 * toast record and last share before every test, because the server and these settings outlive a
 * single test. Helpers open screens with extras, tap rows with adapter-made views, wait for
 * started intents and toasts while running the main looper, and switch the simulated network.
 * Collect and join tests toggle twice, so the state they started from comes back.
 */
package com.dalreno.molyo.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalreno.molyo.App;
import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.ActiveDetailActivity;
import com.dalreno.molyo.activity.ArticleDetailActivity;
import com.dalreno.molyo.activity.MainActivity;
import com.dalreno.molyo.activity.NewCommentActivity;
import com.dalreno.molyo.activity.SubjectDetailActivity;
import com.dalreno.molyo.activity.SubjectListActivity;
import com.dalreno.molyo.activity.common.ImgsDetailActivity;
import com.dalreno.molyo.activity.common.ImgsGridAcitivity;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.other.ReportActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.activity.shop.ShopFansOrActiveJoinersListActivity;
import com.dalreno.molyo.activity.shop.ShopMapActivity;
import com.dalreno.molyo.activity.user.OtherUserActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.util.AppHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import molyo.stub.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The home feed, subject, article, active and comment jobs through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTest {
    static BackendServer server;
    static String base;

    /** The seed, plus nine subjects in Hangzhou (eleven there: two pages) and six joiners of ac2. */
    @BeforeClass
    public static void startServer() throws Exception {
        // seed returns the base data as JSON; the arrays added to here go into the file the server
        // starts from.
        JsonObject seed = seed();
        for (int i = 1; i <= 9; i++) {
            seed.getAsJsonArray("subjects").add(JsonParser.parseString("{\"id\":\"hz" + i + "\",\"cityId\":\"330100\","
                    + "\"type\":\"专题\",\"title\":\"杭州" + i + "\",\"createTime\":\"2024-01-0" + i + " 10:00:00\",\"contents\":[]}"));
        }
        // Users u5 to u7 are added so that each of the six joiners below has a user record.
        for (int i = 5; i <= 7; i++) {
            seed.getAsJsonArray("users").add(JsonParser.parseString("{\"id\":\"u" + i + "\",\"nickName\":\"用户" + i + "\"}"));
        }
        for (String u : new String[] {"u2", "u3", "u4", "u5", "u6", "u7"}) {
            // A relation is one pipe-separated string: kind, user id, target id.
            seed.getAsJsonArray("relations").add("interest|" + u + "|ac2");
        }
        server = serve(new BackendServer(seedFile(seed)));
        // base keeps the URL as it stands once the server is served, so reset can undo tests that
        // point ApiUrls.baseUrl elsewhere.
        base = ApiUrls.baseUrl;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        ApiUrls.baseUrl = base;
        // Login and city are app settings that outlive an activity, so each test starts logged out
        // in city 310100.
        AppHelper.clearLoginState(ctx());
        AppHelper.setCurrentCity(ctx(), "上海市", "310100");
        ShadowToast.reset();
        // Share checks wait for lastShared to become non-null, so it must start null.
        OnekeyShare.lastShared = null;
    }

    /** Runs the main looper (its clock too) until c holds (10 s at most). */
    protected static void until(BooleanSupplier c) {
        // idleFor also advances the paused main looper's clock by 20 ms, so delayed posts run
        // between checks too.
        until(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)), c);
    }

    protected static void toast(int resId) {
        String s = ctx().getString(resId);
        until(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that a later wait for the same text can't match this toast.
        ShadowToast.reset();
    }

    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(ctx(), c);
        // extras are key and value pairs; an odd count throws on extras[k + 1].
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        // setup takes the activity through create, start and resume and makes it visible before
        // returning it.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The next screen started from a (or from the application context), checked to be of class c. */
    static Intent started(Activity a, Class<?> c) {
        Intent[] i = new Intent[1];
        // getNextStartedActivity takes the intent off its queue, so each intent is matched only
        // once. Starts from the application context are checked too.
        until(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null
                || (i[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        assertEquals(c.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Taps row pos of a list or grid as the user would, with the row view the adapter makes. */
    static View tap(AdapterView<?> l, int pos) {
        // A null convertView makes the adapter build a fresh row, and the position doubles as the
        // row id.
        View v = l.getAdapter().getView(pos, null, l);
        l.performItemClick(v, pos, pos);
        return v;
    }

    static CityList cities() {
        CityList c = new CityList();
        c.list = new ArrayList<>(Arrays.asList(new CityList.City("上海市", "310100"), new CityList.City("北京市", "110100"),
                new CityList.City("杭州市", "330100")));
        return c;
    }

    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is set.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The home tab's feed of the chosen city, pull-to-refresh, the city picker, paging on scroll. */
    @Test
    public void homeFeed() throws Exception {
        // Set before MainActivity is built so the city picker has these three cities.
        AppHelper.setAvailableCities(ctx(), cities());
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView ptr = (PullToRefreshListView) m.findViewById(R.id.all_subject_listview);
        ListView list = ptr.getRefreshableView();
        until(() -> rows(list) == 3);
        assertEquals("上海市", text(m, R.id.currentCity_txtv));
        until(() -> shown(m, R.id.success_view));

        // Adapter positions count the list's headers, so this taps the second subject, sj2.
        tap(list, 1 + list.getHeaderViewsCount());
        assertEquals("sj2", started(m, SubjectDetailActivity.class).getStringExtra("subjectId"));

        click(m, R.id.chooseCity_view);
        GridView grid = (GridView) dialog().findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the third city of cities(), 330100, whose eleven subjects fill a first
        // page of ten.
        tap(grid, 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        until(() -> rows(list) == 10);
        assertEquals("杭州市", text(m, R.id.currentCity_txtv));
        assertEquals("330100", AppHelper.getCurrentCity(ctx()).id);

        // the user scrolls to the end of the first page
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(list);
        // Items 0 to 9 visible out of 10 puts the last row on screen; the idle state then brings
        // page two with the eleventh subject.
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        until(() -> rows(list) == 11);

        ptr.setRefreshing();
        until(() -> rows(list) == 10); // page 1 again, in place of the list
        assertFalse(ptr.isRefreshing());
    }

    /** Without a network the home tab shows the city's cached feed, or the retry view with none. */
    @Test
    public void homeFeedOffline() {
        AppHelper.setCurrentCity(ctx(), "北京市", "110100");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) m.findViewById(R.id.all_subject_listview)).getRefreshableView();
        // This first load, made with the network on, is what later supplies the cached feed for
        // 110100.
        until(() -> rows(list) == 1);
        setNetwork(false);
        // finally puts the network back even if an assertion fails, since later tests share it.
        try {
            m = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView cached = ((PullToRefreshListView) m.findViewById(R.id.all_subject_listview)).getRefreshableView();
            until(() -> rows(cached) == 1);
            toast(R.string.cannot_connect_network);

            AppHelper.setCurrentCity(ctx(), "杭州市", "330100"); // nothing cached
            MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A single idle, with no request waited on, already shows the retry view.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(none, R.id.include_network_error));
            setNetwork(true);
            // With the network back, a tap on the retry view loads page one of 330100, which is
            // ten rows.
            click(none, R.id.include_network_error);
            ListView again = ((PullToRefreshListView) none.findViewById(R.id.all_subject_listview)).getRefreshableView();
            until(() -> rows(again) == 10 && shown(none, R.id.success_view));
        } finally {
            setNetwork(true);
        }
    }

    /** A city's recommended subjects, as the host would start the screen. */
    @Test
    public void subjectList() {
        SubjectListActivity a = open(SubjectListActivity.class, "cityId", "310100");
        ListView list = (ListView) a.findViewById(R.id.listview);
        until(() -> rows(list) == 3);
        tap(list, 0);
        assertEquals("sj1", started(a, SubjectDetailActivity.class).getStringExtra("subjectId"));
    }

    /** A subject and its items; collect and uncollect; share; a shop from an item. */
    @Test
    public void subject() throws Exception {
        loggedIn();
        SubjectDetailActivity a = open(SubjectDetailActivity.class, "subjectId", "sj1");
        ListView list = (ListView) a.findViewById(R.id.subject_contents_listview);
        until(() -> rows(list) == 3);
        assertEquals("梧桐区的周末", text(a, R.id.toolbar_titleTxtv));
        assertEquals("衡山路、武康路一带的咖啡、书店和老馆子。", text(a, R.id.subject_desc_txtv));
        // The logged-in user starts with sj1 collected, so the first click uncollects it.
        assertTrue(shown(a, R.id.collected_imgv));
        // Read with the token test-token-u1, so the server's stored state is checked and not only
        // the icon.
        String collections = ApiUrls.CollectUrls.getSubCollectList("test-token-u1", 1, 10);

        click(a, R.id.collect_click_view);
        toast(R.string.toast_uncollected);
        assertTrue(shown(a, R.id.uncollected_imgv));
        assertFalse(get(collections).contains("sj1"));
        // Collecting again after the uncollect leaves the server as the seed had it for other
        // tests.
        click(a, R.id.collect_click_view);
        toast(R.string.toast_collected);
        assertTrue(shown(a, R.id.collected_imgv));
        assertTrue(get(collections).contains("sj1"));

        click(a, R.id.share_click_view);
        // The share sets lastShared, which reset clears, so this wait ends only on this share.
        until(() -> OnekeyShare.lastShared != null);
        assertEquals("梧桐区的周末", OnekeyShare.lastShared.get("title"));
        assertTrue(((String) OnekeyShare.lastShared.get("url")).endsWith("/subject/info?id=sj1"));

        // tap returns the row view, so the row's own shop button can be clicked after the row
        // click has opened s3.
        View row = tap(list, 0);
        assertEquals("s3", started(a, ShopDetailActivity.class).getStringExtra("shopId"));
        row.findViewById(R.id.gotoshop_view).performClick();
        assertEquals("s3", started(a, ShopDetailActivity.class).getStringExtra("shopId"));
    }

    /** An article; collect and uncollect; share; its shop. */
    @Test
    public void article() throws Exception {
        loggedIn();
        // The title extra is what the toolbar shows; the article's own title arrives from the
        // server.
        ArticleDetailActivity a = open(ArticleDetailActivity.class, "articleId", "ar1", "title", "文章");
        until(() -> text(a, R.id.article_title_txtv).equals("一家开了几十年的本帮菜馆"));
        assertEquals("文章", text(a, R.id.toolbar_titleTxtv));
        assertEquals("小柚", text(a, R.id.nickname_txtv));
        assertEquals("老吉士酒家", text(a, R.id.shopname_txtv));
        assertTrue(shown(a, R.id.collected_imgv));
        String collections = ApiUrls.CollectUrls.getArticleCollectList("test-token-u1", 1, 10);

        click(a, R.id.collect_click_view);
        toast(R.string.toast_uncollected);
        assertTrue(shown(a, R.id.uncollected_imgv));
        assertFalse(get(collections).contains("ar1"));
        // Collect back so that ar1 stays collected for later tests.
        click(a, R.id.collect_click_view);
        toast(R.string.toast_collected);
        assertTrue(shown(a, R.id.collected_imgv));
        assertTrue(get(collections).contains("ar1"));

        click(a, R.id.share_click_view);
        until(() -> OnekeyShare.lastShared != null);
        assertEquals("老吉士的红烧肉为什么好吃", OnekeyShare.lastShared.get("text"));
        assertTrue(((String) OnekeyShare.lastShared.get("url")).endsWith("/article/info?id=ar1"));

        click(a, R.id.gotoshop_txtv);
        assertEquals("s1", started(a, ShopDetailActivity.class).getStringExtra("shopId"));
    }

    /** An active's details, description, map, photo wall, interested users and share. */
    @Test
    public void active() {
        ActiveDetailActivity a = open(ActiveDetailActivity.class, "activeId", "ac2", "title", "活动");
        until(() -> text(a, R.id.activename_txtv).equals("手冲咖啡体验课"));
        assertEquals("¥88", text(a, R.id.cost_txtv));
        assertEquals("6", text(a, R.id.interest_count_txtv));
        assertEquals("梧桐咖啡", text(a, R.id.sponsor_txtv));

        TextView desc = (TextView) a.findViewById(R.id.activeDesc_txtv);
        // The description starts capped at six lines. A click lifts the cap and shows the up
        // arrow; a second click restores both.
        assertEquals(6, desc.getMaxLines());
        click(a, R.id.activeDesc_txtv);
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        assertTrue(shown(a, R.id.arrowup_view));
        click(a, R.id.activeDesc_txtv);
        assertEquals(6, desc.getMaxLines());
        assertFalse(shown(a, R.id.arrowup_view));

        click(a, R.id.active_navigation_view);
        Intent map = started(a, ShopMapActivity.class);
        // 0 is the fallback when the extra is missing, so a missing latitude fails here.
        assertEquals(31.207, map.getDoubleExtra("latitude", 0), 1e-6);

        GridView imgs = (GridView) a.findViewById(R.id.activeimgs_gridview);
        assertEquals(2, imgs.getAdapter().getCount());
        click(a, R.id.active_moreimgs_view);
        assertEquals(2, started(a, ImgsGridAcitivity.class).getStringArrayExtra("urls").length);
        tap(imgs, 1);
        // Tapping image 1 opens the viewer at index 1; -1 is the fallback when no index is passed.
        assertEquals(1, started(a, ImgsDetailActivity.class).getIntExtra("index", -1));

        GridView joiners = (GridView) a.findViewById(R.id.active_interestors_list);
        assertEquals(6, joiners.getAdapter().getCount());
        tap(joiners, 0);
        // The first cell is u7, the last joiner added in the seed.
        assertEquals("u7", started(a, OtherUserActivity.class).getStringExtra("userId"));
        // The sixth cell shows the count 6 instead of a user, and tapping it opens the full joiner
        // list for ac2 rather than a profile.
        assertEquals("6", ((TextView) tap(joiners, 5).findViewById(R.id.hidedShadowTxtv)).getText().toString());
        assertEquals("ac2", started(a, ShopFansOrActiveJoinersListActivity.class).getStringExtra("activeId"));

        click(a, R.id.share_click_view);
        until(() -> OnekeyShare.lastShared != null);
        assertEquals("手冲咖啡体验课", OnekeyShare.lastShared.get("title"));
        assertTrue(((String) OnekeyShare.lastShared.get("url")).endsWith("/active/info?id=ac2"));
    }

    /** Join and cancel; logged out, joining opens the login screen. */
    @Test
    public void activeJoin() {
        // Logged out first: joining must open login instead of sending a join.
        ActiveDetailActivity out = open(ActiveDetailActivity.class, "activeId", "ac1");
        until(() -> text(out, R.id.interest_count_txtv).equals("2"));
        click(out, R.id.click_to_interest_view);
        started(out, LoginActivity.class);

        loggedIn();
        ActiveDetailActivity a = open(ActiveDetailActivity.class, "activeId", "ac1");
        until(() -> text(a, R.id.interest_count_txtv).equals("2"));
        // Logged in, the user is already a joiner of ac1, so cancelling comes first and joining
        // back restores the count of 2.
        assertTrue(shown(a, R.id.click_to_uninterest_view));
        click(a, R.id.click_to_uninterest_view);
        toast(R.string.toast_join_canceled);
        assertTrue(shown(a, R.id.click_to_interest_view));
        until(() -> text(a, R.id.interest_count_txtv).equals("1"));
        click(a, R.id.click_to_interest_view);
        toast(R.string.toast_joined);
        assertTrue(shown(a, R.id.click_to_uninterest_view));
        until(() -> text(a, R.id.interest_count_txtv).equals("2"));
    }

    /** Comment, reply, delete one's own, report, copy, a commenter's profile. */
    @Test
    public void activeComments() {
        loggedIn();
        ActiveDetailActivity a = open(ActiveDetailActivity.class, "activeId", "ac1");
        ListView list = (ListView) a.findViewById(R.id.comment_listview);
        until(() -> rows(list) == 1);
        assertEquals("1", text(a, R.id.comment_count_txtv));

        // comment
        click(a, R.id.comment_active_view);
        Intent req = started(a, NewCommentActivity.class);
        // A top-level comment has no parentId; the reply below carries r3.
        assertNull(req.getStringExtra("parentId"));
        send(a, req, "我也去");
        until(() -> rows(list) == 2);
        assertEquals("2", text(a, R.id.comment_count_txtv));
        // The new comment is the second row, after the existing one.
        assertEquals(1, find(list, "我也去"));
        // just posted: seconds ago, its seconds not read as milliseconds
        assertTrue(text(list.getAdapter().getView(1, null, list), R.id.reply_time_txtv).matches("\\d 秒前"));

        // reply to the other user's comment
        tap(list, find(list, "几点开始？"));
        // The row tap opens an options dialog, and reply starts the editor for a reply to comment
        // r3.
        dialog().findViewById(R.id.reply_btn).performClick();
        req = started(a, NewCommentActivity.class);
        assertEquals("r3", req.getStringExtra("parentId"));
        send(a, req, "十点");
        until(() -> rows(list) == 3);
        find(list, "回复 北京吃货 : 十点");

        // copy, report and the commenter's profile
        int other = find(list, "几点开始？");
        tap(list, other);
        // Only one's own comment gets a delete button, and this one belongs to another user.
        assertNull(dialog().findViewById(R.id.delete_btn));
        dialog().findViewById(R.id.copy_btn).performClick();
        toast(R.string.copied_to_clipboard);
        ClipboardManager cm = (ClipboardManager) ctx().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("几点开始？", cm.getText().toString());
        tap(list, other);
        dialog().findViewById(R.id.report_btn).performClick();
        req = started(a, ReportActivity.class);
        // The report screen is not run: its result, report type 1, is handed back as it would
        // return it.
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra("reportType", "1"));
        toast(R.string.report_success);
        tap(list, other).findViewById(R.id.user_avatar_imgv).performClick();
        assertEquals("u3", started(a, OtherUserActivity.class).getStringExtra("userId"));

        // delete one's own comment, after the confirmation
        tap(list, find(list, "我也去"));
        dialog().findViewById(R.id.delete_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rows(list) == 2);
        assertEquals(-1, find(list, "我也去"));
        // The count stays 2: the deleted comment is gone, but the reply posted above remains.
        assertEquals("2", text(a, R.id.comment_count_txtv));
    }

    /** Writes text in the comment editor the screen asked for, sends it and hands the result back. */
    static void send(ActiveDetailActivity a, Intent req, String text) {
        // The editor is built from the intent a started, so it gets the same extras a real start
        // would give.
        NewCommentActivity c = Robolectric.buildActivity(NewCommentActivity.class, req).setup().get();
        ((TextView) c.findViewById(R.id.content_edit)).setText(text);
        click(c, R.id.send_comment_view);
        // The editor finishes itself once the comment is sent; the success toast is checked next.
        until(c::isFinishing);
        toast(R.string.comment_success);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Robolectric does not pass results between activities, so the editor's result intent is
        // handed to a here.
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, shadowOf(c).getResultIntent());
    }

    /** The list position of the comment row showing text, or -1. */
    static int find(ListView list, String text) {
        // Positions start after the headers and cover rows(list) rows. Each row is built fresh and
        // must have a reply_content_txtv.
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + rows(list); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((TextView) v.findViewById(R.id.reply_content_txtv)).getText().toString().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The editor refuses an empty comment, counts what is left, clears, and sends. */
    @Test
    public void commentEditor() throws Exception {
        loggedIn();
        NewCommentActivity c = open(NewCommentActivity.class, "type", "Type_Comment_In_An_Active", "title", "评论",
                "businessId", "ac2");
        assertEquals("评论", text(c, R.id.toolbar_titleTxtv));
        ((TextView) c.findViewById(R.id.content_edit)).setText("   ");
        click(c, R.id.send_comment_view);
        toast(R.string.comment_cannot_be_empty);
        assertFalse(c.isFinishing());
        ((TextView) c.findViewById(R.id.content_edit)).setText("好");
        int max = ctx().getResources().getInteger(R.integer.max_input_length);
        // One character typed leaves max_input_length minus one, for example 499 if the maximum
        // were 500.
        assertEquals(String.valueOf(max - 1), text(c, R.id.available_length_txtv));
        click(c, R.id.clear_view);
        assertEquals("", text(c, R.id.content_edit));
        ((TextView) c.findViewById(R.id.content_edit)).setText("期待");
        click(c, R.id.send_comment_view);
        until(c::isFinishing);
        // The result intent carries the new comment's id, which is checked against the server
        // below.
        String id = shadowOf(c).getResultIntent().getStringExtra("commentId");
        assertNotNull(id);
        // Page one of ac2's comments lists the new comment first, with its text as desc.
        JsonArray list = JsonParser.parseString(get(ApiUrls.ActiveUrls.getResponseList("ac2", 10, 1, "")))
                .getAsJsonObject().getAsJsonObject("body").getAsJsonArray("list");
        assertEquals(id, list.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("期待", list.get(0).getAsJsonObject().get("desc").getAsString());
    }

    /** A subject or article that doesn't exist shows its message in the fail view. */
    @Test
    public void notFound() {
        SubjectDetailActivity s = open(SubjectDetailActivity.class, "subjectId", "nope");
        // An unknown id brings up the fail view, whose txtv holds the screen's own not-found text.
        until(() -> shown(s, R.id.include_load_fail));
        assertEquals(ctx().getString(R.string.subject_not_exists), text(s, R.id.txtv));
        ArticleDetailActivity a = open(ArticleDetailActivity.class, "articleId", "nope");
        until(() -> shown(a, R.id.include_load_fail));
        assertEquals(ctx().getString(R.string.article_not_exists), text(a, R.id.txtv));
    }

    /** Collecting needs a login: logged out, the login screen opens. */
    @Test
    public void collectNeedsLogin() {
        SubjectDetailActivity s = open(SubjectDetailActivity.class, "subjectId", "sj2");
        // Waiting for the title makes sure the subject has loaded, so the click reaches the
        // collect handler.
        until(() -> text(s, R.id.toolbar_titleTxtv).equals("深夜食堂"));
        click(s, R.id.collect_click_view);
        started(s, LoginActivity.class);
        ArticleDetailActivity a = open(ArticleDetailActivity.class, "articleId", "ar2");
        until(() -> text(a, R.id.article_title_txtv).equals("烤鸭的三种吃法"));
        click(a, R.id.collect_click_view);
        started(a, LoginActivity.class);
    }

    /** A failed request shows the retry view; a tap on it loads again. */
    @Test
    public void retryAfterFailure() {
        ApiUrls.baseUrl = base + "down/"; // answers 404
        ActiveDetailActivity a = open(ActiveDetailActivity.class, "activeId", "ac1");
        until(() -> shown(a, R.id.include_network_error));
        // The base URL is restored before the retry so the second request reaches the real paths.
        ApiUrls.baseUrl = base;
        click(a, R.id.include_network_error);
        until(() -> text(a, R.id.activename_txtv).equals("周末独立出版市集"));
        assertTrue(shown(a, R.id.success_view));
    }
}
