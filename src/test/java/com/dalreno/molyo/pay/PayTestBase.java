/*
 * Pay-test helpers on top of the logged-out backend fixture. They set text in a view, count a
 * list's data rows once enough have arrived, and call the backend as the logged-in user by
 * appending the current access token to the path.
 */
package com.dalreno.molyo.pay;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.AppHelper;

/** A fresh stub backend per test, logged out; helpers that drive the member-card and wallet screens. */
public abstract class PayTestBase extends AppTest.LoggedOut {

    /** Sets the text of a view, an EditText or not. */
    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Rows of the list's adapter, headers and footers not counted, once some have arrived. */
    static int rows(Activity a, int id, int n) {
        ListView l = (ListView) a.findViewById(id);
        // Waits until at least n data rows exist. n is only a lower bound, so a caller that
        // compares the result with n also catches extra rows.
        until(() -> l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() >= n);
        // Counted again after the wait. For example, 1 header and 3 items give getCount 4 and a
        // result of 3.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** A reply of the stub backend as the logged-in user, for checking its state. */
    static String api(String path) throws Exception {
        // The token is joined with &, so the path must already open a query, either ending in ? or
        // carrying parameters. A null token is appended as the text null.
        return get(ApiUrls.baseUrl + path + "&accessToken=" + AppHelper.getAccessToken());
    }
}
