/*
 * Binds the activity's data_container field to the view with id R.id.data_container on inject, and
 * sets that field back to null on reset.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ALLMembershipCardAcitivity$$ViewInjector<T extends ALLMembershipCardAcitivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with the quoted field description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.data_container, "field 'data_container'");
    target.data_container = finder.castView(view, R.id.data_container, "field 'data_container'");
  }

  @Override public void reset(T target) {
    target.data_container = null;
  }
}
