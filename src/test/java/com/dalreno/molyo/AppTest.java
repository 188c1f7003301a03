/*
 * Static helpers shared by Robolectric tests. serve starts a stub backend and points
 * ApiUrls.baseUrl at it. until polls a condition while the main looper runs queued work. The
 * screen helpers type into views, click them, read them and follow intents between activities.
 * Backend replies arrive asynchronously, so after every action a test waits with until or toast
 * instead of checking at once.
 */
package com.dalreno.molyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.AppHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The plumbing the area tests share: the stub backend, waiting for replies, driving the screens.
 * A test that waits otherwise declares its own until, and its own copies of the helpers here that wait.
 */
public abstract class AppTest {

    /** A fresh stub backend per test, logged out. */
    public abstract static class LoggedOut extends AppTest {
        /**
         * Created for each test and stopped after it, so no backend state carries between tests of
         * a LoggedOut subclass.
         */
        protected BackendServer server;

        @Before
        public void start() {
            server = serve(new BackendServer());
            // The session and toasts of an earlier test are cleared so they cannot satisfy this
            // test's waits.
            AppHelper.clearLoginState(ctx());
            ShadowToast.reset();
        }

        @After
        public void stop() {
            server.stop();
        }
    }

    /** Starts the stub backend s on a free port and points the app at it. */
    protected static BackendServer serve(BackendServer s) {
        ApiUrls.baseUrl = "http://127.0.0.1:" + s.start(0) + "/";
        return s;
    }

    /** The stub backend's seed, to add to. */
    protected static JsonObject seed() throws IOException {
        // The path is relative to the working directory of the test run. A top-level value that is
        // not an object throws in getAsJsonObject.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seed written to a file, for new BackendServer(file). */
    protected static String seedFile(JsonObject seed) throws IOException {
        // The temporary file is left in place after the test.
        Path p = Files.createTempFile("seed", ".json");
        Files.write(p, seed.toString().getBytes(StandardCharsets.UTF_8));
        return p.toString();
    }

    protected static Context ctx() {
        return App.getContext();
    }

    /** Idles the main looper until c holds (10 s at most). */
    protected static void until(BooleanSupplier c) {
        // Idling the main looper at each step runs posted replies and callbacks, so c can see
        // their effects.
        until(() -> shadowOf(Looper.getMainLooper()).idle(), c);
    }

    /** Runs step until c holds, every 20 ms (10 s at most). */
    protected static void until(Runnable step, BooleanSupplier c) {
        // The step runs and c is checked before the deadline is, so a condition met on the last
        // pass still succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            step.run();
            if (c.getAsBoolean()) return;
            // The last toast is included because it usually tells why a screen did not advance.
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void toast(String text) {
        // Waits for this exact text, then resets, so the same toast cannot satisfy the next call.
        // A repeated identical toast therefore has to be shown again after the reset.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    protected static void toast(int resId) {
        toast(ctx().getString(resId));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // lets a debounced button take clicks again
        a.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Data rows of a list (headers and footers left out). */
    protected static int rows(AbsListView l) {
        // With no adapter the count is 0. A ListView with headers or footers wraps its adapter, so
        // 10 items with one header and one footer report 12 and give 10.
        int n = l.getAdapter() == null ? 0 : l.getAdapter().getCount();
        return l instanceof ListView ? n - ((ListView) l).getHeaderViewsCount() - ((ListView) l).getFooterViewsCount() : n;
    }

    /** The dialog shown last, checked to be showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was shown, which fails here with a
        // NullPointerException.
        assertTrue(d.isShowing());
        return d;
    }

    protected static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The intent of the screen the activity opened next. */
    protected static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Each poll takes the
        // intent off the shadow's queue, so the oldest unread start is returned.
        until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = started(from);
        // Only the class name is compared, not the component's package.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** The login screen, name and password typed in and sent. */
    protected static LoginActivity login(String name, String pwd) {
        // The login request is asynchronous, so the caller waits for its outcome.
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.username_edit, name);
        type(a, R.id.pwd_edit, pwd);
        click(a, R.id.login_btn);
        return a;
    }

    /** Logs the seed user u1 in through the login screen. */
    protected static void login() {
        // The login screen finishing marks a successful login. The success toast is cleared so
        // later waits start fresh.
        until(login("13800000001", "123456")::isFinishing);
        ShadowToast.reset();
    }

    /** The seed user u1 logged in with its stored token. */
    protected static void loggedIn() {
        // Writes the session directly, so no request is made, and the token must be one the
        // backend's seed accepts.
        AppHelper.saveLoggedInUser(ctx(), new UserLoggedIn("u1", "test-token-u1", null));
    }

    /** GET of a URL on the stub backend. */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // "\\A" matches only at the start of input, so next returns the whole body as one
            // token. An empty body throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
