/*
 * Binds the pager and tab strip of MyProductsActivity by resource id, and reset clears both
 * references again.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MyProductsActivity$$ViewInjector<T extends com.dalreno.molyo.activity.my.MyProductsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without the pager stops injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.viewpagerTabs, "field 'viewpagerTabs'");
    target.viewpagerTabs = finder.castView(view, R.id.viewpagerTabs, "field 'viewpagerTabs'");
  }

  @Override public void reset(T target) {
    target.viewpager = null;
    target.viewpagerTabs = null;
  }
}
