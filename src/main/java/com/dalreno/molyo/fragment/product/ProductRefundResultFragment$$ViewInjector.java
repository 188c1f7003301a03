/*
 * Binds the nine views of the refund result screen to the fragment's fields by id, and reset
 * clears all of them. The two status icons and the support container are declared as plain View,
 * so the found view is assigned to them directly. The text views pass through castView, so a view
 * of the wrong type fails with the field's name in the message.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductRefundResultFragment$$ViewInjector<T extends ProductRefundResultFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refund_status_success_imgv, "field 'refund_status_success_imgv'");
        target.refund_status_success_imgv = view;
        view = finder.findRequiredView(source, R.id.refund_status_error_imgv, "field 'refund_status_error_imgv'");
        target.refund_status_error_imgv = view;
        view = finder.findRequiredView(source, R.id.refund_state_txtv, "field 'refund_state_txtv'");
        target.refund_state_txtv = finder.castView(view, R.id.refund_state_txtv, "field 'refund_state_txtv'");
        view = finder.findRequiredView(source, R.id.refund_tips_txtv, "field 'refund_tips_txtv'");
        target.refund_tips_txtv = finder.castView(view, R.id.refund_tips_txtv, "field 'refund_tips_txtv'");
        view = finder.findRequiredView(source, R.id.total_refund_fee_txtv, "field 'total_refund_fee_txtv'");
        target.total_refund_fee_txtv = finder.castView(view, R.id.total_refund_fee_txtv, "field 'total_refund_fee_txtv'");
        view = finder.findRequiredView(source, R.id.refund_count_txtv, "field 'refund_count_txtv'");
        target.refund_count_txtv = finder.castView(view, R.id.refund_count_txtv, "field 'refund_count_txtv'");
        view = finder.findRequiredView(source, R.id.trade_id_txtv, "field 'trade_id_txtv'");
        target.trade_id_txtv = finder.castView(view, R.id.trade_id_txtv, "field 'trade_id_txtv'");
        view = finder.findRequiredView(source, R.id.refund_account_type_txtv, "field 'refund_account_type_txtv'");
        target.refund_account_type_txtv = finder.castView(view, R.id.refund_account_type_txtv, "field 'refund_account_type_txtv'");
        // Assigned without a cast, as the field is a plain View that the fragment passes to
        // DisplayUtils and reveals on failure.
        view = finder.findRequiredView(source, R.id.customer_support_container, "field 'customer_support_container'");
        target.customer_support_container = view;
    }

    /**
     * Nulls each field so the fragment stops holding the views after they are discarded. The
     * fragment must inject again before it uses them.
     */
    @Override public void reset(T target) {
        target.refund_status_success_imgv = null;
        target.refund_status_error_imgv = null;
        target.refund_state_txtv = null;
        target.refund_tips_txtv = null;
        target.total_refund_fee_txtv = null;
        target.refund_count_txtv = null;
        target.trade_id_txtv = null;
        target.refund_account_type_txtv = null;
        target.customer_support_container = null;
    }
}
