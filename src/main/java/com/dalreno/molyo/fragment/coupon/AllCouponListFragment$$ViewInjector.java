/*
 * Fills the fragment's listview field with the view whose id is listview, and nulls that field
 * again on reset.
 */
package com.dalreno.molyo.fragment.coupon;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class AllCouponListFragment$$ViewInjector<T extends AllCouponListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source lacks this id, so a missing view fails at inject time.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
