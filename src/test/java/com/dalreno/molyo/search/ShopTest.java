/*
 * Exercises the shop screens end to end against the stub backend. Each test opens
 * ShopDetailActivity or a screen it leads to, acts on views, waits with until for the UI or a
 * toast to change, and checks the activity started next or the backend's stored state. The share
 * and navigation steps rely on OnekeyShare recording lastShared and on Robolectric's package
 * manager resolving a geo intent.
 */
package com.dalreno.molyo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.shop.ShopActivesActivity;
import com.dalreno.molyo.activity.shop.ShopClosedActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.activity.shop.ShopFansOrActiveJoinersListActivity;
import com.dalreno.molyo.activity.shop.ShopHalfDetailActivity;
import com.dalreno.molyo.activity.shop.ShopLongIntroduceActivity;
import com.dalreno.molyo.activity.shop.ShopMapActivity;
import com.dalreno.molyo.activity.shop.ShopOtherDetailsActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Shops: the detail, collect, like, share, the map, actives, fans and the other shop screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends SearchTestBase {

    static ShopDetailActivity detail(String shopId) {
        ShopDetailActivity a = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("shopId", shopId));
        // A shop that loads shows success_view; a closed shop such as s9 finishes instead, so the
        // wait also ends on isFinishing.
        until(() -> a.findViewById(R.id.success_view).getVisibility() == View.VISIBLE || a.isFinishing());
        return a;
    }

    static String text(ShopDetailActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void theDetailShowsTheShopAndCollectsLikesAndShares() {
        ShopDetailActivity a = detail("s3");
        assertEquals("梧桐咖啡", text(a, R.id.toolbar_titleTxtv));
        assertEquals("徐家汇 武康路100号", text(a, R.id.shop_addr_txtv));
        assertEquals("人均: 30-60", text(a, R.id.shop_consumption_txtv));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.shop_images_viewpager)).getAdapter().getCount());
        assertEquals(ApiUrls.baseUrl, shadowOf((WebView) a.findViewById(R.id.long_introduce_webview)).getLastLoadedUrl());
        assertEquals("小柚", text(a, R.id.user_name_txtv));
        assertEquals("2", text(a, R.id.heart_count_txtv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.newest_active_layout).getVisibility());
        GridView collectors = a.findViewById(R.id.shop_collectors_list);
        assertEquals(1, collectors.getCount());

        // Nobody is logged in yet, so this click only starts LoginActivity; the second click,
        // after loggedIn, collects: the collect view hides, the uncollect view shows and the
        // collectors grid grows from 1 to 2.
        a.findViewById(R.id.collect_shop_click_view).performClick();
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        loggedIn();
        a.findViewById(R.id.collect_shop_click_view).performClick();
        until(() -> a.getString(R.string.toast_collected).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.collect_shop_click_view).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.uncollect_shop_click_view).getVisibility());
        until(() -> ((GridView) a.findViewById(R.id.shop_collectors_list)).getCount() == 2);
        a.findViewById(R.id.uncollect_shop_click_view).performClick();
        until(() -> a.getString(R.string.toast_uncollected).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.collect_shop_click_view).getVisibility());

        // u1 already likes s3, so the first click unlikes (count 2 to 1, liked image hidden) and
        // the second likes again (back to 2).
        a.findViewById(R.id.like_view).performClick();
        until(() -> "1".equals(text(a, R.id.heart_count_txtv)));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.expe_liked_imgv).getVisibility());
        a.findViewById(R.id.like_view).performClick();
        until(() -> "2".equals(text(a, R.id.heart_count_txtv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.expe_liked_imgv).getVisibility());

        a.findViewById(R.id.share_shop).performClick();
        // show posts its work to the main looper, so lastShared is only set once settle has run
        // it.
        settle();
        assertEquals("梧桐咖啡", OnekeyShare.lastShared.get("title"));
        assertTrue(((String) OnekeyShare.lastShared.get("url")).endsWith("s3"));
    }

    @Test
    public void theShopMapShowsThePinAndHandsOverToANavigationApp() {
        ShopDetailActivity d = detail("s3");
        d.findViewById(R.id.shop_addr_view).performClick();
        ShopMapActivity a = next(d, ShopMapActivity.class);
        assertEquals("梧桐咖啡", text(a.getWindow().getDecorView(), R.id.toolbar_titleTxtv));
        AMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.amapFragment)).getMap();
        assertEquals(new LatLng(31.207, 121.438), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        // No installed app handles a geo view yet, so the click only shows the not-found toast.
        a.findViewById(R.id.navigation_btn).performClick();
        settle();
        assertEquals(a.getString(R.string.intent_map_not_found), ShadowToast.getTextOfLatestToast());

        ComponentName maps = new ComponentName("com.example.maps", "Maps");
        // Registers a dummy activity with an ACTION_VIEW, DEFAULT and geo filter, so the next
        // click resolves and the app starts the intent instead of toasting.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(maps, geo);
        a.findViewById(R.id.navigation_btn).performClick();
        Intent nav = started(a);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Both the point and the query carry the coordinates with six decimals, and the shop name
        // is the label in parentheses.
        assertEquals("geo:31.207000,121.438000?q=31.207000,121.438000(梧桐咖啡)", nav.getData().toString());
    }

    @Test
    public void theShopsActivesAndFansAreListedAndAFanCanBeFollowed() throws Exception {
        ShopDetailActivity d = detail("s3");
        d.findViewById(R.id.more_actives_view).performClick();
        ShopActivesActivity actives = next(d, ShopActivesActivity.class);
        ListView list = actives.findViewById(R.id.listview);
        until(() -> rows(list) == 1);
        // The one active of s3 opens with activeId ac2; row 0 of the detail's collector grid,
        // still alive behind the actives screen, opens the profile of u2.
        row(list, 0).findViewById(R.id.active_click_view).performClick();
        assertEquals("ac2", started(actives).getStringExtra("activeId"));
        clickRow((GridView) d.findViewById(R.id.shop_collectors_list), 0);
        assertEquals("u2", started(d).getStringExtra("userId"));

        loggedIn();
        // Opens the fans of s1, not s3, with the title shown in the toolbar; u1 is logged in
        // first, so the follow buttons act on u1's list.
        AppHelper.startShopJoinersList(d, "s1", "店铺粉丝");
        ShopFansOrActiveJoinersListActivity fans = next(d, ShopFansOrActiveJoinersListActivity.class);
        assertEquals("店铺粉丝", text(fans.getWindow().getDecorView(), R.id.toolbar_titleTxtv));
        ListView fansList = fans.findViewById(R.id.listview);
        until(() -> rows(fansList) == 2);
        View u2 = row(fansList, 1);
        assertEquals("小柚", text(u2, R.id.username_txtv));
        // Row 0 shows no follow icon; row 1 is u2, whom u1 already follows.
        assertEquals(View.INVISIBLE, row(fansList, 0).findViewById(R.id.attend_click_view).findViewById(R.id.attend_imgv).getVisibility());
        assertEquals(View.VISIBLE, u2.findViewById(R.id.attended_imgv).getVisibility());
        // The first click unfollows u2 and the second follows again; after each the backend's list
        // for u1 is read, so stored state is checked, not only the icons.
        u2.findViewById(R.id.attend_click_view).performClick();
        until(() -> row(fansList, 1).findViewById(R.id.attend_imgv).getVisibility() == View.VISIBLE);
        // The quotes make the match the whole JSON string u2, not an id that merely contains it,
        // such as u21.
        assertTrue(!api("mAttentionTo/getList?userId=u1&accessToken=test-token-u1").contains("\"u2\""));
        row(fansList, 1).findViewById(R.id.attend_click_view).performClick();
        until(() -> row(fansList, 1).findViewById(R.id.attended_imgv).getVisibility() == View.VISIBLE);
        assertTrue(api("mAttentionTo/getList?userId=u1&accessToken=test-token-u1").contains("\"u2\""));
    }

    @Test
    public void aClosedShopAThirdPartyShopAndTheOtherDetails() {
        ShopDetailActivity closed = detail("s9");
        // s9 is closed: the detail finishes and starts ShopClosedActivity instead.
        assertTrue(closed.isFinishing());
        ShopClosedActivity c = next(closed, ShopClosedActivity.class);
        until(() -> "国贸买手店".equals(text(c.getWindow().getDecorView(), R.id.toolbar_titleTxtv)));
        assertEquals("服饰", text(c.getWindow().getDecorView(), R.id.shop_category_txtv).trim());

        AppHelper.openShopByType(c, "t1", "0");
        // null works as from because started reads the application's queue of started activities.
        ShopHalfDetailActivity half = next(null, ShopHalfDetailActivity.class);
        until(() -> "街角面馆".equals(text(half.getWindow().getDecorView(), R.id.toolbar_titleTxtv)));
        assertEquals("复兴中路500号", text(half.getWindow().getDecorView(), R.id.shop_addr_txtv));
        assertEquals("021-64660000", text(half.getWindow().getDecorView(), R.id.shop_phone_txtv));

        // Opened straight from an intent: the toolbar shows the shopname extra and the web view
        // loads the url extra unchanged.
        ShopLongIntroduceActivity intro = open(ShopLongIntroduceActivity.class, new Intent(app(), ShopLongIntroduceActivity.class)
                .putExtra("url", ApiUrls.baseUrl + "intro/s3").putExtra("shopname", "梧桐咖啡"));
        assertEquals("梧桐咖啡", text(intro.getWindow().getDecorView(), R.id.toolbar_titleTxtv));
        assertEquals(ApiUrls.baseUrl + "intro/s3", shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadedUrl());

        ShopDetailActivity d = detail("s3");
        d.findViewById(R.id.shop_time_phone_tips_view).performClick();
        ShopOtherDetailsActivity other = next(d, ShopOtherDetailsActivity.class);
        assertEquals("021-64371111", text(other.getWindow().getDecorView(), R.id.shop_phone_txtv));
        assertEquals("周末下午人多", text(other.getWindow().getDecorView(), R.id.shop_tips_txtv));
        assertTrue(text(other.getWindow().getDecorView(), R.id.shop_opentimes_txtv).contains("09:00-21:00"));
    }

    @Test
    public void aShopThatDoesNotExistAndAFailedRequest() {
        ShopDetailActivity a = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("shopId", "nope"));
        until(() -> a.findViewById(R.id.include_load_fail).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.shop_not_exists), text(a, R.id.txtv));

        // Takes the port from baseUrl, which must end in :port/; a base url ending in :8123/
        // yields 8123, while anything after that slash would be kept and make parseInt fail.
        int port = Integer.parseInt(ApiUrls.baseUrl.replaceAll(".*:(\\d+)/", "$1"));
        // With the server down, opening s1 ends on the network-error view rather than the
        // load-fail view a missing shop gets.
        server.stop();
        ShopDetailActivity b = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("shopId", "s1"));
        until(() -> b.findViewById(R.id.include_network_error).getVisibility() == View.VISIBLE);
        // Restarted on the same port so baseUrl reaches it again; clicking the error view retries.
        server.start(port);
        b.findViewById(R.id.include_network_error).performClick();
        // Moves the looper clock forward 300 ms so work posted with a delay up to that runs before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        until(() -> "老吉士酒家".equals(text(b, R.id.toolbar_titleTxtv)));
    }
}
