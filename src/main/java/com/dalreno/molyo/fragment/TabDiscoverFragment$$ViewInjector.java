/*
 * Binds the view with id new_expe_imgv from the source into the fragment's new_expe_imgv field on
 * inject, and clears the field on reset so the fragment stops holding that view.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class TabDiscoverFragment$$ViewInjector<T extends com.dalreno.molyo.fragment.TabDiscoverFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_expe_imgv, "field 'new_expe_imgv'");
    target.new_expe_imgv = view;
  }

  @Override public void reset(T target) {
    target.new_expe_imgv = null;
  }
}
