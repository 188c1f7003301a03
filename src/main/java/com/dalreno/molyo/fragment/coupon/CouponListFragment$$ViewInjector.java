/*
 * Looks up the view with id listview in the source and stores it in the fragment's field; reset
 * clears the field.
 */
package com.dalreno.molyo.fragment.coupon;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CouponListFragment$$ViewInjector<T extends CouponListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the id is missing, rather than leaving listview null.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
