/*
 * Binds the two views of ProductOrderListFragment by looking each one up by id in the source,
 * casting it to its field's type and storing it on the target. reset clears both fields so the
 * fragment no longer holds the views.
 */
package com.dalreno.molyo.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductOrderListFragment$$ViewInjector<T extends ProductOrderListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swip_refresh_view, "field 'swip_refresh_view'");
        target.swip_refresh_view = finder.castView(view, R.id.swip_refresh_view, "field 'swip_refresh_view'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void reset(T target) {
        target.swip_refresh_view = null;
        target.listview = null;
    }
}
