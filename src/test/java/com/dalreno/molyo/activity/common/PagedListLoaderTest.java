/*
 * Robolectric tests that run a paged list loader and the network screen base class against a local
 * BackendServer, which each test starts on a free port. Before each test, ApiUrls.baseUrl is
 * pointed at that server and a minimal activity with a list and adapter is built. Each test then
 * polls through await, which runs queued main-looper work, until the asynchronous response shows
 * up in the adapter or the views. The cases are: loading the next page when a scroll settles at
 * the list end, asking again for a page whose request failed, and switching to the error view
 * after a failed request.
 */
package com.dalreno.molyo.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.view.adapter.ActiveListAdapter;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import molyo.stub.BackendServer;

/** PagedListLoader and BaseNetWorkActivity against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class PagedListLoaderTest {

    /**
     * A public static nested class, so that Robolectric's buildActivity can create it by
     * reflection.
     */
    public static class ListActivity extends BaseNetWorkActivity {
        ListView listView;
        ActiveListAdapter adapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_shop_actives);
            listView = (ListView) findViewById(R.id.listview);
            adapter = new ActiveListAdapter(this);
            listView.setAdapter(adapter);
        }
    }

    /** Shanghai's actives, one row a page, into the screen's adapter. */
    static class ActivesLoader extends PagedListLoader<PagedResult<Active>> {
        final ListActivity activity;

        ActivesLoader(ListActivity activity) {
            // The loader takes activity.listView when it is constructed. The list must already
            // exist, so tests build the loader only after setup() has run onCreate.
            super(activity, activity.listView, null);
            this.activity = activity;
        }

        @Override
        public int getPageSize() {
            // One item per page, so each loaded page adds exactly one adapter row. The row counts
            // 1 and 2 in the tests depend on this.
            return 1;
        }

        @Override
        public String getUrl(int page) {
            return ApiUrls.ActiveUrls.getActiveList2("310100", getPageSize(), page);
        }

        @Override
        public MolyoResult<PagedResult<Active>> parseResponse(String json) {
            return ApiClient.gson.fromJson(json, new TypeToken<MolyoResult<PagedResult<Active>>>() {}.getType());
        }

        @Override
        public boolean isEmptyResult(MolyoResult<PagedResult<Active>> result) {
            return result == null || !result.isSuccess() || result.body == null || result.body.list == null
                    || result.body.list.isEmpty();
        }

        @Override
        public void onDataLoaded(MolyoResult<PagedResult<Active>> result) {
            // The server's paging numbers go back to the loader before the rows are appended.
            setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
            activity.adapter.addItems(result.body.list);
        }
    }

    BackendServer server;
    ListActivity activity;

    @Before
    public void setUp() {
        server = new BackendServer();
        // start(0) picks a free port, and its return value becomes the port of the base URL. The
        // trailing slash stays part of the base.
        ApiUrls.baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        // setup() runs create, start and resume, so listView and adapter are set before any test
        // uses them.
        activity = Robolectric.buildActivity(ListActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The server is stopped after every test, so the next test starts its own on a fresh port.
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        // The deadline is 10 seconds. Each round runs pending main-looper tasks, then sleeps 10 ms
        // so the background request can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            // Fails the test with "timed out" once the deadline has passed without done becoming
            // true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pageOneThenScrollBringsPageTwo() throws Exception {
        final ActivesLoader loader = new ActivesLoader(activity);
        loader.loadPage(loader.getFirstPageNumber());
        await(() -> activity.adapter.getCount() == 1);
        assertEquals("ac1", ((Active) activity.adapter.getItem(0)).id);

        // the list settles at its end: the loader asks for the next page by itself
        loader.onScroll(activity.listView, 0, 1, 1);
        loader.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> activity.adapter.getCount() == 2);
        assertEquals("ac2", ((Active) activity.adapter.getItem(1)).id);
        assertFalse(loader.isLoading());
        // listView.getCount() reads through its adapter, which confirms that the list view itself
        // sees both rows.
        assertEquals(2, activity.listView.getCount());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() throws Exception {
        final ActivesLoader loader = new ActivesLoader(activity);
        loader.loadPage(loader.getFirstPageNumber());
        await(() -> activity.adapter.getCount() == 1);
        // Saved so the working server URL can be restored once page two has failed.
        String backend = ApiUrls.baseUrl;
        ApiUrls.baseUrl = "http://127.0.0.1:1/"; // nothing listens there: page two fails
        loader.onScroll(activity.listView, 0, 1, 1);
        loader.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Waits for the loading state to end, because no row arrives from the failed request.
        await(() -> !loader.isLoading());
        // The URL is restored before the next scroll. The adapter still holds one row, so the same
        // second page is asked for again, this time from the working server.
        ApiUrls.baseUrl = backend;
        loader.onScroll(activity.listView, 0, 1, 1);
        loader.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> activity.adapter.getCount() == 2);
        assertEquals("ac2", ((Active) activity.adapter.getItem(1)).id);
    }

    @Test
    public void failedRequestShowsTheNetworkErrorView() throws Exception {
        // onResult and request do nothing, so only loadData's switching between views is under
        // test.
        activity.loadData(ApiUrls.baseUrl + "/mNoSuch/path", activity.new ResultCallback<Active>() {
            @Override
            public void onResult(MolyoResult<Active> result) {
            }

            @Override
            public MolyoResult<Active> request(String responseBody) {
                return null;
            }
        });
        // Checked straight after loadData and before the looper runs, so the loading view must
        // turn visible synchronously.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_loading).getVisibility());
        await(() -> activity.networkErrorView.getVisibility() == View.VISIBLE);
        // Once the error view shows, both the success view and the loading view must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.success_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.include_loading).getVisibility());
    }
}
