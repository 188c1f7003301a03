/*
 * Keyword shop search screen that switches between a hot-word grid and a pull-to-refresh result
 * list. Pressing search or tapping a hot word leads to doSearch, which shows the results panel and
 * calls loadSearchResults. A search needs both a network and a located city; without a city it
 * starts locating, and without a network it offers a retry. Locating ends in a broadcast handled
 * by PrivateBroadcastReceiver, which resumes the search or reports the error. SearchShopListLoader
 * fetches pages from the current keyword and location and fills resultAdapter.
 */
package com.dalreno.molyo.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

import java.util.List;

public class SearchByKeywordActivity extends BaseNetWorkActivity {
    /**
     * Read by SearchShopListLoader on every page request, so the text in the box at load time
     * decides the query, later pages included.
     */
    EditText searchEdit;
    /**
     * Shown only while the box has text, as managed by SearchTextWatcher.
     */
    View deleteView;
    PullToRefreshListView resultListView;
    View resultView;
    /**
     * Shared with SearchShopListLoader, which clears it on a first page and appends later pages.
     */
    FilterSearchShopAdapter resultAdapter;

    /**
     * Created on the first loadFirstPage and reused afterwards.
     */
    PagedListLoader<PagedResult<Shop.FilterSearchShop>> resultLoader;

    View hotWordsView;
    GridView hotWordsGridView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_keyword);
        handleIntent(getIntent());
        initViews();
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initViews() {
        super.initViews();
        searchEdit = (EditText) findViewById(R.id.searchEdtx);
        deleteView = findViewById(R.id.search_delete_view);
        setupListeners();

        resultView = findViewById(R.id.search_result_view);
        resultListView = (PullToRefreshListView) findViewById(R.id.search_result_listview);
        // Pulling the list runs SearchInitRunnable, which reads and sets this activity's
        // hasRunOnce.
        AppHelper.setupPullToRefresh(getContext(), resultListView, new SearchInitRunnable(this));


        resultAdapter = new FilterSearchShopAdapter(getContext());
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new ShopItemClickListener(this));

        initHotWords();
    }

    private void initHotWords() {
        hotWordsView = ButterKnife.findById(this, R.id.hotwords_view);
        hotWordsGridView = ButterKnife.findById(this, R.id.hotwords_gridview);
        // The reply handler, not this method, decides whether the hot-word panel or the result
        // panel is shown.
        loadHotWords(hotWordsGridView);
        hotWordsGridView.setOnItemClickListener(new HotWordClickListener(this));
    }

    private void loadHotWords(final GridView gridView) {
        // The request is keyed by the current city's id; if getCurrentCity returned null this line
        // would throw NullPointerException.
        ApiClient.get2(ApiUrls.ShopUrls.getHotKeyList(AppHelper.getCurrentCity(getContext()).id),
                new HotWordsResponseHandler(this, gridView));
    }

    public void showResultView() {
        hotWordsView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    public void showHotWordsView() {
        hotWordsView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        // Clearing the adapter means that returning to hot words drops old results, so the next
        // search starts from an empty list.
        resultAdapter.clearItems();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard tied to the search box as the screen is torn down.
        ToastUtils.hideSoftKeyboard(getContext(), searchEdit);
    }

    private void setupListeners() {
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        deleteView.setOnClickListener(new ClearTextClickListener(this));
    }

    protected void doSearch() {
        ToastUtils.hideSoftKeyboard(getContext(), searchEdit);
        // Switches panels before loading so the results list is visible when pages arrive.
        showResultView();
        loadSearchResults();
    }

    /**
     * Takes one of three paths: with a network and a located city it loads page one; with a
     * network but no located city it starts locating through checkNetworkAndRetry; with no network
     * it shows an error whose retry calls this method again.
     */
    final void loadSearchResults() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (AppHelper.getLocatedCity(getContext()) != null) {
                loadFirstPage();
            } else {
                checkNetworkAndRetry();
            }
        } else {
            showNetworkError(new ResumeSearchRunnable(this));
        }
    }

    /**
     * Starts locating with a timeout while showing the loading state; the outcome comes back as
     * one of the broadcasts registered in registerReceivers. Without a network, the retry action
     * calls this method again.
     */
    final void checkNetworkAndRetry() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            showLoading();
            AppHelper.startLocationServiceWithTimeout(SearchByKeywordActivity.this, false);
        } else {
            showNetworkError(new SearchRetryRunnable(this));
        }
    }

    public void loadFirstPage() {
        View empty = findViewById(R.id.empty_view);
        // The loader is built once, with no header and the empty view found above; later calls
        // reuse it and only reload from page 1.
        if (resultLoader == null)
            resultLoader = new SearchShopListLoader(this, this, resultListView.getRefreshableView(), null, empty);
        resultLoader.loadPage(1);
    }

    boolean locationReady = false;
    /**
     * Created once and reused across register and unregister cycles.
     */
    PrivateBroadcastReceiver locationReceiver;

    @Override
    public void registerReceivers() {
        if (locationReceiver == null) locationReceiver = new PrivateBroadcastReceiver();
        // Listens for the three outcomes of the locate request started in checkNetworkAndRetry: a
        // location, a timeout, or the server-error action.
        registerReceiver(locationReceiver, new IntentFilter("Action_Result_on_get_user_location"));
        registerReceiver(locationReceiver, new IntentFilter("Action_Result_get_user_location_timeout"));
        registerReceiver(locationReceiver, new IntentFilter("Action_Result_molyo_server_error"));
    }

    @Override
    public void unregisterReceivers() {
        if (locationReceiver != null) unregisterReceiver(locationReceiver);
    }

    /**
     * Handles the outcome of a locate request; each branch first dismisses the progress shown
     * while locating.
     */
    public class PrivateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("Action_Result_on_get_user_location")) {
                locationReady = true;
                dismissProgress();
                // A timeout searches only when a located city exists; otherwise it offers a retry
                // rather than starting locating again.
                loadSearchResults();
            } else if (action.equals("Action_Result_get_user_location_timeout")) {
                dismissProgress();
                // The timeout error is always shown; the search then continues only if a located
                // city is still stored.
                AppHelper.showConnectTimeoutError(getContext());
                if (AppHelper.getLocatedCity(getContext()) != null) {
                    loadSearchResults();
                } else {
                    showNetworkError(new SearchRetryRunnable(SearchByKeywordActivity.this));
                }
            } else if (action.equals("Action_Result_molyo_server_error")) {
                Logger.log("");
                dismissProgress();
                // A server error is only reported; no retry is offered and the search does not
                // continue.
                AppHelper.showUnknownNetworkError(getContext());
            }
        }
    }

    /**
     * Set by SearchInitRunnable after its first run; while false, the next pull-to-refresh locates
     * first.
     */
    boolean hasRunOnce = false;

    /**
     * Shows hot words in the grid using the category item layout; each cell's tag holds the word's
     * name, which HotWordClickListener reads.
     */
    class HotWordsAdapter extends BaseListAdapter<Other.HotSearchWord> {

        public HotWordsAdapter(Context context, List<Other.HotSearchWord> list) {
            super(context, list);
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every cell in place of convertView, so cells are not
            // reused.
            convertView = getLayoutInflater().inflate(R.layout.layout_allcategorylist_category_item, null);
            TextView hotWord = (TextView) convertView.findViewById(R.id.category_txtv);
            Other.HotSearchWord category = getItem(position);
            hotWord.setText(category.name);
            convertView.setTag(category.name);
            return convertView;
        }
    }
}
