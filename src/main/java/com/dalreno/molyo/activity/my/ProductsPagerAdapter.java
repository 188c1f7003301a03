/*
 * Serves as the fragment pager for my products. Page 0 builds the usable product orders fragment
 * and every other index the collected products. The page count and titles come from the activity's
 * tabTitles string resources.
 */
package com.dalreno.molyo.activity.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalreno.molyo.fragment.product.CollectionProductsFragment;
import com.dalreno.molyo.fragment.product.ProductOrderListFragment;
import com.dalreno.molyo.view.adapter.common.BaseFragmentPagerAdapter;

/**
 * My products: the paid ones with vouchers to use, and the collected ones.
 */
class ProductsPagerAdapter extends BaseFragmentPagerAdapter {
    final MyProductsActivity activity;

    ProductsPagerAdapter(MyProductsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the collections fragment, so the page order is fixed
        // here, independent of tabTitles.
        return position == 0 ? ProductOrderListFragment.newInstanceUsable() : CollectionProductsFragment.newInstance();
    }

    @Override
    public int getCount() {
        // The count follows tabTitles, so it must list two titles, usable then collected, to match
        // getItem.
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(activity.tabTitles[position]);
    }
}
