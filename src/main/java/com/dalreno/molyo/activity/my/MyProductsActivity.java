/*
 * Shows the user's products in a tabbed pager. onCreate sets the layout, binds the pager and tab
 * strip, and reads the intent. setupViews then attaches the products adapter and links the tab
 * strip to the pager.
 */
package com.dalreno.molyo.activity.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;

public class MyProductsActivity extends BaseNetWorkActivity {

    int[] tabTitles = new int[]{R.string.payed_products, R.string.collected_products};

    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.viewpagerTabs)
    PagerSlidingTabStrip viewpagerTabs;

    public int getLayoutId() {
        return R.layout.activity_my_products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before setupViews, which dereferences them.
        ButterKnife.inject(this);
        readIntent(getIntent());
        setupViews();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        viewpager.setAdapter(new ProductsPagerAdapter(this, getSupportFragmentManager()));
        viewpagerTabs.setViewPager(viewpager);
    }

}
