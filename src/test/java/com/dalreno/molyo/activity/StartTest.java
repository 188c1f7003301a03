/*
 * Drives the app's start through its real screens under Robolectric, against a local backend that
 * answers HTTP requests and records their paths. Each test launches LaunchActivity, waits with
 * until for its background work and location to settle, lets the splash time pass with later, and
 * then opens whichever activity was started. Before each test, AppHelper's static state is wiped
 * to act as a new process; after each test, its thread pool is drained so requests cannot leak
 * into the next test. Helpers such as laterRun, located and loggedIn preset the preferences an
 * earlier run would have left.
 */
package com.dalreno.molyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.guide.GuideActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.fragment.DiscoverHotExperienceFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.igexin.sdk.PushManager;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

/** Launch, guide, main screen and its tabs, push and location, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by every test and started once per class; tests inspect the request paths it recorded
     * through requests().
     */
    static BackendServer server;
    static String base;

    @BeforeClass
    public static void startServer() {
        server = new BackendServer();
        base = "http://127.0.0.1:" + server.start(0) + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new process: AppHelper's in-memory state is gone; the device is located in 上海. */
    @Before
    public void newProcess() throws Exception {
        // Restored because some tests repoint baseUrl (server(edit), the "down/" test); without
        // this, the changed URL would carry into the next test.
        ApiUrls.baseUrl = base;
        // Every static non-final field becomes false if boolean and null otherwise; Field.set with
        // null throws for other primitives, so this reset holds only while such fields are
        // booleans or references.
        for (Field f : AppHelper.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : null);
            }
        }
        // Puts App back into the paused state; the push tests depend on whether the app counts as
        // in front.
        App.activityPaused();
        // Every test starts located in 上海市; setting this to null, as the timeout test does, means
        // no location result arrives.
        LocationManagerProxy.city = "上海市";
        // Cleared so getTextOfLatestToast only sees toasts from this test.
        ShadowToast.reset();
    }

    /** The requests a test left running end within it, not in the next test. */
    @After
    public void requestsDone() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppHelper.threadPool;
        // Waits until no task runs and none is queued; the idle afterwards delivers the results
        // those tasks posted to the main thread.
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A backend of its own, from the seed as edit leaves it; ApiUrls.baseUrl points at it. */
    static BackendServer server(Consumer<JsonObject> edit) throws Exception {
        // The path is relative to the working directory, so tests must run from the project root.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Path p = Files.createTempFile("seed", ".json");
        Files.write(p, seed.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer own = new BackendServer(p.toString());
        // Repoints the app at the new server; the caller must stop it, and newProcess restores
        // baseUrl for the next test.
        ApiUrls.baseUrl = "http://127.0.0.1:" + own.start(0) + "/";
        return own;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (clock kept) and starts the services asked for, until c holds (10 s at most). */
    static void until(BooleanSupplier c) {
        // A wall-clock deadline of 10000 ms, independent of the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            // idle runs only tasks already due, without moving the clock, so timed callbacks such
            // as the splash delay never fire here; only later moves time.
            shadowOf(Looper.getMainLooper()).idle();
            Intent s;
            // Robolectric records started services rather than running them, so each is built,
            // created and given onStartCommand (flags 0, start id 1) here so the work it starts
            // actually happens.
            while ((s = shadowOf(app()).getNextStartedService()) != null) {
                try {
                    Service svc = Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().get();
                    svc.onStartCommand(s, 0, 1);
                } catch (ClassNotFoundException e) {
                    // Wrapped because the BooleanSupplier loop cannot throw checked exceptions.
                    throw new RuntimeException(e);
                }
            }
            if (System.currentTimeMillis() > end) {
                // The app reports request failures as toasts, so the last one usually explains a
                // timeout.
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // Gives background threads time to progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void later(long ms) {
        // Advances the main looper's clock by ms and runs every task due within it; launched uses
        // 2000 ms to pass the splash time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static LaunchActivity launch(String pushData) {
        // The package's real launcher intent, so the activity receives the action and categories a
        // home-screen start would give.
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (pushData != null) {
            // The same extra a tapped push notification carries, as the notification test shows.
            i.putExtra("pushData", pushData);
        }
        // setup runs the lifecycle through create, start, resume and becoming visible.
        return Robolectric.buildActivity(LaunchActivity.class, i).setup().get();
    }

    /** The screen the launch opens: its requests are awaited, then the splash time passes. */
    static Intent launched(LaunchActivity a) {
        // until keeps idling and running services while the launch's requests and location lookup
        // complete.
        until(() -> a.locationReady);
        // Nothing is started yet: the next screen waits for the splash time, which idle alone
        // never passes.
        assertNull("still the splash", shadowOf(app()).getNextStartedActivity());
        later(2000);
        Intent next = shadowOf(app()).getNextStartedActivity();
        // The launch screen finishes itself after starting the next one.
        assertTrue(a.isFinishing());
        assertNull("one screen only", shadowOf(app()).getNextStartedActivity());
        return next;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Guards that the launch chose the expected screen before building it from that intent.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** What a finished guide left behind: this is a later run. */
    static void laterRun() {
        // These version preferences and the saved city make later launches skip GuideActivity and
        // go to MainActivity, unlike the first-run test.
        ToastUtils.saveIntPref(app(), "PREFE_KEY_last_version_code", ToastUtils.getVersionCode(app()));
        ToastUtils.saveIntPref(app(), "PREFE_KEY_new_guide_version_code", 100);
        AppHelper.setCurrentCity(app(), "上海", "310100");
    }

    static void located(String name, String id) {
        CityList.LocationCity l = new CityList.LocationCity();
        l.cityName = name;
        l.cityId = id;
        // Saves the located city directly, so the tests do not depend on the location lookup.
        AppHelper.setLocatedCity(app(), l);
    }

    static void loggedIn(String userId, String token, long tokenTime) {
        // Saved with no user info; the nickname checks show the launch fetches it again at login.
        AppHelper.saveLoggedInUser(app(), new UserLoggedIn(userId, token, null));
        ToastUtils.putPref(app(), "PREFE_KEY_last_login_user_id", userId);
        // Stored as a millisecond string; the launch compares it against the three-day limit the
        // renewal test checks.
        ToastUtils.putPref(app(), "PREFE_KEY_access_token_create_time", "" + tokenTime);
    }

    static MainActivity main() {
        laterRun();
        located("上海", "310100");
        // Located city and current city are both 上海, so no city-switch dialog is offered, unlike
        // the test that saves 北京 as current.
        return open(MainActivity.class, launched(launch(null)));
    }

    static Fragment shown(MainActivity m) {
        // Idling first commits pending fragment transactions before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // currentFragTag names the selected tab's fragment, for example "home" after the home tab
        // is clicked.
        Fragment f = m.getSupportFragmentManager().findFragmentByTag(m.currentFragTag);
        assertTrue(f.isVisible());
        return f;
    }

    @Test
    public void firstRunLocatesTheCityLoadsTheCityDataAndOpensTheGuideAfterTheSplash() {
        // Fresh preferences mean a first run, so the launch opens the guide.
        Intent next = launched(launch(null));
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("上海", AppHelper.getLocatedCity(app()).cityName);
        // A delta of 0 demands the exact latitude the location reported.
        assertEquals(LocationManagerProxy.latitude, AppHelper.getLocatedCity(app()).latitude, 0);
        assertEquals(4, AppHelper.getAvailableCities(app()).list.size()); // the enabled ones
        // the default city (深圳) and its six data requests
        assertEquals("shenzhen", AppHelper.getCurrentCity(app()).id);
        List<String> r = server.requests();
        for (String path : new String[]{"/mShop/bdistrict/getBusinessDistrictList", "/mShop/scene/getSceneList", "/mShop/category/getAllChannelList",
                "/mShop/category/getAllChannelCategory", "/mShop/getDistrictList"}) {
            assertTrue(path, r.contains(path));
        }
    }

    @Test
    public void theLocatedCityIsMatchedAgainstTheCityList() throws Exception {
        // the located 上海市 matches the list's 上海: the app drops the 市
        launched(launch(null));
        // The id comes from the matched list entry, not from the location result.
        assertEquals("310100", AppHelper.getLocatedCity(app()).cityId);
    }

    @Test
    public void theGuideOpensTheMainScreenWithThePushItWasStartedWith() {
        String push = "{\"type\":\"shop\",\"bId\":\"s1\",\"title\":\"老吉士酒家\",\"content\":\"新菜\"}";
        GuideActivity g = open(GuideActivity.class, launched(launch(push)));
        ((ViewPager) g.findViewById(R.id.viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        g.findViewById(R.id.start_btn).performClick();
        assertTrue(g.isFinishing());
        Intent i = shadowOf(app()).getNextStartedActivity();
        // The guide hands the push extra on to MainActivity unchanged.
        assertEquals(push, i.getStringExtra("pushData"));
        open(MainActivity.class, i);
        // A push of type "shop" makes MainActivity open a screen whose shopId is the push's bId.
        assertEquals("s1", shadowOf(app()).getNextStartedActivity().getStringExtra("shopId"));
        // the guide is not shown again
        assertEquals(MainActivity.class.getName(), launched(launch(null)).getComponent().getClassName());
    }

    @Test
    public void aLaterRunLoadsTheChosenCityLogsTheLastUserInAndOpensTheMainScreen() {
        laterRun();
        located("上海", "310100");
        // A token created now is not renewed.
        loggedIn("u1", "test-token-u1", System.currentTimeMillis());
        assertEquals(MainActivity.class.getName(), launched(launch(null)).getComponent().getClassName());
        // The seed gives 310100 three business districts, loaded for the chosen city.
        assertEquals(3, SearchTypeModelProvider.getSearchType("310100").businessDistricts.size());
        assertEquals(4, AppHelper.getAvailableCities(app()).list.size());
        assertEquals("测试用户", AppHelper.getLoggedInUser(app()).userInfo.nickName);
        // The saved token stays in use because the server accepted it.
        assertEquals("test-token-u1", AppHelper.getAccessToken());
    }

    @Test
    public void aTokenOlderThanThreeDaysIsRenewedAtLaunch() throws Exception {
        // Its own server with an unchanged seed, so renewing the token leaves the shared server's
        // state alone.
        BackendServer own = server(seed -> { });
        try {
            laterRun();
            // 4 × 24 × 3600 × 1000 = 345,600,000 ms ago, past the three-day limit; the L keeps the
            // product in long.
            long old = System.currentTimeMillis() - 4L * 24 * 3600 * 1000;
            loggedIn("u1", "test-token-u1", old);
            launched(launch(null));
            String renewed = AppHelper.getAccessToken();
            assertNotEquals("test-token-u1", renewed);
            // The creation time is rewritten at renewal, so the next start counts three days from
            // then.
            assertTrue(Long.parseLong(ToastUtils.getPref(app(), "PREFE_KEY_access_token_create_time", null)) > old);
            // the next start logs in with the new token
            String url = ApiUrls.baseUrl;
            newProcess();
            ApiUrls.baseUrl = url;
            launched(launch(null));
            assertEquals(renewed, AppHelper.getAccessToken());
            assertEquals("测试用户", AppHelper.getLoggedInUser(app()).userInfo.nickName);
        } finally {
            own.stop();
        }
    }

    @Test
    public void anUnknownTokenLogsTheUserOut() {
        laterRun();
        // A token the server does not know still reaches the main screen, but the saved login is
        // cleared.
        loggedIn("u1", "no-such-token", System.currentTimeMillis());
        assertEquals(MainActivity.class.getName(), launched(launch(null)).getComponent().getClassName());
        assertFalse(AppHelper.isLoggedIn(app()));
    }

    @Test
    public void withoutANetworkTheSavedCityIsKeptAndTheMainScreenOpens() {
        laterRun();
        AppHelper.setCurrentCity(app(), "北京", "110100");
        // No active network, so the launch cannot reach the server.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Counted first so only the requests this launch makes are checked.
        int before = server.requests().size();
        open(MainActivity.class, launched(launch(null)));
        assertEquals("110100", AppHelper.getCurrentCity(app()).id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.cannot_connect_network), ShadowToast.getTextOfLatestToast());
        // only the update check, which fails silently without a network
        assertTrue(server.requests().subList(before, server.requests().size()).stream().allMatch("/mVersion/latest"::equals));
    }

    @Test
    public void failedLaunchRequestsStillOpenTheNextScreen() {
        laterRun();
        located("上海", "310100");
        ApiUrls.baseUrl = base + "down/"; // every path answers 404
        assertEquals(MainActivity.class.getName(), launched(launch(null)).getComponent().getClassName());
    }

    @Test
    public void anEmptyCityListCountsAsAServerErrorAndTheLaunchGoesOn() throws Exception {
        // The seed's cities replaced by an empty array.
        BackendServer noCities = server(seed -> seed.add("cities", new JsonArray()));
        try {
            assertEquals(GuideActivity.class.getName(), launched(launch(null)).getComponent().getClassName());
        } finally {
            noCities.stop();
        }
        // Checked after the server stops; the toast came from the launch that ran before.
        assertEquals(app().getString(R.string.unknown_network_error), ShadowToast.getTextOfLatestToast());
        // No city can be matched, so none is located and the default city stays current.
        assertNull(AppHelper.getLocatedCity(app()));
        assertEquals("shenzhen", AppHelper.getCurrentCity(app()).id);
    }

    @Test
    public void whenNoFixComesTheLocatingTimesOutAndTheLaunchGoesOn() {
        laterRun();
        LocationManagerProxy.city = null;
        LaunchActivity a = launch(null);
        // Waits for the city list so the location timeout is the only pending thing.
        until(() -> AppHelper.getAvailableCities(app()) != null);
        // 4900 ms in, locating is still pending; 100 ms more reaches 5000 ms and it gives up.
        later(4900);
        assertFalse(a.locationReady);
        later(100);
        until(() -> a.locationReady);
        assertNull(AppHelper.getLocatedCity(app()));
        // No later(2000) is needed: the 5000 ms already passed covers the splash time.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFourTabsShowTheirFirstScreens() {
        MainActivity m = main();
        assertEquals("上海", ((TextView) shown(m).getView().findViewById(R.id.currentCity_txtv)).getText().toString());
        m.findViewById(R.id.tab_search_click_view).performClick();
        GridView channels = (GridView) shown(m).getView().findViewById(R.id.category_gridview);
        // The channel grid fills from a request, so it is polled rather than read once.
        until(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0);
        m.findViewById(R.id.tab_discover_click_view).performClick();
        assertTrue(shown(m).getChildFragmentManager().findFragmentById(R.id.content) instanceof DiscoverHotExperienceFragment);
        m.findViewById(R.id.tab_my_click_view).performClick();
        // No user is logged in, so the my tab shows its login button.
        assertEquals(View.VISIBLE, shown(m).getView().findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tab_my_checked).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.tab_home_checked).getVisibility());
        m.findViewById(R.id.tab_home_click_view).performClick();
        assertEquals("home", m.currentFragTag);
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsLeaves() throws Exception {
        MainActivity m = main();
        m.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        // No time has passed on the looper's clock since the first press, well within two seconds.
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void theMainScreenOffersTheLocatedCityAndSwitchesToIt() {
        laterRun();
        located("上海", "310100");
        AppHelper.setCurrentCity(app(), "北京", "110100");
        MainActivity m = open(MainActivity.class, launched(launch(null)));
        // The located-city offer is shown before the update check's dialog, so it is first.
        AlertDialog d = (AlertDialog) ShadowDialog.getShownDialogs().get(0); // then the update check's
        assertTrue(d.isShowing());
        // Accepting switches the current city to the located one.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("310100", AppHelper.getCurrentCity(app()).id);
        // Polled because the label updates only after the new city's data loads.
        until(() -> "上海".equals(((TextView) shown(m).getView().findViewById(R.id.currentCity_txtv)).getText().toString()));
    }

    @Test
    public void theUnreadCountLightsTheRedDotOfTheMyTab() {
        // Set before main(), whose helpers leave the login alone.
        loggedIn("u1", "test-token-u1", System.currentTimeMillis());
        MainActivity m = main();
        until(() -> m.findViewById(R.id.red_point_view).getVisibility() == View.VISIBLE);
        // The unread count is saved to preferences as well as lighting the dot.
        assertTrue(ToastUtils.getPrefInt(app(), "PREFE_KEY_msg_unread_count", 0) > 0);
    }

    @Test
    public void thePushClientIdIsBoundToTheLocatedCity() {
        main();
        until(() -> server.requests().contains("/mPush/saveMobileTokenCity"));
        // The push client id is kept in AppHelper, and pushBound marks the binding as done.
        assertEquals(PushManager.clientId, AppHelper.pushClientId);
        assertTrue(AppHelper.pushBound);
    }

    @Test
    public void aPushShowsANotificationThatOpensItsTargetThroughTheLaunch() {
        laterRun();
        // The app is not in front (newProcess paused it), so the push only posts a notification.
        PushManager.deliverPayload(app(), "{\"type\":\"shop\",\"bId\":\"s2\",\"title\":\"蜀味火锅\",\"content\":\"开业\"}".getBytes(), "t1", "m1");
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> ns = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, ns.size());
        assertEquals("蜀味火锅", ns.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's PendingIntent goes through LaunchActivity, which passes the push on
        // to the main screen.
        Intent tapped = shadowOf(ns.get(0).contentIntent).getSavedIntents()[0];
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class, tapped).setup().get();
        open(MainActivity.class, launched(a));
        Intent target = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("s2", target.getStringExtra("shopId"));
    }

    @Test
    public void aPushWhileTheAppIsInFrontOpensItsTargetDirectly() {
        MainActivity m = main();
        // openType "w" with a url: a web page push, delivered while the main screen is in front.
        PushManager.deliverPayload(app(), "{\"type\":\"other\",\"openType\":\"w\",\"url\":\"http://www.lifestyle.example/a\",\"title\":\"活动\"}".getBytes(), "t2", "m2");
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> ns = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent tapped = shadowOf(ns.get(0).contentIntent).getSavedIntents()[0];
        // In front, the notification opens the page itself with ACTION_VIEW, not through the
        // launch.
        assertEquals(Intent.ACTION_VIEW, tapped.getAction());
        // the same push opened through the main screen (app not in front) opens the page too
        m.onNewIntent(new Intent(app(), MainActivity.class).putExtra("pushData", "{\"type\":\"other\",\"openType\":\"w\",\"url\":\"http://www.lifestyle.example/a\"}"));
        // The URL from the push becomes the started intent's data.
        assertEquals("http://www.lifestyle.example/a", shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
