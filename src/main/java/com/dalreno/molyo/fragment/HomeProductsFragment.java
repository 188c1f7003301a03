/*
 * Shows a city-scoped list of products under a banner header, loading from the network when it is
 * available and otherwise from the per-city IndexRecommendCache. onViewCreated injects the views,
 * reads the city id from the arguments, then initViews builds the list, header and refresh
 * handling and calls loadData. Online, banners and the first product page are fetched separately,
 * and each successful reply is written back into the same cached model that the offline path
 * reads. Banner rotation runs as a self-rescheduling main-handler task, started once banners bind
 * or a touch ends and stopped on touch down or when the view is destroyed.
 */
package com.dalreno.molyo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.imbryk.viewPager.LoopViewPager;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.IndexRecommend;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.cache.IndexRecommendCache;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.model.IndexRecommendModel;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.MainHandler;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.view.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeProductsFragment extends BaseNetworkFragment {

    /**
     * The injected fields must not be private, because the injector assigns them directly.
     */
    @InjectView(R.id.all_products_listview)
    ListView all_products_listview;
    @InjectView(R.id.swip_refresh_view)
    SwipeRefreshLayout refreshView;

    ProductListAdapter adapter;
    View headerView;
    LoopViewPager bannerPager;
    /**
     * City used for the banner URL and as the cache key; it comes from the arguments in initArgs
     * and is null if newInstance was given null.
     */
    String cityId;

    public HomeProductsFragment() {

    }

    public int getLayoutId() {
        return R.layout.fragment_home_products;
    }

    /**
     * Use this instead of the constructor: the city id travels in the arguments bundle, and
     * initArgs reads it back under the same key.
     */
    public static HomeProductsFragment newInstance(String cityId) {
        HomeProductsFragment f = new HomeProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_CITY_ID", cityId);
        Logger.log("cityid=" + cityId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // container.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and initArgs must both run before initViews, which uses the injected views and
        // ends in loadData, which reads cityId.
        ButterKnife.inject(this, view);
        initArgs(getArguments());
        initViews(view);
    }

    @Override
    public void initArgs(Bundle args) {
        super.initArgs(args);
        // Assumes the fragment came from newInstance, since args is dereferenced without a null
        // check.
        this.cityId = args.getString("BUNDLE_KEY_CITY_ID");
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        adapter = new ProductListAdapter(getHostContext());
        headerView = getInflater().inflate(R.layout.layout_home_list_header, null);
        // The header is added before setAdapter, which older ListView versions require.
        all_products_listview.addHeaderView(headerView);
        initBannerView(headerView);
        all_products_listview.setAdapter(adapter);

        all_products_listview.setOnItemClickListener(new ProductItemClickListener(this));

        DisplayUtils.setupRefresh(getHostContext(), refreshView, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull without network only ends the spinner; it does not fall back to the
                // cache, so the shown content stays as it is.
                if (NetworkUtils.isAvailable(getHostContext())) {
                    loadData();
                } else {
                    refreshView.setRefreshing(false);
                }
            }
        });

        loadData();
    }

    public void initBannerView(View vie) {
        bannerPager = (LoopViewPager) ButterKnife.findById(vie, R.id.banner_loopviewpager);
    }

    /**
     * Advances the banner one page with animation, then reschedules itself through
     * startAutoScroll, so it keeps firing every 3 s until its callbacks are removed.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (bannerPager != null) {
                bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    };

    /**
     * Passed to showBanners, which runs it after binding more than one banner and again on each
     * touch release or cancel, restarting rotation.
     */
    Runnable bannerLoadedCallback = new Runnable() {
        @Override
        public void run() {
            startAutoScroll();
        }
    };

    /**
     * Only stops rotation; showBanners runs it on touch down and on any other touch action that is
     * not a release, cancel or scroll.
     */
    Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            stopAutoScroll();
        }
    };

    /**
     * Online, starts the banner request and the first product page together. Offline, it clears
     * any spinner and rebuilds the list from the cached model for cityId; if there is no model or
     * no recommend in it, the no-network view's retry refreshes the city and calls loadData again.
     */
    final void loadData() {
        if (NetworkUtils.isAvailable(getHostContext())) {
            requestProducts();
            loadMore();
        } else {
            if (refreshView.isRefreshing()) refreshView.setRefreshing(false);

            IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(cityId);
            if (model != null && model.recommend != null) {
                // An empty cached product list leaves the adapter's current items untouched.
                if (model.recommend.allProduct != null && model.recommend.allProduct.size() > 0) {
                    adapter.setItems(model.recommend.allProduct);
                }

                if (model.recommend.bannerOfProductTab != null && model.recommend.bannerOfProductTab.size() > 0) {
                    HomeSubjectsFragment.showBanners(getHostContext(), bannerPager, all_products_listview,
                            headerView, model.recommend.bannerOfProductTab, bannerLoadedCallback,
                            loadMoreTask, refreshView);
                } else {
                    // Here the banner area is hidden, whereas the empty case in showBanners
                    // removes the whole header.
                    headerView.findViewById(R.id.banner_view).setVisibility(View.GONE);
                }
            } else {
                showNoNetwork(new Runnable() {
                    @Override
                    public void run() {
                        DisplayUtils.refreshCity(getHostContext());
                        loadData();
                    }
                });
            }
        }
    }

    /**
     * Removing first keeps at most one pending autoScrollTask, so repeated starts, such as every
     * touch release plus every tick, never stack timers.
     */
    final void startAutoScroll() {
        stopAutoScroll();
        MainHandler.get().postDelayed(autoScrollTask, 3000L);
    }

    final void stopAutoScroll() {
        MainHandler.get().removeCallbacks(autoScrollTask);
    }

    /**
     * Stopping rotation before the view is torn down keeps the handler from moving a pager that is
     * no longer shown.
     */
    @Override
    public void onDestroyView() {
        stopAutoScroll();
        super.onDestroyView();
    }

    /**
     * Created on the first loadMore and reused on every later refresh.
     */
    PagedLoader<PagedResult<Other.ProductItem>> productLoader;

    public void requestProducts() {
        // The city id is copied to a local so the reply is cached under the city that was
        // requested.
        final String cityId = this.cityId;
        String url = ApiUrls.Home.productBanners(cityId);
        Logger.log("url=" + url);
        ApiClient.get(url, new ApiClient.SimpleJsonResponseListener<List<IndexRecommend.IndexBanner>>() {
            @Override
            protected boolean isValidResult(List<IndexRecommend.IndexBanner> indexBannerList) {
                // Besides an empty or null list, a reply is also rejected when getHostContext() is
                // null.
                return indexBannerList != null && indexBannerList.size() > 0 && getHostContext() != null;
            }

            @Override
            public void onSuccess(List<IndexRecommend.IndexBanner> indexBannerList) {
                HomeSubjectsFragment.showBanners(getHostContext(), bannerPager, all_products_listview,
                        headerView, indexBannerList, bannerLoadedCallback, loadMoreTask,
                        refreshView);
                // Banners are cached after being shown; saveBanners keeps the cached product list
                // in the same entry.
                saveBanners(cityId, indexBannerList);
            }
        });
    }

    /**
     * Read-modify-write of the city's cache entry: creates the model and recommend if missing,
     * replaces only bannerOfProductTab, then re-serializes the whole recommend into json before
     * saving.
     */
    private void saveBanners(String cityId, List<IndexRecommend.IndexBanner> bannerOfProductTab) {
        IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(cityId);
        if (model == null) {
            model = new IndexRecommendModel();
        }
        if (model.recommend == null) {
            model.recommend = new IndexRecommend();
        }

        model.cityId = cityId;
        model.recommend.bannerOfProductTab = bannerOfProductTab;
        model.json = ToastUtils.gson.toJson(model.recommend);
        model.save();
    }

    private void loadMore() {
        // Built once with its footer; later calls reuse the same loader and only reload page one.
        if (productLoader == null) {
            View footerView = getInflater().inflate(R.layout.layout_listview_footer, null);
            productLoader = new PagedLoader<PagedResult<Other.ProductItem>>(getHostContext(), all_products_listview, footerView) {
                @Override
                protected String requestUrl(int pageNo, int pageSize) {
                    // The product page URL depends only on paging, not on cityId.
                    return ApiUrls.Lists.products(pageNo, pageSize);
                }

                @Override
                protected void saveItems(PagedResult<Other.ProductItem> items) {
                    // Each loaded page's list goes to saveProducts, which replaces the cached
                    // allProduct; a null page saves nothing.
                    if (items != null) {
                        saveProducts(items.list);
                    }
                }

                @Override
                protected void onDataLoaded(PagedResult<Other.ProductItem> items, boolean fromCache) {
                    // Pages that arrive while the fragment is hidden skip the base handling and
                    // are not bound to the list.
                    if (!isHidden()){
                        super.onDataLoaded(items, fromCache);
                    }
                }

                @Override
                public void stopLoading() {
                    super.stopLoading();
                    // Ends the pull-to-refresh spinner whenever the loader stops, whether the load
                    // began with a pull or with loadData.
                    refreshView.setRefreshing(false);
                }
            };
        }

        productLoader.loadPage(PagedLoader.firstPage());
    }

    /**
     * Returns early for null or empty lists and for a null cityId, so an empty page never clears
     * the cached products. Otherwise it does the same read-modify-write as saveBanners, replacing
     * only allProduct.
     */
    public void saveProducts(ArrayList<Other.ProductItem> productItems) {
        if (productItems == null || productItems.size() <= 0 || cityId == null)
            return;

        IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(cityId);
        if (model == null) {
            model = new IndexRecommendModel();
        }
        if (model.recommend == null) {
            model.recommend = new IndexRecommend();
        }

        model.cityId = cityId;
        model.recommend.allProduct = productItems;
        model.json = ToastUtils.gson.toJson(model.recommend);
        model.save();
    }

}
