/*
 * Binds the product list view and the swipe refresh layout of ProductsListFragment by id, casting
 * each one to its field's type, and reset nulls both.
 */
package com.dalreno.molyo.fragment.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductsListFragment$$ViewInjector<T extends ProductsListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.all_products_listview, "field 'all_products_listview'");
        target.all_products_listview = finder.castView(view, R.id.all_products_listview, "field 'all_products_listview'");
        // The layout id is swip_refresh_view but the field is refreshView, and the quoted text
        // names the field.
        view = finder.findRequiredView(source, R.id.swip_refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.swip_refresh_view, "field 'refreshView'");
    }

    @Override public void reset(T target) {
        target.all_products_listview = null;
        target.refreshView = null;
    }
}
