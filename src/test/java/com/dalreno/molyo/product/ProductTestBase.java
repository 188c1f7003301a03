/*
 * Sets up each product test with a new stub backend and a saved login for user u1, and provides
 * helpers that wait for list rows, click them, host fragments and query the stub as u1. start runs
 * before every test and stop after it, so no server or toast state carries over between tests. The
 * api helper adds u1's token to each request so its replies match the saved login. product,
 * lastOrder and paidOrder build on api to read seed data and create orders on the same server
 * instance that the screens talk to.
 */
package com.dalreno.molyo.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import molyo.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A fresh stub backend per test with the seed user u1 logged in; helpers that drive the screens. */
public abstract class ProductTestBase extends AppTest {
    /**
     * One server per test: assigned in start, stopped in stop, and read directly by lastOrder and
     * paidOrder.
     */
    BackendServer server;

    @Before
    public void start() {
        server = serve(new BackendServer());
        // The login is saved before any screen is built, so screens find a logged-in user; the
        // token is the same one api() appends.
        login("test-token-u1");
        AppHelper.setCurrentCity(ctx(), "上海市", "310100");
        // Clears toasts recorded by earlier tests so a test's toast assertions see only its own.
        ShadowToast.reset();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void login(String token) {
        User user = new User();
        user.mobile = "13800000001";
        // Saves u1 with the given token and a fixed mobile number in place of any stored login.
        AppHelper.saveLoggedInUser(ctx(), new UserLoggedIn("u1", token, user));
    }

    /** The list's data rows once at least n have arrived. */
    static ListView rows(View root, int id, int n) {
        ListView l = (ListView) root.findViewById(id);
        // Counts data rows only: a list reporting 7 items with one header and one footer has 5
        // rows, which meets n = 5.
        until(() -> l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() >= n);
        return l;
    }

    static void clickRow(ListView l, int row) {
        // row is data-relative, so header views shift the adapter position: with one header, row 0
        // is position 1.
        int p = row + l.getHeaderViewsCount();
        // The row view is built through the adapter so the item-click listener receives a real row
        // view, as in a user's tap.
        l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
    }

    /** A fragment shown in a plain host activity, as a screen of the app would host it. */
    static View host(Fragment f) {
        // setup drives the host through create, start and resume so the fragment can attach and
        // inflate its view.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the add synchronously, so getView is non-null when this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /** A reply of the stub backend as u1. */
    static String api(String path) throws Exception {
        // The path must already contain a query string, because the token is appended with "&".
        return get(ApiUrls.baseUrl + path + "&accessToken=test-token-u1");
    }

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    static String stat(String reply) {
        // Reads head.stat from the reply; a reply without a head object makes this throw.
        return json(reply).getAsJsonObject("head").get("stat").getAsString();
    }

    /** The seed product with this id, as the product lists hand it on. */
    static Other.ProductItem product(String id) throws Exception {
        // A page size of 50 fetches the seed products in one page; an id beyond the first page is
        // not found.
        MolyoResult<PagedResult<Other.ProductItem>> r = ApiClient.gson.fromJson(api("mPackages/getList?pageSize=50"),
                new TypeToken<MolyoResult<PagedResult<Other.ProductItem>>>() {
                }.getType());
        for (Other.ProductItem p : r.body.list) {
            if (p.id.equals(id)) return p;
        }
        // Fails the calling test, naming the id, when no seed product matches.
        throw new AssertionError(id);
    }

    /** u1's newest order as the server keeps it. */
    JsonObject lastOrder() throws Exception {
        // Takes the first entry of u1's order list as the newest; an empty list makes get(0)
        // throw.
        JsonObject body = JsonParser.parseString(api("mPackages/order/getList?type=all")).getAsJsonObject().getAsJsonObject("body");
        // The id is looked up on the server itself, so the result is the stored order rather than
        // the API's view of it.
        return JsonParser.parseString(server.order(body.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString())).getAsJsonObject();
    }

    /** A paid order of num p1 (the payment provider's notice reaches the server); its trade id. */
    String paidOrder(int num) throws Exception {
        // Orders p1 with WeChat pay and no coupon; the reply's body carries the new trade id.
        String reply = api("mPackages/order/create?packagesId=p1&num=" + num + "&payType=weixin&couponId=");
        String id = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("body").get("tradeId").getAsString();
        // Marks the order paid on the server, standing in for the payment provider's notice.
        server.payOrder(id);
        return id;
    }
}
