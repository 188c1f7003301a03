/*
 * Robolectric tests of the search screens: the search tab's grids, keyword search, the category
 * list, the filter pop-ups, the nearby list, the map and the no-location case, all against the
 * stub backend. Each test drives views through clicks, IME actions, touches and broadcasts. It
 * then waits with until for the asynchronous replies before asserting rows, labels, visibility and
 * the intents that were started. Helpers find the fragment in the activity's container, the filter
 * pop-up child fragment and the nested map fragment. Switching to map mode replaces the container
 * fragment, so tests look it up again after each switch. Map checks sum the shops held by marker
 * objects rather than counting markers, because one marker can hold several shops.
 */
package com.dalreno.molyo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.MainActivity;
import com.dalreno.molyo.activity.search.AllCategoryListActivity;
import com.dalreno.molyo.activity.search.SearchByFilterActivity;
import com.dalreno.molyo.activity.search.SearchByKeywordActivity;
import com.dalreno.molyo.activity.search.SearchNearbyActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.fragment.TabSearchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Search: the search tab, keyword search, categories, filters, nearby and the map. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends SearchTestBase {

    /** The main screen on its search tab, its grids loaded. */
    static View searchTab() {
        // Builds and resumes the main screen, then switches to the search tab the way a tab click
        // would.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.tab_search_click_view).performClick();
        settle();
        // A one-element array lets the lambda below store the fragment it finds, since a lambda
        // can only capture effectively final locals.
        TabSearchFragment[] f = new TabSearchFragment[1];
        // Waits until the tab's fragment is attached and its scene grid has rows, because the
        // grids fill from asynchronous replies.
        until(() -> {
            for (Fragment x : m.getSupportFragmentManager().getFragments()) {
                if (x instanceof TabSearchFragment) f[0] = (TabSearchFragment) x;
            }
            return f[0] != null && ((GridView) f[0].getView().findViewById(R.id.scene_gridview)).getCount() > 0;
        });
        return f[0].getView();
    }

    static void tap(GridView g, int position) {
        // Gives grid taps a name of their own; each tap goes through clickRow like a list row.
        clickRow(g, position);
    }

    @Test
    public void theSearchTabShowsItsGridsAndOpensEachEntry() {
        View tab = searchTab();
        GridView channels = tab.findViewById(R.id.category_gridview);
        GridView scenes = tab.findViewById(R.id.scene_gridview);
        GridView districts = tab.findViewById(R.id.hot_business_district_gridview);
        // The seed data gives four scenes, three hot districts and a food channel first; a
        // non-empty district list makes its section visible.
        assertEquals(4, scenes.getCount());
        assertEquals(3, districts.getCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.hot_business_district_view).getVisibility());
        assertEquals("美食", ((CategoryScene.SearchChannel) channels.getItemAtPosition(0)).name);

        tap(channels, 0);
        // Each entry is checked through the intent it starts: a channel passes its channel id, a
        // scene its id with searchType scene, and a district the whole serialized object.
        Intent i = started(null);
        assertEquals(SearchByFilterActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("tongue", i.getStringExtra("selectedChannelId"));
        tap(scenes, 1);
        i = started(null);
        assertEquals("scene", i.getStringExtra("searchType"));
        assertEquals("sc2", i.getStringExtra("selectedSceneId"));
        tap(districts, 2);
        i = started(null);
        assertEquals("陆家嘴", ((CategoryScene.SearchBusinessDistrict) i.getSerializableExtra("selectedBusinessDistrict")).name);
        // The channel grid's last cell opens the full category list rather than a channel search.
        tap(channels, channels.getCount() - 1);
        assertEquals(AllCategoryListActivity.class.getName(), started(null).getComponent().getClassName());
        tab.findViewById(R.id.nearbyBtn).performClick();
        assertEquals(SearchNearbyActivity.class.getName(), started(null).getComponent().getClassName());
        // The search field reacts to a touch-down rather than a click, so a raw ACTION_DOWN at
        // (1,1) is dispatched with the current uptime.
        long t = SystemClock.uptimeMillis();
        tab.findViewById(R.id.searchEdtx).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(SearchByKeywordActivity.class.getName(), started(null).getComponent().getClassName());
    }

    static void imeSearch(SearchByKeywordActivity a) {
        ((EditText) a.findViewById(R.id.searchEdtx)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aKeywordSearchShowsHotWordsFirstAndSkipsAnEmptyKeyword() {
        SearchByKeywordActivity a = open(SearchByKeywordActivity.class, new Intent(app(), SearchByKeywordActivity.class));
        GridView hot = a.findViewById(R.id.hotwords_gridview);
        until(() -> hot.getCount() == 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.hotwords_view).getVisibility());
        // A search with the field still empty sends nothing, and the result view stays GONE.
        imeSearch(a);
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.search_result_view).getVisibility());

        EditText edit = a.findViewById(R.id.searchEdtx);
        edit.setText("咖啡");
        imeSearch(a);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.search_result_listview)).getRefreshableView();
        until(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_result_view).getVisibility());
        assertEquals("衡山和集", text(row(list, 1), R.id.shopname_txtv));
        clickRow(list, 2);
        Intent i = started(a);
        assertEquals(ShopDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("s3", i.getStringExtra("shopId"));

        // The delete control clears the text and the results and brings the hot words back.
        a.findViewById(R.id.search_delete_view).performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.hotwords_view).getVisibility());
        assertEquals(0, rows(list));
        // Tapping a hot word fills the field and searches at once, with no IME action needed.
        clickRow(hot, 3);
        assertEquals("火锅", edit.getText().toString());
        until(() -> rows(list) == 1);
        assertEquals("蜀味火锅(人民广场店)", text(row(list, 1), R.id.shopname_txtv));
        // A keyword with no match ends with zero rows and the empty view shown instead of the
        // list.
        edit.setText("没有这家店");
        imeSearch(a);
        until(() -> rows(list) == 0 && a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void allCategoriesListsTheChannelsAndOpensThePickedCategory() {
        View tab = searchTab();
        GridView channels = tab.findViewById(R.id.category_gridview);
        tap(channels, channels.getCount() - 1);
        AllCategoryListActivity a = next(null, AllCategoryListActivity.class);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(4, rows(list));
        clickRow(list, 0);
        // Each channel row holds its own category grid; a pick there passes channel id, category
        // id and category name together in the intent.
        GridView food = list.getChildAt(0).findViewById(R.id.category_gridview);
        assertEquals("美食", text(row(list, 0), R.id.channel_txtv));
        clickRow(food, 1);
        Intent i = started(a);
        assertEquals(SearchByFilterActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("tongue", i.getStringExtra("selectedChannelId"));
        assertEquals("k2", i.getStringExtra("selectedCategoryId"));
        assertEquals("火锅", i.getStringExtra("selectedCategoryName"));
    }

    static ListView shopList(Fragment f) {
        // Unwraps the pull-to-refresh wrapper to the inner ListView that holds the shop rows.
        return ((PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView();
    }

    static Fragment inContainer(FragmentActivity a) {
        // Settles pending work first so fragment transactions land before the container is read;
        // callers fetch again after a mode switch because the container's fragment is replaced.
        settle();
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The filter pop-up shown in the list fragment. */
    static View popup(Fragment list) {
        // The pop-up is a child fragment of the list fragment; it is removed after a pick, which
        // the null check after the first pick confirms.
        settle();
        return list.getChildFragmentManager().findFragmentById(R.id.filter_window_container).getView();
    }

    @Test
    public void theFilteredListNarrowsWithThePopUpFilters() {
        // The search tab is loaded first, so the filter screen opens after the tab's data has
        // arrived in this test.
        searchTab();
        Intent i = new Intent(app(), SearchByFilterActivity.class).putExtra("searchType", "channel_and_category")
                .putExtra("selectedChannelId", "tongue");
        SearchByFilterActivity a = open(SearchByFilterActivity.class, i);
        Fragment f = inContainer(a);
        ListView list = shopList(f);
        until(() -> rows(list) == 3);
        assertEquals("全部美食", text(f.getView(), R.id.category_scene_txtv));
        assertEquals("全城", text(f.getView(), R.id.distance_txtv));
        f.getView().findViewById(R.id.category_scene_click_view).performClick();
        View pop = popup(f);
        ListView categories = pop.findViewById(R.id.listview2);
        assertEquals(5, rows(categories));
        // Picking the second category narrows the food list from three shops to one and relabels
        // the category control.
        clickRow(categories, 1);
        until(() -> rows(list) == 1);
        assertEquals("火锅", text(f.getView(), R.id.category_scene_txtv));
        assertEquals("蜀味火锅(人民广场店)", text(row(list, 1), R.id.shopname_txtv));
        assertNull(f.getChildFragmentManager().findFragmentById(R.id.filter_window_container));

        f.getView().findViewById(R.id.distance_click_view).performClick();
        pop = popup(f);
        // The distance pop-up has two lists; a row is picked in each, after which the label reads
        // the district and no shop matches.
        clickRow((ListView) pop.findViewById(R.id.listview1), 1);
        clickRow((ListView) pop.findViewById(R.id.listview2), 2);
        until(() -> "新天地".equals(text(f.getView(), R.id.distance_txtv)));
        until(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.empty_view).getVisibility());

        // A scene search starts with two shops; the scene pop-up lists scenes in its first list,
        // and picking the first narrows the list to one.
        Intent s = new Intent(app(), SearchByFilterActivity.class).putExtra("searchType", "scene")
                .putExtra("selectedSceneId", "sc2").putExtra("selectedSceneName", "朋友聚会");
        Fragment g = inContainer(open(SearchByFilterActivity.class, s));
        until(() -> rows(shopList(g)) == 2);
        g.getView().findViewById(R.id.category_scene_click_view).performClick();
        clickRow((ListView) popup(g).findViewById(R.id.listview1), 0);
        until(() -> rows(shopList(g)) == 1);
        assertEquals("约会", text(g.getView(), R.id.category_scene_txtv));
    }

    static AMap map(Fragment inMap) {
        // The map lives in a fragment nested inside the mode fragment, so it is found through that
        // fragment's child manager.
        return ((SupportMapFragment) inMap.getChildFragmentManager().findFragmentById(R.id.amapFragment)).getMap();
    }

    /** The shops the markers of the map hold. */
    static int shopsOnMap(AMap map) {
        // Markers without an attached object are skipped; objects on two markers with counts 2 and
        // 1 give 3 shops.
        int n = 0;
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() != null) n += ((Shop.MapShopsContainer) m.getObject()).count;
        }
        return n;
    }

    @Test
    public void nearbyShopsShowAsAListAndOnTheMap() {
        SearchNearbyActivity a = open(SearchNearbyActivity.class, new Intent(app(), SearchNearbyActivity.class));
        Fragment f = inContainer(a);
        ListView list = shopList(f);
        // Five nearby shops arrive; the names of the first and fifth rows pin down the order.
        until(() -> rows(list) == 5);
        assertEquals("老吉士酒家", text(row(list, 1), R.id.shopname_txtv));
        assertEquals("滨江森林公园", text(row(list, 5), R.id.shopname_txtv));
        clickRow(list, 1);
        assertEquals("s1", started(a).getStringExtra("shopId"));

        // Switching to map mode replaces the container fragment, so it is looked up again before
        // reading the map.
        a.findViewById(R.id.map_mode_view).performClick();
        AMap map = map(inContainer(a));
        until(() -> shopsOnMap(map) == 3);
        // The camera opens at zoom 15 on a fixed latitude, checked to within 1e-6.
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        assertEquals(31.2052, map.getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void theMapShowsTheShopsInViewAndReloadsWhenMoved() {
        SearchNearbyActivity a = open(SearchNearbyActivity.class, new Intent(app(), SearchNearbyActivity.class));
        a.findViewById(R.id.map_mode_view).performClick();
        AMap map = map(inContainer(a));
        until(() -> shopsOnMap(map) == 3);
        Marker one = null;
        // Finds a marker holding exactly one shop, so its info window should list one row.
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() != null && ((Shop.MapShopsContainer) m.getObject()).count == 1) one = m;
        }
        map.clickMarker(one);
        assertTrue(one.isInfoWindowShown());
        ListView shops = map.infoWindow.findViewById(R.id.listview);
        assertEquals(1, rows(shops));
        String id = ((Shop.MapShopsContainer) one.getObject()).shops.get(0).id;
        clickRow(shops, 0);
        assertEquals(id, started(a).getStringExtra("shopId"));
        // A click on the map itself closes the open info window.
        map.clickMap(one.getPosition());
        assertNull(map.infoWindow);

        View progress = inContainer(a).getView().findViewById(R.id.progress_view);
        // Waits for the first load to finish so that the count after the move comes from a reload,
        // not from the first reply.
        until(() -> progress.getVisibility() == View.GONE);
        // Moves the camera over 300 ms to another spot; only one shop lies in the new view.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.232, 121.477), 15), 300, null);
        until(() -> shopsOnMap(map) == 1);
        assertEquals("蜀味火锅(人民广场店)", ((Shop.MapShopsContainer) map.getMapScreenMarkers().get(1).getObject()).shops.get(0).name);
    }

    @Test
    public void aDistrictShowsOnlyItsShopsInTheListAndOnTheMap() {
        searchTab();
        // The district is passed as a serialized object, its name becomes the toolbar title, and
        // the filter bar is hidden for a district search.
        CategoryScene.SearchBusinessDistrict bd = new CategoryScene.SearchBusinessDistrict("bd102", "徐家汇");
        Intent i = new Intent(app(), SearchByFilterActivity.class).putExtra("searchType", "businessdistrict")
                .putExtra("selectedBusinessDistrict", bd);
        SearchByFilterActivity a = open(SearchByFilterActivity.class, i);
        assertEquals("徐家汇", text(a.getWindow().getDecorView(), R.id.toolbar_titleTxtv));
        Fragment f = inContainer(a);
        until(() -> rows(shopList(f)) == 3);
        assertEquals(View.GONE, f.getView().findViewById(R.id.filters_layout).getVisibility());
        a.findViewById(R.id.map_mode_view).performClick();
        Fragment m = inContainer(a);
        until(() -> m.getView().findViewById(R.id.progress_view).getVisibility() == View.GONE);
        // The camera jumps at once (duration 0) to zoom 13 over the district, where all three of
        // its shops show on the map.
        map(m).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.215, 121.46), 13), 0, null);
        until(() -> shopsOnMap(map(m)) == 3);
    }

    @Test
    public void withoutALocationFixTheNearbyListWaitsAndLoadsOnceLocated() {
        // Clearing the static city leaves the screen without a location fix, so it shows loading
        // and sends no shop-list request.
        LocationManagerProxy.city = null;
        SearchNearbyActivity a = open(SearchNearbyActivity.class, new Intent(app(), SearchNearbyActivity.class));
        Fragment f = inContainer(a);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.include_loading).getVisibility());
        assertEquals(0, rows(shopList(f)));
        for (String r : server.requests()) assertTrue(r, !r.contains("getShopList"));
        // A timed-out location offers a retry instead of locating again.
        int starts = shadowOf(app()).getAllStartedServices().size();
        // The timeout broadcast is delivered by idling the main looper, which runs its receiver
        // before the checks.
        app().sendBroadcast(new Intent("Action_Result_get_user_location_timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.include_network_error).getVisibility());
        // The service count is unchanged, so the timeout did not start locating again.
        assertEquals(starts, shadowOf(app()).getAllStartedServices().size());

        // With a city set again, a pull-to-refresh retries; after the delay the list loads five
        // shops and the success view shows.
        LocationManagerProxy.city = "上海市";
        ((PullToRefreshListView) f.getView().findViewById(R.id.listview)).setRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the pull's delay
        until(() -> rows(shopList(f)) == 5);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.success_view).getVisibility());
    }
}
