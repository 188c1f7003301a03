/*
 * Binds the views of the last password-recovery screen onto a ForgetPwdOfMobileAccountActivity3
 * and connects its two callbacks. inject looks up each required view in source and stores it in
 * the target's field. It forwards the Done key of the repeat-password box and finish-button clicks
 * to the activity. reset sets the four fields back to null.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalreno.molyo.R;

public class ForgetPwdOfMobileAccountActivity3$$ViewInjector<T extends com.dalreno.molyo.activity.loginregister.ForgetPwdOfMobileAccountActivity3> implements butterknife.ButterKnife.Injector<T> {

  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so a
    // renamed id shows up when inject runs rather than later as a null field.
    view = finder.findRequiredView(source, R.id.mobile_txtv, "field 'mobile_txtv'");
    target.mobile_txtv = finder.castView(view, R.id.mobile_txtv, "field 'mobile_txtv'");
    view = finder.findRequiredView(source, R.id.new_pwd_edit, "field 'new_pwd_edit'");
    target.new_pwd_edit = finder.castView(view, R.id.new_pwd_edit, "field 'new_pwd_edit'");
    view = finder.findRequiredView(source, R.id.new_repeat_pwd_edit, "field 'new_repeat_pwd_edit' and method 'onPasswordEditEditorAction'");
    target.new_repeat_pwd_edit = finder.castView(view, R.id.new_repeat_pwd_edit, "field 'new_repeat_pwd_edit'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2
        ) {
          // The activity's boolean is returned unchanged, so only a true result consumes the
          // editor action.
          return target.onPasswordEditEditorAction(
            p0,
            p1,
            p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.finish_btn, "field 'finish_btn' and method 'onFinishBtnClick'");
    target.finish_btn = finder.castView(view, R.id.finish_btn, "field 'finish_btn'");
    // The debouncing listener drops clicks that come in quick succession, which limits duplicate
    // reset requests from a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinishBtnClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mobile_txtv = null;
    target.new_pwd_edit = null;
    target.new_repeat_pwd_edit = null;
    target.finish_btn = null;
  }
}
