/*
 * Generated binding for LaunchActivity: inject finds the required splash view by id, casts it and
 * stores it in the target, and reset clears that field to null.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

// Generated code from Butter Knife. Do not modify!
public class LaunchActivity$$ViewInjector<T extends LaunchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_imgv, "field 'splash_imgv'");
    target.splash_imgv = finder.castView(view, R.id.splash_imgv, "field 'splash_imgv'");
  }

  @Override public void reset(T target) {
    target.splash_imgv = null;
  }
}
