/*
 * Hosts the full coupon list. onCreate sets the layout, injects views and reads the launching
 * intent, then initViews puts an AllCouponListFragment into R.id.container.
 */
package com.dalreno.molyo.activity.coupon;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.fragment.coupon.AllCouponListFragment;

/**
 * 全部优惠券
 */
public class AllCouponListActivity extends BaseNetWorkActivity {
    public int getLayoutId() {
        return R.layout.activity_all_coupon_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.inject(this);

        readExtras(this.getIntent());
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();

        // replace removes any fragment already in R.id.container, so each initViews call leaves
        // exactly one new fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, AllCouponListFragment.newInstance()).commit();
    }
}
