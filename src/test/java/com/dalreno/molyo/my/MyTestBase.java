package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.AppHelper;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** A fresh stub backend per test, logged out; helpers that drive the screens. */
public abstract class MyTestBase {
    BackendServer server;

    @Before
    public void start() {
        server = new BackendServer();
        ApiUrls.baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        AppHelper.clearLoginState(ctx());
        ShadowToast.reset();
    }

    @After
    public void stop() {
        server.stop();
    }

    static Context ctx() {
        return App.getContext();
    }

    /** Idles the main looper until c holds (10 s at most). */
    static void until(BooleanSupplier c) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void toast(int resId) {
        toast(ctx().getString(resId));
    }

    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T open(Class<T> c, String key, String value) {
        return open(c, new Intent(ctx(), c).putExtra(key, value));
    }

    /** The intent of the screen the activity opened next. */
    static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** Logs the seed user u1 in through the login screen. */
    static void login() {
        LoginActivity a = open(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.username_edit)).setText("13800000001");
        ((EditText) a.findViewById(R.id.pwd_edit)).setText("123456");
        click(a, R.id.login_btn);
        until(a::isFinishing);
        ShadowToast.reset();
    }

    /** A reply of the stub backend, for checking its state. */
    static String api(String path) throws Exception {
        try (InputStream in = new URL(ApiUrls.baseUrl + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String token() {
        return AppHelper.getAccessToken();
    }

    /** A fresh access token of a seed user (password 123456), taken from the backend directly. */
    static String tokenOf(String mobile) throws Exception {
        String r = api("mLogin/login?loginName=" + mobile + "&password=e10adc3949ba59abbe56e057f20f883e");
        return r.replaceAll(".*\"accessToken\":\"([^\"]+)\".*", "$1");
    }
}
