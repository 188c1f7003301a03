/*
 * Binds the widgets of the membership card detail screen to the matching fields of the target
 * activity by resource id, and sets all of them back to null in reset.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.custom.CardDiscountInfoView;
import com.dalreno.molyo.view.custom.MemberCardFullView;

public class MembershipCardDetailActivity$$ViewInjector<T extends MembershipCardDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * title_txtv is filled from the toolbar title view, whose id is not named after the field.
   * castView converts each found view to the field's declared type, such as CardDiscountInfoView
   * or MemberCardFullView.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'title_txtv'");
    target.title_txtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'title_txtv'");
    view = finder.findRequiredView(source, R.id.current_discount_view, "field 'current_discount_view'");
    target.current_discount_view = finder.castView(view, R.id.current_discount_view, "field 'current_discount_view'");
    view = finder.findRequiredView(source, R.id.goto_pay_btn, "field 'goto_pay_btn'");
    target.goto_pay_btn = finder.castView(view, R.id.goto_pay_btn, "field 'goto_pay_btn'");
    view = finder.findRequiredView(source, R.id.more_discount_btn, "field 'more_discount_btn'");
    target.more_discount_btn = finder.castView(view, R.id.more_discount_btn, "field 'more_discount_btn'");
    // The add and more-operation controls are plain View fields, so they skip the cast.
    target.add_card_btn = finder.findRequiredView(source, R.id.add_card_btn, "field 'add_card_btn'");
    target.more_operation_btn = finder.findRequiredView(source, R.id.more_operation_btn, "field 'more_operation_btn'");
    view = finder.findRequiredView(source, R.id.membercard_view, "field 'membercard_view'");
    target.membercard_view = finder.castView(view, R.id.membercard_view, "field 'membercard_view'");
  }

  /**
   * Drops the seven view references set in inject.
   */
  @Override public void reset(T target) {
    target.title_txtv = null;
    target.current_discount_view = null;
    target.goto_pay_btn = null;
    target.more_discount_btn = null;
    target.add_card_btn = null;
    target.more_operation_btn = null;
    target.membercard_view = null;
  }
}
