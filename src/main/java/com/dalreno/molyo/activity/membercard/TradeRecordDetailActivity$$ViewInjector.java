/*
 * Fills the eleven view fields of a TradeRecordDetailActivity from views found by id in source,
 * and reset sets all eleven back to null. Each lookup is required, so inject fails when the layout
 * lacks any of these ids. castView also checks the found view against the field's declared type,
 * so a layout that puts a different widget type under one of these ids fails here rather than
 * later.
 */
package com.dalreno.molyo.activity.membercard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class TradeRecordDetailActivity$$ViewInjector<T extends com.dalreno.molyo.activity.membercard.TradeRecordDetailActivity> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.order_state_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_state_txtv, "field 'order_state_txtv'"), R.id.order_state_txtv, "field 'order_state_txtv'");
        target.payment_name_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.payment_name_txtv, "field 'payment_name_txtv'"), R.id.payment_name_txtv, "field 'payment_name_txtv'");
        target.payed_fee_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.payed_fee_txtv, "field 'payed_fee_txtv'"), R.id.payed_fee_txtv, "field 'payed_fee_txtv'");
        target.discount_desc_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.discount_desc_txtv, "field 'discount_desc_txtv'"), R.id.discount_desc_txtv, "field 'discount_desc_txtv'");
        target.consumption_fee_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.consumption_fee_txtv, "field 'consumption_fee_txtv'"), R.id.consumption_fee_txtv, "field 'consumption_fee_txtv'");
        target.consumption_time_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.consumption_time_txtv, "field 'consumption_time_txtv'"), R.id.consumption_time_txtv, "field 'consumption_time_txtv'");
        target.orderno_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.orderno_txtv, "field 'orderno_txtv'"), R.id.orderno_txtv, "field 'orderno_txtv'");
        // The field shopname_txtv is bound to the id cardname_txtv; the field name is what the
        // activity uses, while the layout is searched by the id.
        target.shopname_txtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cardname_txtv, "field 'shopname_txtv'"), R.id.cardname_txtv, "field 'shopname_txtv'");
        // problem_btn is typed as a plain View, so no castView check is needed and any widget with
        // this id is accepted.
        target.problem_btn = (View)finder.findRequiredView(source, R.id.problem_btn, "field 'problem_btn'");
        // The view with this id must be a Button, or castView fails.
        target.customer_support_btn = (Button)finder.castView((View)finder.findRequiredView(source, R.id.customer_support_btn, "field 'customer_support_btn'"), R.id.customer_support_btn, "field 'customer_support_btn'");
        target.worktimeTxtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.worktimeTxtv, "field 'worktimeTxtv'"), R.id.worktimeTxtv, "field 'worktimeTxtv'");
    }

    @Override
    public void reset(T target)
    {
        // Once reset, the activity must not touch these fields until inject runs again.
        target.order_state_txtv = null;
        target.payment_name_txtv = null;
        target.payed_fee_txtv = null;
        target.discount_desc_txtv = null;
        target.consumption_fee_txtv = null;
        target.consumption_time_txtv = null;
        target.orderno_txtv = null;
        target.shopname_txtv = null;
        target.problem_btn = null;
        target.customer_support_btn = null;
        target.worktimeTxtv = null;
    }
}
