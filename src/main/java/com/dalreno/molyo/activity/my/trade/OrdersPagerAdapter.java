/*
 * Serves as the fragment pager for my orders. Page 0 builds the list of all product orders and
 * every other index the trade records. The count and titles come from the activity's tabTitles
 * string resources.
 */
package com.dalreno.molyo.activity.my.trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalreno.molyo.fragment.pay.TradeRecordsFragment;
import com.dalreno.molyo.fragment.product.ProductOrderListFragment;
import com.dalreno.molyo.view.adapter.common.BaseFragmentPagerAdapter;

/**
 * My orders: the group-buy (product) orders and the pay-bill records.
 */
class OrdersPagerAdapter extends BaseFragmentPagerAdapter {
    final MyOrdersActivity activity;

    OrdersPagerAdapter(MyOrdersActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the trade records fragment, so the page order is fixed
        // here, independent of tabTitles.
        return position == 0 ? ProductOrderListFragment.newInstanceAll() : TradeRecordsFragment.newInstance();
    }

    @Override
    public int getCount() {
        // The count follows tabTitles, so it must list two titles, product orders then trade
        // records, to match getItem.
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(activity.tabTitles[position]);
    }
}
