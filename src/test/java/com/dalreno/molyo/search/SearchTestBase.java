/*
 * Gives each test a new stub backend and a fixed app state, and lets it drive screens
 * synchronously. start resets AppHelper's mutable statics, sets the located and chosen city and
 * clears toasts; stop shuts the server. Every helper waits through until, which pumps the main
 * looper and started services between checks, so a test can click, wait for a condition, then read
 * views or the backend with api.
 */
package com.dalreno.molyo.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.LocationManagerProxy;
import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/** A fresh stub backend per test; the device located in 上海 with 上海 chosen; helpers that drive the screens. */
public abstract class SearchTestBase extends AppTest {
    BackendServer server;

    @Before
    public void start() throws Exception {
        server = serve(new BackendServer());
        // Clears every static non-final AppHelper field so nothing cached by an earlier test leaks
        // in. Booleans get false and all else null, so this holds only while no such field is
        // another primitive type; Field.set with null on one of those throws.
        for (Field f : AppHelper.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : null);
            }
        }
        LocationManagerProxy.city = "上海市";
        LocationManagerProxy.latitude = 31.2052;
        LocationManagerProxy.longitude = 121.4436;
        AppHelper.setCurrentCity(app(), "上海", "310100");
        // Drops toasts from earlier tests, so getTextOfLatestToast sees only this test's.
        ShadowToast.reset();
    }

    @After
    public void stop() {
        server.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper and runs the services the app starts, until c holds (10 s at most). */
    protected static void until(BooleanSupplier c) {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Intent s;
            // Each started-service intent leaves Robolectric's queue once; the service is created
            // and given onStartCommand with flags 0 and startId 1, and services it starts in turn
            // are caught by the same loop.
            while ((s = shadowOf(app()).getNextStartedService()) != null) {
                try {
                    Service svc = Robolectric.buildService(Class.forName(s.getComponent().getClassName())
                            .asSubclass(Service.class), s).create().get();
                    svc.onStartCommand(s, 0, 1);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }, c);
    }

    static void settle() {
        // The condition always holds, so the wait ends at its first check.
        until(() -> true);
    }

    /** Opens the screen the activity started last (asserting its class). */
    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    protected static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        // The array lets the lambda keep the intent it took, since captured locals must be
        // effectively final; each intent leaves the queue, so a second call waits for a later
        // start.
        until(() -> (i[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The view of row position, the list laid out first. */
    static View row(AdapterView<?> list, int position) {
        // measure(0, 0) is an UNSPECIFIED spec; a 1080 by 10000 pixel layout makes the list create
        // views for the rows that fit, and getChildAt gives null for a position outside them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Clicks row position (as a finger would). */
    static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** The data rows a list shows (headers and footers left out). */
    static int rows(ListView lv) {
        // ListView counts header and footer views too: with 1 header, 0 footers and a count of 3
        // this gives 2.
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The seed user u1 logged in with its stored token. */
    protected static void loggedIn() {
        AppHelper.saveLoggedInUser(app(), new UserLoggedIn("u1", "test-token-u1", null));
        ToastUtils.putPref(app(), "PREFE_KEY_last_login_user_id", "u1");
    }

    /** A reply of the stub backend, for checking its state. */
    static String api(String path) throws Exception {
        return get(ApiUrls.baseUrl + path);
    }
}
