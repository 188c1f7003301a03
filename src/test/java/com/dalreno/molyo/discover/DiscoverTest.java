/*
 * Drives the discover tab and the experience screens end to end. Each test opens real activities
 * under Robolectric, clicks their views, and checks what they show against a stub backend started
 * fresh from one seed per test. Static helpers act as the host: they take the next started
 * activity, open it, hand a finished screen's result back to its starter, play the camera app, and
 * answer gallery queries from an in-memory media provider. Results travel only through these
 * helpers, so a test must take the started intent, open the screen with it, and pass that same
 * intent to back for the caller to see the result.
 */
package com.dalreno.molyo.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalreno.molyo.App;
import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.AvailableCityListActivity;
import com.dalreno.molyo.activity.ExperienceDetailActivity;
import com.dalreno.molyo.activity.MainActivity;
import com.dalreno.molyo.activity.NewCommentActivity;
import com.dalreno.molyo.activity.NewExpeChooseShopActivity;
import com.dalreno.molyo.activity.NewExperienceActivity;
import com.dalreno.molyo.activity.NewExperiencePreviewActivity;
import com.dalreno.molyo.activity.common.CameraResultPreviewActivity;
import com.dalreno.molyo.activity.common.ExperiencesListActivity;
import com.dalreno.molyo.activity.common.ImgsDetailActivity;
import com.dalreno.molyo.activity.common.ImgsGridAcitivity;
import com.dalreno.molyo.activity.common.MultiImgChooserActivity;
import com.dalreno.molyo.activity.common.MultiImgWithCameraChooserActivity;
import com.dalreno.molyo.activity.discover.DiscoverFriendTrendsActivity;
import com.dalreno.molyo.activity.discover.DiscoverSameCityActivesActivity;
import com.dalreno.molyo.activity.discover.DiscoverSameCityExperiencesActivity;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.other.ReportActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.activity.user.OtherUserActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.service.LocationService;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The discover tab and the experiences, through the real screens against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends AppTest {
    /**
     * Written once for the class in writeSeed. Every test builds its own server from it, so what
     * one test changes, such as comments added or experiences deleted, never reaches another.
     */
    static String seed;
    BackendServer server;

    /** The seed, plus ten experiences in Hangzhou (eleven there: two pages of the hot feed). */
    @BeforeClass
    public static void writeSeed() throws Exception {
        // Starts from the shared seed and appends to its experiences array.
        JsonObject json = seed();
        // i runs from 10 to 19, giving ids hz10 to hz19: ten experiences in city 330100, each with
        // one picture, added to the one Hangzhou experience the seed already has.
        for (int i = 10; i < 20; i++) {
            json.getAsJsonArray("experiences").add(JsonParser.parseString("{\"id\":\"hz" + i + "\",\"userId\":\"u4\","
                    + "\"shopId\":\"s10\",\"cityId\":\"330100\",\"pics\":1,\"desc\":\"杭州" + i + "\","
                    + "\"createTime\":\"2024-04-" + i + " 10:00:00\"}"));
        }
        // The seed is written only after the loop, so every test's server sees all eleven Hangzhou
        // experiences.
        seed = seedFile(json);
    }

    /** A backend of its own for each test, from the seed. */
    @Before
    public void reset() {
        // A new server for each test, stopped again in stopServer.
        server = serve(new BackendServer(seed));
        // Each test starts logged out, with Shanghai as both the chosen and the located city.
        // publishExperience depends on the two matching, so that the GPS tip stays hidden until
        // the location moves elsewhere.
        AppHelper.clearLoginState(ctx());
        AppHelper.setCurrentCity(ctx(), "上海市", "310100");
        located("上海市", "310100");
        // Toasts from earlier tests are cleared, so the toast checks see only this test's toasts.
        ShadowToast.reset();
        // Cleared so the share check in experienceActions sees only a share made during that test.
        OnekeyShare.lastShared = null;
        // These static fields give the location service its fix. publishExperience later changes
        // the city to move the device.
        LocationManagerProxy.city = "上海市";
        LocationManagerProxy.latitude = 31.23;
        LocationManagerProxy.longitude = 121.47;
        // Registers Media under the "media" authority used by MediaStore URIs, so photo()'s
        // inserts and the pickers' queries both reach it. Media's onCreate replaces the database
        // each time, so every test starts with an empty gallery.
        Robolectric.setupContentProvider(Media.class, "media");
        // a camera app on the device
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "Camera";
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The host's media store: image rows in SQLite, answered as its provider answers the pickers' queries. */
    public static class Media extends ContentProvider {
        /**
         * Static, so photo() and every picker query share one database. onCreate replaces it.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // The previous test's database is closed before it is replaced.
            if (db != null) {
                db.close();
            }
            // A null path gives an in-memory database, which disappears when closed.
            db = SQLiteDatabase.create(null);
            // Holds only the columns photo() writes: the bucket name, the file path and the time
            // taken.
            db.execSQL("create table images(_id integer primary key, bucket_display_name text, _data text, datetaken integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The uri is ignored, so every query reads the images table. Selection, arguments and
            // order are passed through, and there is no grouping.
            return db.query("images", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the uri it was inserted under.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Nothing is ever deleted, and zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Nothing is ever updated, and zero rows are reported.
            return 0;
        }
    }

    static void located(String name, String id) {
        // The located city has fixed coordinates. Only its name and id change between calls.
        CityList.LocationCity c = new CityList.LocationCity();
        c.cityName = name;
        c.cityId = id;
        c.latitude = 31.21;
        c.longitude = 121.44;
        AppHelper.setLocatedCity(ctx(), c);
    }

    /** A photo file at path. */
    static String picture(String path) throws Exception {
        // Parent folders are created first, so a path into a new bucket folder can be written.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(path)) {
            // A real 40×30 PNG is written, so anything that decodes the file gets an image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return path;
    }

    /** A photo in the gallery: its file, and its row in the media store. */
    static String photo(String bucket, long taken) throws Exception {
        // The path includes both the bucket and the time taken, so each distinct pair gets its own
        // file. Repeating a pair rewrites that file but still adds a second row.
        String path = picture(ctx().getCacheDir() + "/" + bucket + "/p" + taken + ".png");
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        v.put(MediaStore.Images.Media.DATA, path);
        v.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        // The insert goes through the content resolver, so it reaches Media at the authority
        // registered in reset.
        ctx().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return path;
    }

    /** Plays the camera app a started: writes the photo where the capture intent asks and answers OK. */
    static void camera(Activity a) throws Exception {
        // No class is checked, because a capture intent names no component; the action is checked
        // instead.
        Intent i = started(a, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        // The photo is written at the EXTRA_OUTPUT path, and the result intent is empty, so the
        // screen has to read the photo from the uri it handed out.
        picture(((Uri) i.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The result comes back with the same intent the screen started, so its request code
        // matches.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent());
    }

    /** Hands the result of the finished screen b (started by a with i) back to a, as the host does. */
    static void back(Activity a, Intent i, Activity b) {
        // Waits until b is finishing, so its result code and result data have been set before they
        // are read.
        until(b::isFinishing);
        // i must be the intent a started with, otherwise a cannot match the result to its request.
        shadowOf(a).receiveResult(i, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        // Runs the work a posts while handling the result before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the gallery photos at the given grid positions in the picker a started with i, and confirms. */
    static void pick(Activity a, Intent i, int... positions) {
        // The picker is opened with the intent a started, so extras such as the selection limit
        // apply.
        MultiImgChooserActivity c = open(MultiImgChooserActivity.class, i);
        GridView g = c.findViewById(R.id.gridview);
        for (int pos : positions) {
            // Each cell is built fresh by the adapter, and its image view is clicked, so the
            // adapter's own click listeners do the selecting.
            click(g.getAdapter().getView(pos, null, g), R.id.imgv);
        }
        click(c, R.id.done_btn);
        back(a, i, c);
    }

    /** Clicks the button of the latest bottom dialog. */
    static void choose(int id) {
        // The click goes through the dialog window's decor view, so the id is looked up among that
        // dialog's views.
        click(dialog().getWindow().getDecorView(), id);
    }

    /** Confirms the latest alert. */
    static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button's handler posts before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prefixes the image URLs in imageWallPickersAndCities with the API base URL.
     */
    static String base() {
        return ApiUrls.baseUrl;
    }

    /** The next screen started from a (or from the application), checked to be of class c. */
    static Intent started(Activity a, Class<?> c) {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] i = new Intent[1];
        // Screens started through a are looked for first, then screens started through the
        // application context. getNextStartedActivity removes what it returns, so every start must
        // be taken in order, or a later call will get an older intent.
        until(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null
                || (i[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        if (c != null) {
            // Compared by class name, because the intent names its target only through its
            // component.
            assertEquals(c.getName(), i[0].getComponent().getClassName());
        }
        return i[0];
    }

    /**
     * Takes the next start, checks its class, and opens that screen with the same intent.
     */
    protected static <T extends Activity> T next(Activity a, Class<T> c) {
        return open(c, started(a, c));
    }

    static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The row view at data position pos, as the list's adapter makes it. */
    static View row(AbsListView l, int pos) {
        // A ListView's adapter counts header rows first, so data row pos sits at pos plus the
        // header count. With one header, data row 0 is adapter position 1. Other list types are
        // taken to have no headers.
        int h = l instanceof ListView ? ((ListView) l).getHeaderViewsCount() : 0;
        return l.getAdapter().getView(pos + h, null, l);
    }

    /** Taps data row pos of a list as the user would, with the row view its adapter makes. */
    static void tap(ListView l, int pos) {
        int h = l.getHeaderViewsCount();
        // Clicks with the header-shifted position and an id of 0, as a touch on that row would.
        l.performItemClick(l.getAdapter().getView(pos + h, null, l), pos + h, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ExperienceDetailActivity detail(String id) {
        // The experience is chosen by the experienceId extra.
        return open(ExperienceDetailActivity.class, new Intent(ctx(), ExperienceDetailActivity.class).putExtra("experienceId", id));
    }

    /** Reports through the report screen that a started with its request. */
    void report(Activity a) {
        Intent i = started(a, ReportActivity.class);
        ReportActivity r = open(ReportActivity.class, i);
        // Sending with no reason chosen must be refused with a toast.
        click(r, R.id.send_report_view);
        toast(R.string.report_at_least_choose_one);
        ((RadioButton) ((android.widget.RadioGroup) r.findViewById(R.id.radiogroup)).getChildAt(1)).setChecked(true);
        click(r, R.id.send_report_view);
        // Requests are counted here, so the check below looks only at requests made from this
        // point on.
        int before = server.requests().size();
        back(a, i, r);
        // The success toast is expected only after the result has been handed back to a.
        toast(ctx().getString(R.string.report_success));
        assertTrue(server.requests().subList(before, server.requests().size()).contains("/mReport/add"));
    }

    /** Writes a comment in the comment screen that a started with its request. */
    static void comment(Activity a, String text) {
        Intent i = started(a, NewCommentActivity.class);
        NewCommentActivity c = open(NewCommentActivity.class, i);
        // Types the text, sends it, then hands the result back, so a can show the new comment.
        type(c, R.id.content_edit, text);
        click(c, R.id.send_comment_view);
        back(a, i, c);
    }

    /** Runs the location service that a screen started, as the host runs a started service. */
    static void locate() {
        // The next started service must be LocationService. Robolectric does not run started
        // services itself, so it is built here and given the same intent, with flags 0 and start
        // id 1.
        Intent i = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(LocationService.class.getName(), i.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, i).create().startCommand(0, 1);
    }

    /** Taps the tile at pos of the draft's photo grid. */
    static void tile(NewExperienceActivity n, int pos) {
        // The grid's cells include an add tile as well as the photos (see tiles).
        GridView g = n.findViewById(R.id.imgs_gridview);
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the add tile too: with no photos the count is 1.
     */
    static int tiles(NewExperienceActivity n) {
        return n.<GridView>findViewById(R.id.imgs_gridview).getAdapter().getCount();
    }

    /** Pulls the list down, and lets the refresh's 500 ms delay pass. */
    static void pull(PullToRefreshListView p) {
        // setRefreshing starts the refresh, and idleFor moves the looper clock on by 500 ms, so
        // the delayed work runs.
        p.setRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static ListView list(View root) {
        // Returns the inner ListView the pull-to-refresh view wraps, which holds the rows and
        // headers.
        return ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The hot feed with paging and pull-to-refresh, the header links, the "new experience" button. */
    @Test
    public void discoverTabHotFeed() throws Exception {
        // Hangzhou is chosen, so the feed has eleven entries, one more than the first page.
        AppHelper.setCurrentCity(ctx(), "杭州市", "330100");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = mc.get();
        click(m, R.id.tab_discover_click_view);
        ListView l = list(m.findViewById(R.id.content));
        // The first page shows ten rows.
        until(() -> rows(l) == 10);
        assertEquals("西湖边", text(row(l, 0), R.id.username_txtv));
        // pulled down: page 1 again
        PullToRefreshListView p = m.findViewById(R.id.listview);
        // Pulling down loads page 1 again, so the list still shows ten rows, not twenty.
        pull(p);
        until(() -> rows(l) == 10 && !p.isRefreshing());
        // back on the screen, a refresh broadcast reloads the feed once
        mc.pause().resume();
        int feeds = Collections.frequency(server.requests(), "/mExperience/getFineList");
        ctx().sendBroadcast(new Intent("ACTION_refresh_ui"));
        until(() -> Collections.frequency(server.requests(), "/mExperience/getFineList") > feeds);
        // Gives any second request time to arrive, so the exact count below catches a single
        // broadcast causing two reloads.
        Thread.sleep(300);
        assertEquals(feeds + 1, Collections.frequency(server.requests(), "/mExperience/getFineList"));

        // Each header link starts its own screen. started takes each intent away, so the next
        // check sees only the next start.
        click(m, R.id.discover_samecity_click_view);
        started(m, DiscoverSameCityExperiencesActivity.class);
        click(m, R.id.discover_friendtrends_click_view);
        started(m, DiscoverFriendTrendsActivity.class);
        click(m, R.id.discover_actives_click_view);
        started(m, DiscoverSameCityActivesActivity.class);

        // the new-experience button needs a login
        click(m, R.id.new_expe_imgv);
        started(m, LoginActivity.class);
        loggedIn();
        // One gallery photo, so the picker has a cell at position 0.
        photo("Camera", 1000);
        click(m, R.id.new_expe_imgv);
        choose(R.id.filechooser_btn);
        Intent i = started(m, MultiImgChooserActivity.class);
        pick(m, i, 0);
        Intent n = started(m, NewExperienceActivity.class);
        // The picked path reaches the draft screen in the paths extra.
        assertEquals(1, n.getStringArrayListExtra("paths").size());
    }

    /** Same-city experiences; friends' trends, which need a login; same-city actives. */
    @Test
    public void sameCityTrendsAndActives() {
        DiscoverSameCityExperiencesActivity c = open(DiscoverSameCityExperiencesActivity.class, null);
        // The seed gives five same-city experiences in Shanghai.
        until(() -> rows(list(c.findViewById(R.id.content))) == 5);
        assertEquals("测试用户", text(row(list(c.findViewById(R.id.content)), 0), R.id.username_txtv));

        DiscoverFriendTrendsActivity t = open(DiscoverFriendTrendsActivity.class, null);
        // Logged out, only the not-logged-in view is shown.
        assertTrue(shown(t, R.id.not_login_view));
        assertFalse(shown(t, R.id.login_view));
        click(t, R.id.login_btn);
        LoginActivity li = next(t, LoginActivity.class);
        type(li, R.id.username_edit, "13800000001");
        type(li, R.id.pwd_edit, "123456");
        // After logging in through the login screen, the trends screen already open has to switch
        // to its logged-in view and load five rows without being reopened.
        click(li, R.id.login_btn);
        ListView l = list(t.findViewById(R.id.content));
        until(() -> rows(l) == 5 && shown(t, R.id.login_view));
        assertEquals("小柚", text(row(l, 0), R.id.username_txtv));

        DiscoverSameCityActivesActivity a = open(DiscoverSameCityActivesActivity.class, null);
        ListView al = list(a.findViewById(R.id.content));
        // Two same-city actives.
        until(() -> rows(al) == 2);
    }

    /** An experience with its comments, its images full screen, its shop, its author. */
    @Test
    public void experienceDetail() {
        // e2 has three images and two comments.
        ExperienceDetailActivity d = detail("e2");
        until(() -> "小柚".equals(text(d, R.id.username_txtv)));
        assertEquals("武康路上最安静的咖啡馆。", text(d, R.id.expe_txtv));
        assertEquals("3", text(d, R.id.experience_imgs_count_txtv));
        ListView l = d.findViewById(R.id.comment_listview);
        until(() -> rows(l) == 2);
        assertEquals("2", text(d, R.id.comment_count_txtv));

        android.view.ViewGroup pager = d.findViewById(R.id.experience_images_viewpager);
        // Tapping the first image opens the viewer at 1/3. Page index 2 is shown as 3/3, because
        // the label counts from one.
        click(pager.getChildAt(0), R.id.imgv);
        ImgsDetailActivity img = next(d, ImgsDetailActivity.class);
        assertEquals("1/3", text(img, R.id.position_txtv));
        ((android.support.v4.view.ViewPager) img.findViewById(R.id.imgs_viewpager)).setCurrentItem(2);
        assertEquals("3/3", text(img, R.id.position_txtv));

        click(d, R.id.shopname_txtv);
        // The shop and the author are opened by the shopId and userId extras.
        assertEquals("s3", started(d, ShopDetailActivity.class).getStringExtra("shopId"));
        click(d, R.id.user_avatar_imgv);
        assertEquals("u2", started(d, OtherUserActivity.class).getStringExtra("userId"));
    }

    /** Like and unlike, collect and uncollect, share, report; deleting one's own experience. */
    @Test
    public void experienceActions() {
        ExperienceDetailActivity d = detail("e3");
        // The like view gets its listener only once the detail has loaded, so the test waits for
        // it before clicking.
        until(() -> d.findViewById(R.id.click_to_like_view).hasOnClickListeners());
        click(d, R.id.click_to_like_view); // needs a login
        started(d, LoginActivity.class);
        loggedIn();
        click(d, R.id.click_to_like_view);
        // Liking raises the count from 0 to 1 and swaps the icon; liking again brings it back to
        // 0.
        until(() -> shown(d, R.id.expe_liked_imgv) && "1".equals(text(d, R.id.like_count_txtv)));
        click(d, R.id.click_to_like_view);
        until(() -> shown(d, R.id.expe_not_like_imgv) && "0".equals(text(d, R.id.like_count_txtv)));

        // Each more-operations click opens a new bottom dialog, and choose clicks inside the
        // newest one.
        click(d, R.id.more_operation_view);
        choose(R.id.collect_btn);
        toast(ctx().getString(R.string.toast_collected));
        click(d, R.id.more_operation_view);
        choose(R.id.uncollect_btn);
        toast(ctx().getString(R.string.toast_uncollected));
        click(d, R.id.more_operation_view);
        choose(R.id.share_btn);
        until(() -> OnekeyShare.lastShared != null);
        click(d, R.id.more_operation_view);
        choose(R.id.report_btn);
        report(d);

        // one's own: deleted, it leaves the open feed
        DiscoverSameCityExperiencesActivity feed = open(DiscoverSameCityExperiencesActivity.class, null);
        ListView l = list(feed.findViewById(R.id.content));
        until(() -> rows(l) == 5);
        ExperienceDetailActivity mine = detail("e4");
        until(() -> mine.findViewById(R.id.more_operation_view).hasOnClickListeners());
        click(mine, R.id.more_operation_view);
        choose(R.id.delete_btn);
        // Deletion asks for confirmation first. It then finishes the detail screen and removes the
        // row from the open feed.
        confirm();
        toast("删除成功");
        until(() -> mine.isFinishing() && rows(l) == 4);
        // it is gone
        ExperienceDetailActivity gone = detail("e4");
        // Opened again, the deleted experience shows the load-failure view.
        until(() -> shown(gone, R.id.include_load_fail));
    }

    /** Comment, reply, delete one's own comment. */
    @Test
    public void experienceComments() {
        loggedIn();
        ExperienceDetailActivity d = detail("e1");
        ListView l = d.findViewById(R.id.comment_listview);
        // e1 starts with one comment. The new comment shows at row 0, and the count becomes 2.
        until(() -> rows(l) == 1);
        click(d, R.id.click_to_comment_view);
        comment(d, "我也想去");
        until(() -> rows(l) == 2 && "2".equals(text(d, R.id.comment_count_txtv)));
        assertEquals("我也想去", text(row(l, 0), R.id.reply_content_txtv));

        // Tapping another user's comment gives the reply option, and the reply adds a third row.
        tap(l, 1); // 小柚's comment
        choose(R.id.reply_btn);
        comment(d, "好啊");
        until(() -> rows(l) == 3);

        // Tapping one's own comment gives the delete option. After confirming, two rows remain and
        // the count shows 2.
        tap(l, 0); // one's own
        choose(R.id.delete_btn);
        confirm();
        toast("删除成功");
        until(() -> rows(l) == 2);
        assertEquals("2", text(d, R.id.comment_count_txtv));
    }

    /** The experiences of a shop, of another user, and mine; a new experience from mine. */
    @Test
    public void experiencesLists() throws Exception {
        // A bare activity acts as the host that the AppHelper starters start from.
        Activity host = Robolectric.buildActivity(Activity.class).create().get(); // the shop's, the user's screen
        AppHelper.startShopExperiencesList(host, "s1", null);
        ExperiencesListActivity shop = next(host, ExperiencesListActivity.class);
        ListView sl = shop.findViewById(R.id.listview);
        until(() -> rows(sl) == 1);
        assertEquals("全部体验", text(shop, R.id.toolbar_titleTxtv));
        // In a shop's list each row hides its shop view, but keeps its space, since it stays
        // invisible rather than gone.
        assertEquals(View.INVISIBLE, row(sl, 0).findViewById(R.id.shop_view).getVisibility());
        AppHelper.startOtherUserExperiencesList(host, "u2", null);
        ExperiencesListActivity other = next(host, ExperiencesListActivity.class);
        ListView ol = other.findViewById(R.id.listview);
        until(() -> rows(ol) == 3);
        assertEquals("梧桐咖啡", text(row(ol, 0), R.id.shopname_txtv));
        // Another user's list has no new-experience button.
        assertFalse(shown(other, R.id.new_expe_imgv));

        loggedIn();
        AppHelper.startMyExperiencesList(host, "u1", null);
        ExperiencesListActivity mine = next(host, ExperiencesListActivity.class);
        until(() -> rows(mine.<ListView>findViewById(R.id.listview)) == 2);
        assertEquals("我的体验", text(mine, R.id.toolbar_titleTxtv));
        click(mine, R.id.new_expe_imgv);
        choose(R.id.camera_btn);
        camera(mine);
        // The camera photo reaches the draft screen as a uri extra that points at the file
        // camera() wrote.
        Uri photo = started(mine, NewExperienceActivity.class).getParcelableExtra("uri");
        assertTrue(new File(photo.getPath()).isFile());
    }

    /** Publishing a new experience with a shop and photos; what is refused; discarding a draft. */
    @Test
    public void publishExperience() throws Exception {
        NewExperienceActivity empty = open(NewExperienceActivity.class, null);
        // A draft with nothing typed closes on back with no dialog. Once text is typed, closing
        // needs a confirmation.
        empty.onBackPressed(); // nothing to lose
        assertTrue(empty.isFinishing());
        NewExperienceActivity draft = open(NewExperienceActivity.class, null);
        type(draft, R.id.content_edit, "草稿");
        draft.onBackPressed();
        confirm();
        assertTrue(draft.isFinishing());

        loggedIn();
        photo("Camera", 1000);
        photo("Camera", 2000);
        photo("微信", 3000);
        // Earlier service starts are cleared, so locate() later takes the one this draft starts.
        shadowOf(App.getInstance()).clearStartedServices();
        NewExperienceActivity n = open(NewExperienceActivity.class, null);
        // Publishing checks the text, then the shop, then the photos, each refusal with its own
        // toast.
        click(n, R.id.okBtn);
        toast("Sorry,文字不能为空");
        type(n, R.id.content_edit, "窗边的位置很好");
        click(n, R.id.okBtn);
        toast("您还没有选择店铺");

        // the shop, found by its name
        click(n, R.id.selectedShopView);
        Intent i = started(n, NewExpeChooseShopActivity.class);
        NewExpeChooseShopActivity c = open(NewExpeChooseShopActivity.class, i);
        ListView sl = list(c.getWindow().getDecorView());
        until(() -> rows(sl) > 1);
        type(c, R.id.searchEdtx, "梧桐");
        // Searching by name narrows the shop list to one row.
        until(() -> rows(sl) == 1);
        tap(sl, 0);
        back(n, i, c);
        assertEquals("梧桐咖啡", text(n, R.id.shopname_txtv));
        click(n, R.id.okBtn);
        toast("Sorry,图片不能为空");

        // two photos from the gallery, one from the camera
        assertEquals(1, tiles(n));
        tile(n, 0);
        choose(R.id.filechooser_btn);
        i = started(n, MultiImgChooserActivity.class);
        // The picker is allowed six photos while the draft has none.
        assertEquals(6, i.getIntExtra("maxMultiChooseCount", 0));
        pick(n, i, 0, 1);
        assertEquals(3, tiles(n));
        tile(n, 2);
        choose(R.id.camera_btn);
        camera(n);
        assertEquals(4, tiles(n));

        // previewed, one deleted there; one removed from the grid
        tile(n, 0);
        i = started(n, NewExperiencePreviewActivity.class);
        NewExperiencePreviewActivity p = open(NewExperiencePreviewActivity.class, i);
        // The preview's title shows 1/3, one-based over the three photos. Deleting one there
        // leaves 1/2.
        assertEquals("1/3", text(p, R.id.toolbar_titleTxtv));
        click(p, R.id.deleteBtn);
        confirm();
        assertEquals("1/2", text(p, R.id.toolbar_titleTxtv));
        p.onBackPressed();
        back(n, i, p);
        // Back from the preview, two photos and the add tile remain. Removing one more from the
        // grid leaves one photo, which the detail later counts as 1.
        assertEquals(3, tiles(n));
        GridView g = n.findViewById(R.id.imgs_gridview);
        click(g.getAdapter().getView(0, null, g), R.id.delete_view);
        assertEquals(2, tiles(n));

        // located in another city than the chosen one: the tip
        assertFalse(shown(n, R.id.gps_tip_view));
        // Located in Beijing while Shanghai is the chosen city, the draft shows the GPS tip.
        LocationManagerProxy.city = "北京市";
        locate();
        until(() -> shown(n, R.id.gps_tip_view));
        click(n, R.id.cancel_view);
        assertFalse(shown(n, R.id.gps_tip_view));

        click(n, R.id.okBtn);
        until(n::isFinishing);
        ExperienceDetailActivity d = next(n, ExperienceDetailActivity.class);
        until(() -> "窗边的位置很好".equals(text(d, R.id.expe_txtv)));
        assertEquals("1", text(d, R.id.experience_imgs_count_txtv));
        assertEquals("梧桐咖啡", text(d, R.id.shopname_txtv));
        DiscoverSameCityExperiencesActivity feed = open(DiscoverSameCityExperiencesActivity.class, null);
        ListView l = list(feed.findViewById(R.id.content));
        // The new experience is added to Shanghai's five, at the top of the feed.
        until(() -> rows(l) == 6);
        assertEquals("窗边的位置很好", text(row(l, 0), R.id.content_txtv));
    }

    /** The image wall as a grid; the gallery picker's folders and limit; the picker with a camera tile and
     * the camera-result preview; picking a city. */
    @Test
    public void imageWallPickersAndCities() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).create().get(); // an active's screen
        AppHelper.startImageGrid(host, "ac1", new String[] {base() + "img/a.png", base() + "img/b.png", base() + "img/c.png"}, "图片");
        ImgsGridAcitivity wall = next(host, ImgsGridAcitivity.class);
        GridView wg = wall.findViewById(R.id.gridview);
        assertEquals(3, wg.getAdapter().getCount());
        // Tapping grid index 1 opens the viewer at 2/3.
        wg.performItemClick(wg.getAdapter().getView(1, null, wg), 1, 0);
        assertEquals("2/3", text(next(wall, ImgsDetailActivity.class), R.id.position_txtv));

        // with no photos on the device the folder list still shows its all-photos entry
        MultiImgChooserActivity none = open(MultiImgChooserActivity.class, new Intent(ctx(), MultiImgChooserActivity.class));
        click(none, R.id.folder_txtv);
        ListView empty = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Even with an empty gallery, the folder popup's first entry exists and shows a count of
        // 0.
        assertEquals("0", text(empty.getAdapter().getView(0, null, empty), R.id.count_txtv));

        photo("Camera", 1000);
        photo("Camera", 2000);
        photo("微信", 3000);
        MultiImgChooserActivity m = open(MultiImgChooserActivity.class,
                new Intent(ctx(), MultiImgChooserActivity.class).putExtra("maxMultiChooseCount", 1));
        GridView mg = m.findViewById(R.id.gridview);
        assertEquals(3, mg.getAdapter().getCount());
        click(mg.getAdapter().getView(0, null, mg), R.id.imgv);
        click(mg.getAdapter().getView(1, null, mg), R.id.imgv);
        toast("一次最多共上传6张");
        click(m, R.id.folder_txtv);
        ListView folders = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // The folders are listed in this order, so tapping index 2 selects the Camera bucket and
        // leaves its two photos.
        assertEquals(3, folders.getAdapter().getCount()); // all, 微信, Camera
        tap(folders, 2);
        assertEquals("Camera", text(m, R.id.folder_txtv));
        assertEquals(2, mg.getAdapter().getCount());

        MultiImgWithCameraChooserActivity w = open(MultiImgWithCameraChooserActivity.class, null);
        GridView cg = w.findViewById(R.id.gridview);
        // Three gallery photos plus the camera tile at position 0.
        assertEquals(4, cg.getAdapter().getCount());
        click(cg.getAdapter().getView(0, null, cg), R.id.camera_imgv_container);
        camera(w);
        Intent i = started(w, CameraResultPreviewActivity.class);
        CameraResultPreviewActivity preview = open(CameraResultPreviewActivity.class, i);
        click(preview, R.id.done_btn);
        back(w, i, preview);
        assertTrue(w.isFinishing());
        ArrayList<String> paths = shadowOf(w).getResultIntent().getStringArrayListExtra("paths");
        // The picker finishes with the preview's first url as its only path, and that path is the
        // file camera() wrote.
        assertEquals(i.getStringArrayExtra("urls")[0], paths.get(0));
        assertTrue(new File(paths.get(0)).isFile());

        // Unquoted keys and single quotes parse because Gson's fromJson reads leniently.
        AppHelper.setAvailableCities(ctx(), ToastUtils.gson.fromJson(
                "{list:[{id:'310100',name:'上海市'},{id:'110100',name:'北京市'}]}", CityList.class));
        AvailableCityListActivity cities = open(AvailableCityListActivity.class, null);
        ListView cl = cities.findViewById(R.id.listview);
        assertEquals("北京市", text(row(cl, 1), R.id.txtv));
        // Tapping data row 1 picks Beijing, which finishes the list with the city in the result's
        // "city" extra.
        tap(cl, 1);
        assertTrue(cities.isFinishing());
        assertEquals("110100", ((CityList.City) shadowOf(cities).getResultIntent().getSerializableExtra("city")).id);
    }
}
