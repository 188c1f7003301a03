/*
 * Shared helpers for the profile and scan tests, which run logged out against the backend set up
 * by AppTest.LoggedOut. The helpers click after draining the main looper, click inside the dialog
 * shown last, open an activity with one string extra, and read backend replies directly. tokenOf
 * builds on api: it logs a seed user in through the backend and cuts the access token out of the
 * reply text.
 */
package com.dalreno.molyo.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.AppHelper;

import org.robolectric.shadows.ShadowDialog;

/** A fresh stub backend per test, logged out; helpers that drive the screens. */
public abstract class MyTestBase extends AppTest.LoggedOut {

    static void click(View v) {
        // Runs every task already queued on the main looper before the click, so work posted by
        // earlier steps has happened when the click lands.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        // If no dialog has been shown yet this is null, and the findViewById call on the next line
        // then throws a NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    static <T extends Activity> T open(Class<T> c, String key, String value) {
        return open(c, new Intent(ctx(), c).putExtra(key, value));
    }

    /** A reply of the stub backend, for checking its state. */
    static String api(String path) throws Exception {
        // No access token is appended here, unlike PayTestBase.api, so the path carries its whole
        // query itself.
        return get(ApiUrls.baseUrl + path);
    }

    static String token() {
        return AppHelper.getAccessToken();
    }

    /** A fresh access token of a seed user (password 123456), taken from the backend directly. */
    static String tokenOf(String mobile) throws Exception {
        // The mobile goes into the query as it is, with no URL encoding, together with a fixed
        // password value.
        String r = api("mLogin/login?loginName=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5");
        // Keeps only the first capture group. Because the leading .* is greedy, the last
        // accessToken field in the reply wins, and . stops at line breaks. If nothing matches, the
        // whole reply comes back unchanged. For example, {"accessToken":"abc"} gives abc.
        return r.replaceAll(".*\"accessToken\":\"([^\"]+)\".*", "$1");
    }
}
