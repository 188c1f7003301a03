/*
 * Binds the state-banner views of ProductPayedStateActivity's layout to its fields when
 * ButterKnife.inject runs in onCreate, failing on any missing id, and sets those fields back to
 * null in reset.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductPayedStateActivity$$ViewInjector<T extends ProductPayedStateActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // pay_state_layout stays a plain View because only its visibility is changed.
        target.pay_state_layout = (View) finder.findRequiredView(source, R.id.pay_state_layout, "field 'pay_state_layout'");
        target.pay_state_imgv = finder.castView((View) finder.findRequiredView(source, R.id.pay_state_imgv, "field 'pay_state_imgv'"), R.id.pay_state_imgv, "field 'pay_state_imgv'");
        target.refund_state_txtv = finder.castView((View) finder.findRequiredView(source, R.id.refund_state_txtv, "field 'refund_state_txtv'"), R.id.refund_state_txtv, "field 'refund_state_txtv'");
    }

    @Override public void reset(T target) {
        target.pay_state_layout = null;
        target.pay_state_imgv = null;
        target.refund_state_txtv = null;
    }
}
