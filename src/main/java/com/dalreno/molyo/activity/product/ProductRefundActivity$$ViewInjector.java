/*
 * Connects the refund screen's views to the activity's fields so the activity can read and update
 * them directly. inject must run after the layout is set, because each lookup fails when its id is
 * missing. reset undoes the binding by clearing every field.
 */
package com.dalreno.molyo.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductRefundActivity$$ViewInjector<T extends ProductRefundActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup. Every view is fetched as a plain View and then cast
    // to the declared type of its field, so a field whose type does not match the view in the
    // layout fails here rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.add_imgbtn, "field 'add_imgbtn'");
    target.add_imgbtn = finder.castView(view, R.id.add_imgbtn, "field 'add_imgbtn'");
    view = finder.findRequiredView(source, R.id.refund_count_txtv, "field 'refund_count_txtv'");
    target.refund_count_txtv = finder.castView(view, R.id.refund_count_txtv, "field 'refund_count_txtv'");
    view = finder.findRequiredView(source, R.id.minus_imgbtn, "field 'minus_imgbtn'");
    target.minus_imgbtn = finder.castView(view, R.id.minus_imgbtn, "field 'minus_imgbtn'");
    view = finder.findRequiredView(source, R.id.product_title_txtv, "field 'product_title_txtv'");
    target.product_title_txtv = finder.castView(view, R.id.product_title_txtv, "field 'product_title_txtv'");
    view = finder.findRequiredView(source, R.id.refund_reasons_radiogroup, "field 'refund_reasons_radiogroup'");
    target.refund_reasons_radiogroup = finder.castView(view, R.id.refund_reasons_radiogroup, "field 'refund_reasons_radiogroup'");
    view = finder.findRequiredView(source, R.id.total_refund_fee_txtv, "field 'total_refund_fee_txtv'");
    target.total_refund_fee_txtv = finder.castView(view, R.id.total_refund_fee_txtv, "field 'total_refund_fee_txtv'");
    view = finder.findRequiredView(source, R.id.total_refund_fee2_txtv, "field 'total_refund_fee2_txtv'");
    target.total_refund_fee2_txtv = finder.castView(view, R.id.total_refund_fee2_txtv, "field 'total_refund_fee2_txtv'");
    view = finder.findRequiredView(source, R.id.refund_btn, "field 'refund_btn'");
    target.refund_btn = finder.castView(view, R.id.refund_btn, "field 'refund_btn'");
  }

  /**
   * Clears the same eight fields that inject filled, so the activity stops referencing the views
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.add_imgbtn = null;
    target.refund_count_txtv = null;
    target.minus_imgbtn = null;
    target.product_title_txtv = null;
    target.refund_reasons_radiogroup = null;
    target.total_refund_fee_txtv = null;
    target.total_refund_fee2_txtv = null;
    target.refund_btn = null;
  }
}
