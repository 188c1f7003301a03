/*
 * Lists coupons that can be used for a given trade. createIntent packs the result key, shop id,
 * trade type and threshold fee, and readExtras stores them. initViews attaches the adapter and
 * click listeners, then checks the network. It either loads the first page through a lazily
 * created CouponPageLoader or shows a network error with NetworkRetryListener.
 */
package com.dalreno.molyo.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.view.adapter.CouponListAdapter;

/**
 * 可到店使用的优惠券列表
 */
public class UsableCouponListActivity extends BaseNetWorkActivity {

    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.clear_coupon_click_view)
    View clear_coupon_click_view;


    /**
     * The adapter is created in initViews; couponLoader stays null until the first loadCoupons
     * call.
     */
    CouponListAdapter adapter;
    PagedLoader<PagedResult<Other.Coupon>> couponLoader;

    String resultKey, shopId;
    Other.TradeType tradeType;
    /**
     * The threshold fee is kept as the String passed in, not parsed.
     */
    String sillFee;


    public int getLayoutId() {
        return R.layout.activity_usable_coupon_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.inject(this);

        readExtras(this.getIntent());
        initViews();
    }


    /**
     * @param tradeType 消费类型
     * @param sillFee 可使用优惠券的门槛金额
     */
    public static Intent createIntent(Context context,
                                      String resultKey, String shopId, Other.TradeType tradeType,
                                      String sillFee) {
        Intent intent = new Intent(context, UsableCouponListActivity.class);
        intent.putExtra("BUNDLE_KEY_RESULT_OBJECT_KEY",resultKey);
        intent.putExtra("BUNDLE_KEY_SHOP_ID", shopId);
        // TradeType is stored as a Serializable extra, so readExtras reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra("BUNDLE_KEY_TRADE_TYPE", tradeType);
        intent.putExtra("BUNDLE_KEY_SILL_FEE", sillFee);
        return intent;
    }



    @Override
    public void readExtras(Intent intent) {
        // The base class reads its extras before the four keys of this class.
        super.readExtras(intent);
        this.resultKey = intent.getStringExtra("BUNDLE_KEY_RESULT_OBJECT_KEY");
        this.shopId = intent.getStringExtra("BUNDLE_KEY_SHOP_ID");
        this.sillFee = intent.getStringExtra("BUNDLE_KEY_SILL_FEE");
        // A missing extra gives null for each of these fields.
        this.tradeType = (Other.TradeType) intent.getSerializableExtra("BUNDLE_KEY_TRADE_TYPE");
    }





    @Override
    public void initViews() {
        super.initViews();

        adapter = new CouponListAdapter(getContext());
        // The adapter is attached to the list before any page is requested.
        listview.setAdapter(adapter);

        clear_coupon_click_view.setOnClickListener(new ClearCouponClickListener(this));

        //选用单张优惠券
        listview.setOnItemClickListener(new CouponItemClickListener(this));

        // The network is checked only here at startup; when offline, an error view with a retry
        // listener is shown instead of loading.
        checkNetwork();

    }


    final void checkNetwork() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadCoupons();
        } else {
            showNetworkError(new NetworkRetryListener(this));
        }
    }



    public void loadCoupons() {
        // The loader is built once and reused, so later calls go through the same instance.
        if (couponLoader == null) {
            couponLoader = new CouponPageLoader(this, getContext(), listview, null);
        }
        // Each call starts again from the first page rather than loading the next one.
        couponLoader.loadPage(PagedLoader.firstPage());
    }


}
