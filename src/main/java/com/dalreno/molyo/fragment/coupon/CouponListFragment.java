/*
 * Shows coupons in a paged list, driven by arguments that give a shop id, a list type, a trade
 * type and an adjusted fee. On view creation it injects views, copies the arguments into fields
 * and attaches an adapter. It then loads the first page if the network is up, or shows a retry
 * prompt otherwise. The loader is created on the first request and reused for later ones.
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
 * 优惠券列表
 */
public class CouponListFragment extends BaseNetworkFragment {
    @InjectView(R.id.listview)
    ListView listview;

    CouponListAdapter adapter;

    /**
     * Sent in the arguments as a Serializable under BUNDLE_KEY_COUPON_LIST_TYPE.
     */
    public static enum CouponListType{
            all,
        usable
    }

    PagedLoader<PagedResult<Other.Coupon>> loader;

    CouponListType listType;

    public int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this,view);

        // Arguments are read before initViews, so the fields are set by the time loading starts.
        readArguments(getArguments());
        initViews(view);
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        // Needs an arguments Bundle; a key that is absent leaves the matching field null.
        shopId = args.getString("BUNDLE_KEY_SHOPID");
        listType = (CouponListType) args.getSerializable("BUNDLE_KEY_COUPON_LIST_TYPE");
        tradeType = (Other.TradeType) args.getSerializable("BUNDLE_KEY_TRADE_TYPE");
        adjustedFee = args.getString("BUNDLE_KEY_ADJUSTED_FEE");
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        adapter = new CouponListAdapter(getHostActivity());
        listview.setAdapter(adapter);
        checkNetworkAndLoad();
    }

    /**
     * Set only in readArguments; each stays null if its key was missing.
     */
    String shopId;
    Other.TradeType tradeType;
    String adjustedFee;

    final void checkNetworkAndLoad(){
        if (NetworkUtils.isNetworkAvailable(getHostActivity())){
            requestCoupons();
        }else {
            showNoNetwork(new CouponRetryAction(this));
        }
    }

    /**
     * Every call loads the first page again, even when the loader already exists.
     */
    public void requestCoupons(){
        if (loader == null){
            loader = new CouponListLoader(this,getHostActivity(),listview,null);
        }
        loader.loadPage(PagedLoader.firstPage());
    }
}
