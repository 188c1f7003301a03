/*
 * Attaches the nine view fields of a TradeRecordsAdapter row holder to views found by id, and
 * clears them. It matches the TradeRecords2Adapter injector plus discountfee_txtv. inject resolves
 * each id in source through the Finder with a cast to the field's type, and reset nulls all nine.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class TradeRecordsAdapter$ViewHolder$$ViewInjector<T extends TradeRecordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Any missing id or mismatched view class makes the Finder fail during inject, so the row layout
   * must carry all nine ids. The quoted text only names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.duration_view, "field 'duration_view'");
    target.duration_view = finder.castView(view, R.id.duration_view, "field 'duration_view'");
    view = finder.findRequiredView(source, R.id.duration_fee_txtv, "field 'duration_fee_txtv'");
    target.duration_fee_txtv = finder.castView(view, R.id.duration_fee_txtv, "field 'duration_fee_txtv'");
    view = finder.findRequiredView(source, R.id.duration_title_txtv, "field 'duration_title_txtv'");
    target.duration_title_txtv = finder.castView(view, R.id.duration_title_txtv, "field 'duration_title_txtv'");
    view = finder.findRequiredView(source, R.id.date_txtv, "field 'date_txtv'");
    target.date_txtv = finder.castView(view, R.id.date_txtv, "field 'date_txtv'");
    view = finder.findRequiredView(source, R.id.status_txtv, "field 'status_txtv'");
    target.status_txtv = finder.castView(view, R.id.status_txtv, "field 'status_txtv'");
    view = finder.findRequiredView(source, R.id.tradefee_txtv, "field 'tradefee_txtv'");
    target.tradefee_txtv = finder.castView(view, R.id.tradefee_txtv, "field 'tradefee_txtv'");
    // discountfee_txtv is the one view this holder needs beyond the TradeRecords2Adapter holder,
    // so a layout without that id cannot be bound here.
    view = finder.findRequiredView(source, R.id.discountfee_txtv, "field 'discountfee_txtv'");
    target.discountfee_txtv = finder.castView(view, R.id.discountfee_txtv, "field 'discountfee_txtv'");
    view = finder.findRequiredView(source, R.id.totalfee_txtv, "field 'totalfee_txtv'");
    target.totalfee_txtv = finder.castView(view, R.id.totalfee_txtv, "field 'totalfee_txtv'");
    view = finder.findRequiredView(source, R.id.showname_txtv, "field 'showname_txtv'");
    target.showname_txtv = finder.castView(view, R.id.showname_txtv, "field 'showname_txtv'");
  }

  /**
   * Clears exactly the nine fields that inject sets.
   */
  @Override public void reset(T target) {
    target.duration_view = null;
    target.duration_fee_txtv = null;
    target.duration_title_txtv = null;
    target.date_txtv = null;
    target.status_txtv = null;
    target.tradefee_txtv = null;
    target.discountfee_txtv = null;
    target.totalfee_txtv = null;
    target.showname_txtv = null;
  }
}
