/*
 * Binds the imgv and txtv views of one city grid row into the adapter's fields, casting each to
 * its field's type, and nulls both on reset. findRequiredView throws when the row lacks either id.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class TabHomeFragment$CityGridAdapter$$ViewInjector<T extends com.dalreno.molyo.fragment.TabHomeFragment.CityGridAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = finder.castView(view, R.id.imgv, "field 'imgv'");
    view = finder.findRequiredView(source, R.id.txtv, "field 'txtv'");
    target.txtv = finder.castView(view, R.id.txtv, "field 'txtv'");
  }

  @Override public void reset(T target) {
    target.imgv = null;
    target.txtv = null;
  }
}
