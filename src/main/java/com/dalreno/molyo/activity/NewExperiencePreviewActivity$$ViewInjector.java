/*
 * Binds the preview screen's title text, delete button and image pager from the layout into the
 * target's fields, failing if a view is absent. The delete button's clicks go through a debouncing
 * listener, so rapid repeats call deleteCurrentImage only once. reset clears the same three
 * fields.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.ViewPagerFixed;

@SuppressWarnings("UnnecessaryLocalVariable")
public class NewExperiencePreviewActivity$$ViewInjector<T extends NewExperiencePreviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only appear in the error raised when the required view is missing.
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'");
    target.toolbar_titleTxtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'deleteCurrentImage'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deleteCurrentImage();
        }
      });
    view = finder.findRequiredView(source, R.id.imgs_viewpager, "field 'imgs_viewpager'");
    target.imgs_viewpager = finder.castView(view, R.id.imgs_viewpager, "field 'imgs_viewpager'");
  }

  @Override public void reset(T target) {
    target.toolbar_titleTxtv = null;
    target.deleteBtn = null;
    target.imgs_viewpager = null;
  }
}
