/*
 * Shows coupons in a list that loads page by page from the network. Once the view exists, views
 * are injected, an adapter is attached, and loading starts at the first page. With no network, a
 * retry prompt is shown instead of a request. The loader is built on the first request and then
 * reused, so each later request restarts from the first page.
 */
package com.dalreno.molyo.fragment.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.view.adapter.CouponListAdapter;

/**
 * 全部优惠券列表
 */
public class AllCouponListFragment extends BaseNetworkFragment {
    @InjectView(R.id.listview)
    ListView listview;

    CouponListAdapter adapter;

    PagedLoader<PagedResult<Other.Coupon>> loader;

    public int getLayoutId() {
        return R.layout.fragment_all_coupon_list;
    }

    public static AllCouponListFragment newInstance(){
        AllCouponListFragment fragment = new AllCouponListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first, because initViews reads listview.
        ButterKnife.inject(this,view);

        initViews(view);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        adapter = new CouponListAdapter(getHostActivity());
        listview.setAdapter(adapter);

        loadCoupons();
    }

    final void loadCoupons(){
        if (NetworkUtils.isNetworkAvailable(getHostActivity())){
            requestCoupons();
        }else {
            showNoNetwork(new AllCouponRetryAction(this));
        }
    }

    public void requestCoupons(){
        // Created only once, so repeated requests share this loader and its state; a null footer
        // view is passed.
        if (loader == null){
            loader = new AllCouponLoader(this,getHostActivity(),listview,null);
        }
        loader.loadPage(PagedLoader.firstPage());
    }
}
