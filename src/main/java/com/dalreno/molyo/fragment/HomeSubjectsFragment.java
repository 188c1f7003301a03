/*
 * Shows the current city's list of subjects under a banner header, loading from the network when
 * it is available and otherwise from the per-city IndexRecommendCache. The static showBanners and
 * BannerPagerAdapter bind banners to a header pager and are also called by HomeProductsFragment
 * with its own start and stop callbacks. Online, loads fetch banners and the first subject page
 * separately and write each reply back into the city's cached model. Banner rotation is a
 * self-rescheduling main-handler task, started on resume and when banners bind, stopped on pause
 * and on touch down. A preference listener built around this fragment is registered in onRegister
 * and removed in onUnregister.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.imbryk.viewPager.LoopViewPager;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.IndexRecommend;
import com.dalreno.molyo.bean.Subject;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.SubjectListAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class HomeSubjectsFragment extends BaseNetworkFragment {
    @InjectView(R.id.all_subject_listview)
    ListView listView;

    @InjectView(R.id.swip_refresh_view)
    SwipeRefreshLayout refreshView;

    View headerView;
    SubjectListAdapter adapter;

    LoopViewPager bannerPager;

    public HomeSubjectsFragment() {

    }

    public int getLayoutId() {
        return R.layout.fragment_home_subjects;
    }

    /**
     * Takes no arguments: the city is looked up through DisplayUtils.getCurrentCity at each load
     * rather than stored.
     */
    public static HomeSubjectsFragment newInstance(){
        return new HomeSubjectsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Unlike the products fragment there is no initArgs step; initViews needs only the
        // injected views.
        initViews(view);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        adapter = new SubjectListAdapter(getHostContext());
        headerView = getInflater().inflate(R.layout.layout_home_list_header, null);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        initBannerView(headerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubjectItemClickListener(this));

        DisplayUtils.setupRefresh(getHostContext(), refreshView, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull without network only ends the spinner and leaves the shown content as it
                // is.
                if (NetworkUtils.isAvailable(getHostContext())) {
                    loadData();
                } else {
                    refreshView.setRefreshing(false);
                }
            }
        });

        loadData();
    }

    public void initBannerView(View view) {
        bannerPager = (LoopViewPager) ButterKnife.findById(view, R.id.banner_loopviewpager);
    }

    // Binds the banners to the header pager, or removes the header when there are none.
    public static void showBanners(final Context context, final LoopViewPager bannerPager,
                                   final ListView list, final View headerView,
                                    final List<IndexRecommend.IndexBanner> bannerOfSubjectTab,
                                    final Runnable bannerLoadedCallback, final Runnable loadMoreTask,
                                   final SwipeRefreshLayout refreshView) {
        // Null and empty lists both log a size of 0 and take the branch that removes the header.
        Logger.log("bannerOfSubjectTab.size=" + (bannerOfSubjectTab == null ? 0 : bannerOfSubjectTab.size()));
        if (bannerOfSubjectTab != null && bannerOfSubjectTab.size() > 0) {
            // Re-adds the header when the list has none, such as after an empty result or the
            // close button removed it, so a later non-empty reply brings the banners back without
            // adding them twice.
            if (list.getHeaderViewsCount() == 0)
                list.addHeaderView(headerView);
            final View closeView = headerView.findViewById(R.id.close_view);
            CirclePageIndicator indicator = (CirclePageIndicator) ButterKnife.findById(headerView, R.id.viewpager_indicator);

            // With a single banner, swiping is turned off, the indicator is hidden and the loaded
            // callback is not run here; rotation is started here only for two or more banners.
            bannerPager.setCanScroll(bannerOfSubjectTab.size() > 1);
            // A new adapter is built on every call, so each bind replaces all pages.
            bannerPager.setAdapter(new BannerPagerAdapter(context, bannerPager, bannerOfSubjectTab,
                    new BannerClickListener(context)));
            indicator.setViewPager(bannerPager);
            indicator.setVisibility(bannerOfSubjectTab.size() > 1 ? View.VISIBLE : View.GONE);
            // Both runnables must be non-null, because the touch listener below calls them without
            // a check.
            if (bannerOfSubjectTab.size() > 1 && bannerLoadedCallback != null) {
                bannerLoadedCallback.run();
            }

            bannerPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Release, cancel and scroll actions run the loaded callback to restart
                    // rotation; down and every other action, including moves, run loadMoreTask,
                    // which both callers use only to stop rotation.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_SCROLL:
                            bannerLoadedCallback.run();
                            break;
                        case MotionEvent.ACTION_DOWN:
                        default:
                            loadMoreTask.run();
                    }

                    // Asking the parent chain not to intercept keeps the list and the refresh
                    // layout from taking banner drags; returning false still lets the pager handle
                    // the event itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    return false;
                }
            });
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pull-to-refresh is enabled only while the selected position is 0; for
                    // example, after moving to position 2 it stays off until the pager comes back
                    // to 0.
                    refreshView.setEnabled(position == 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Every bind starts at the first banner.
            bannerPager.setCurrentItem(0);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing removes the header from this list until a later showBanners call
                    // with banners adds it back.
                    list.removeHeaderView(headerView);
                }
            });
        } else {
            list.removeHeaderView(headerView);
        }
    }

    /**
     * Removing first keeps at most one pending autoScrollTask, so repeated starts never stack
     * timers.
     */
    final void startAutoScroll() {
        stopAutoScroll();
        MainHandler.get().postDelayed(autoScrollTask, 3000L);
    }

    final void stopAutoScroll() {
        MainHandler.get().removeCallbacks(autoScrollTask);
    }

    /**
     * Moves the banner one page forward with animation and reschedules itself, so it fires every 3
     * s until removed; it checks only that bannerPager is not null.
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
     * Run by showBanners after binding and on touch releases; because of the isResumed check,
     * onResume also starts rotation.
     */
    Runnable bannerLoadedCallback = new Runnable() {
        @Override
        public void run() {
            // A reply that comes while paused leaves the rotation to onResume.
            if (isResumed()) startAutoScroll();
        }
    };
    /**
     * Handed to showBanners as its touch-down task; it only stops rotation.
     */
    Runnable bannerSwitchTask = new Runnable() {
        @Override
        public void run() {
            stopAutoScroll();
        }
    };

    /**
     * Offline, this differs from the products fragment: it refreshes the city first, then reads
     * the cache under the current city's id instead of a stored one.
     */
    public void loadData() {
        if (NetworkUtils.isAvailable(getHostContext())) {
            requestSubjects();
            loadSubjects();
        } else {
            if (refreshView.isRefreshing()) refreshView.setRefreshing(false);
            DisplayUtils.refreshCity(getHostContext());

            CityList.City city = DisplayUtils.getCurrentCity(getHostContext());
            IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(city.id);
            if (model != null && model.recommend != null) {
                // An empty cached subject list leaves the adapter's current items untouched.
                if (model.recommend.allSubject != null && model.recommend.allSubject.size() > 0) {
                    adapter.setItems(model.recommend.allSubject);
                }

                if (model.recommend.bannerOfSubjectTab != null && model.recommend.bannerOfSubjectTab.size() > 0) {
                    showBanners(getHostContext(), bannerPager, listView, headerView, model.recommend.bannerOfSubjectTab,
                            bannerLoadedCallback, bannerSwitchTask, refreshView);
                } else {
                    // Here the banner area is hidden, whereas the empty case in showBanners
                    // removes the whole header.
                    headerView.findViewById(R.id.banner_view).setVisibility(View.GONE);
                }
            } else {
                // With nothing usable cached, the no-network view's retry refreshes the city and
                // runs loadData again, which returns here if still offline.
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
     * Created on the first loadSubjects call and reused on every later refresh.
     */
    PagedLoader<Subject.SubjectListResult<Collection.CollectionSubject>> subjectLoader;

    private void loadSubjects() {
        Logger.log("");
        // The spinner is shown for the first load too; the loader's stopLoading override hides it.
        refreshView.setRefreshing(true);

        if (subjectLoader == null) {
            View footerView = getInflater().inflate(R.layout.layout_listview_footer, null);
            subjectLoader = new PagedLoader<Subject.SubjectListResult<Collection.CollectionSubject>>(getHostContext(), listView, footerView) {
                @Override
                protected String requestUrl(int pageNo, int pageSize) {
                    return ApiUrls.Lists.subjects(pageNo, pageSize);
                }

                @Override
                protected void saveItems(Subject.SubjectListResult<Collection.CollectionSubject> result) {
                    // Each page's subjectList replaces the cached allSubject; a null result saves
                    // nothing, but a null subjectList inside a result is saved as it is.
                    if (result != null)
                        saveSubjects(result.subjectList);
                }

                @Override
                public void stopLoading() {
                    super.stopLoading();
                    refreshView.setRefreshing(false);
                }
            };
        }

        subjectLoader.loadPage(PagedLoader.firstPage());
    }

    public void requestSubjects(){
        // The city id is read once, so the reply is cached under the city that was requested even
        // if the current city changes before it arrives.
        final String cityId = DisplayUtils.getCurrentCity(getHostContext()).id;
        String url = ApiUrls.Home.subjectBanners(cityId);
        Logger.log("url=" + url);

        ApiClient.get(url, new ApiClient.SimpleJsonResponseListener<List<IndexRecommend.IndexBanner>>() {
            @Override
            protected boolean isValidResult(List<IndexRecommend.IndexBanner> indexBannerList) {
                // Null and empty banner lists are rejected by this check.
                return indexBannerList != null && indexBannerList.size() > 0;
            }

            @Override
            public void onSuccess(List<IndexRecommend.IndexBanner> indexBannerList) {
                showBanners(getHostContext(), bannerPager, listView, headerView, indexBannerList,
                        bannerLoadedCallback, bannerSwitchTask, refreshView);
                // Banners are cached after being shown; saveBanners keeps the cached subjects in
                // the same entry.
                saveBanners(cityId, indexBannerList);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation restarts on every resume, whatever the pager currently holds.
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the isResumed check in bannerLoadedCallback, this keeps rotation stopped
        // while paused.
        stopAutoScroll();
    }

    /**
     * Read-modify-write of the city's cache entry: creates what is missing, replaces only
     * bannerOfSubjectTab, then re-serializes the whole recommend into json before saving.
     */
    private void saveBanners(String cityId, List<IndexRecommend.IndexBanner> bannerOfSubjectTab) {
        IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(cityId);
        if (model == null) {
            model = new IndexRecommendModel();
        }
        if (model.recommend == null) {
            model.recommend = new IndexRecommend();
        }

        model.cityId = cityId;
        model.recommend.bannerOfSubjectTab = bannerOfSubjectTab;
        model.json = ToastUtils.gson.toJson(model.recommend);
        model.save();
    }

    /**
     * Keyed by the current city at save time, not by a city captured at request time; it replaces
     * only allSubject and keeps the cached banners.
     */
    private void saveSubjects(List<Collection.CollectionSubject> subjectList) {
        CityList.City city = DisplayUtils.getCurrentCity(getHostContext());
        IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(city.id);
        if (model == null) {
            model = new IndexRecommendModel();
        }
        if (model.recommend == null) {
            model.recommend = new IndexRecommend();
        }

        model.cityId = city.id;
        model.recommend.allSubject = subjectList;
        model.json = ToastUtils.gson.toJson(model.recommend);
        model.save();
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // Registered with the host context; onUnregister must remove the same preferenceListener
        // instance.
        ToastUtils.registerListener(getHostContext(), preferenceListener);
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        ToastUtils.unregisterListener(getHostContext(), preferenceListener);
    }

    /**
     * Repeats the whole network-or-cache load through loadData.
     */
    protected void reload() {
        loadData();
    }

    /**
     * Created once per fragment, so onRegister and onUnregister pass the same instance.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SubjectUpdateListener(this);

    /**
     * Pages one view per banner: each page is inflated on demand and removed in destroyItem, so no
     * page views are kept. isViewFromObject compares identity because instantiateItem returns the
     * page view itself as its key.
     */
    public static class BannerPagerAdapter extends PagerAdapter{

        List<IndexRecommend.IndexBanner> banners;
        Context context;
        LayoutInflater inflater;
        View.OnClickListener clickListener;
        ViewPager pager;

        public BannerPagerAdapter(Context context, ViewPager pager,  List<IndexRecommend.IndexBanner> banners, View.OnClickListener clickListener) {
            this.banners = banners;
            this.context = context;
            this.clickListener = clickListener;
            this.pager = pager;
        }

        @Override
        public int getCount() {
            // A null banner list gives zero pages.
            return banners == null ? 0 : banners.size();
        }

        public View createBannerView(ViewGroup container, int position) {
            // Created lazily from the stored context and reused for later pages.
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            // Inflated without a parent; its size comes from the params passed to addView below.
            View itemView = inflater.inflate(R.layout.layout_home_banner_item, null);
            IndexRecommend.IndexBanner banner = banners.get(position);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgv);
            // Each page's image carries its banner as a tag and shares the single click listener
            // passed in.
            imageView.setTag(banner);
            imageView.setOnClickListener(clickListener);
            // A remote image URL wins; resid is used only when img is null and resid is positive;
            // with neither, the image stays as the layout sets it.
            if (banner.img != null) {
                ImageLoader.getInstance().displayImage(banner.img, imageView, ImageOptions.bigHorizontalOptions);
            } else if (banner.resid > 0) {
                imageView.setImageResource(banner.resid);
            }

            // Under the PagerAdapter contract, instantiateItem must add the page to the container
            // itself.
            container.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createBannerView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
