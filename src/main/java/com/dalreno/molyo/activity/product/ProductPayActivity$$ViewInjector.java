/*
 * Binds the views of ProductPayActivity's layout to that activity's fields. inject looks up each
 * id in the given source and assigns the result to the matching field of the target, and reset
 * sets all those fields back to null. ButterKnife.inject(this) in the activity's onCreate runs
 * inject after setContentView, so every id used here must exist in that layout.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.custom.PaymentsView;

public class ProductPayActivity$$ViewInjector<T extends ProductPayActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field name when the
     * id is missing. castView then converts the found view to the field's declared type, so a
     * layout whose view type differs from the field fails here rather than at first use.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.product_title_txtv = finder.castView((View) finder.findRequiredView(source, R.id.product_title_txtv, "field 'product_title_txtv'"), R.id.product_title_txtv, "field 'product_title_txtv'");
        target.price_txtv = finder.castView((View) finder.findRequiredView(source, R.id.price_txtv, "field 'price_txtv'"), R.id.price_txtv, "field 'price_txtv'");
        target.total_fee_txtv = finder.castView((View) finder.findRequiredView(source, R.id.total_fee_txtv, "field 'total_fee_txtv'"), R.id.total_fee_txtv, "field 'total_fee_txtv'");
        target.total_fee2_txtv = finder.castView((View) finder.findRequiredView(source, R.id.total_fee2_txtv, "field 'total_fee2_txtv'"), R.id.total_fee2_txtv, "field 'total_fee2_txtv'");
        target.add_imgbtn = finder.castView((View) finder.findRequiredView(source, R.id.add_imgbtn, "field 'add_imgbtn'"), R.id.add_imgbtn, "field 'add_imgbtn'");
        target.buy_count_txtv = finder.castView((View) finder.findRequiredView(source, R.id.buy_count_txtv, "field 'buy_count_txtv'"), R.id.buy_count_txtv, "field 'buy_count_txtv'");
        target.minus_imgbtn = finder.castView((View) finder.findRequiredView(source, R.id.minus_imgbtn, "field 'minus_imgbtn'"), R.id.minus_imgbtn, "field 'minus_imgbtn'");
        // coupon_click_view and coupon_right_arrow_imgv are declared as plain View, so they need
        // no castView step; only their visibility and click listeners are used.
        target.coupon_click_view = (View) finder.findRequiredView(source, R.id.coupon_click_view, "field 'coupon_click_view'");
        target.coupon_info_txtv = finder.castView((View) finder.findRequiredView(source, R.id.coupon_info_txtv, "field 'coupon_info_txtv'"), R.id.coupon_info_txtv, "field 'coupon_info_txtv'");
        target.coupon_right_arrow_imgv = (View) finder.findRequiredView(source, R.id.coupon_right_arrow_imgv, "field 'coupon_right_arrow_imgv'");
        target.mobile_txtv = finder.castView((View) finder.findRequiredView(source, R.id.mobile_txtv, "field 'mobile_txtv'"), R.id.mobile_txtv, "field 'mobile_txtv'");
        target.pay_btn = finder.castView((View) finder.findRequiredView(source, R.id.pay_btn, "field 'pay_btn'"), R.id.pay_btn, "field 'pay_btn'");
        target.payments_view = finder.castView((View) finder.findRequiredView(source, R.id.payments_view, "field 'payments_view'"), R.id.payments_view, "field 'payments_view'");
    }

    /**
     * Clears every injected field so the target stops holding views of a discarded layout; any
     * code that reads these fields after reset gets null.
     */
    @Override public void reset(T target) {
        target.product_title_txtv = null;
        target.price_txtv = null;
        target.total_fee_txtv = null;
        target.total_fee2_txtv = null;
        target.add_imgbtn = null;
        target.buy_count_txtv = null;
        target.minus_imgbtn = null;
        target.coupon_click_view = null;
        target.coupon_info_txtv = null;
        target.coupon_right_arrow_imgv = null;
        target.mobile_txtv = null;
        target.pay_btn = null;
        target.payments_view = null;
    }
}
