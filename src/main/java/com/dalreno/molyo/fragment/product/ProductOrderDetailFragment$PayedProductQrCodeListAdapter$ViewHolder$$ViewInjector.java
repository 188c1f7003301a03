/*
 * Binds one QR code row's image, code texts and state-mark views into its view holder, and clears
 * them on reset.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductOrderDetailFragment$PayedProductQrCodeListAdapter$ViewHolder$$ViewInjector<T extends com.dalreno.molyo.fragment.product.ProductOrderDetailFragment.PayedProductQrCodeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must resolve inside the row view passed as source, or the finder fails and reports the
   * quoted field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qr_code_imgv, "field 'qr_code_imgv'");
    target.qr_code_imgv = (ImageView) finder.castView(view, R.id.qr_code_imgv, "field 'qr_code_imgv'");
    view = finder.findRequiredView(source, R.id.code_txtv, "field 'code_txtv'");
    target.code_txtv = (TextView) finder.castView(view, R.id.code_txtv, "field 'code_txtv'");
    view = finder.findRequiredView(source, R.id.code_label_txtv, "field 'code_label_txtv'");
    target.code_label_txtv = (TextView) finder.castView(view, R.id.code_label_txtv, "field 'code_label_txtv'");
    // The two mark views are stored uncast as plain Views, because the holder only changes their
    // visibility and background.
    view = finder.findRequiredView(source, R.id.mark_view, "field 'mark_view'");
    target.mark_view = view;
    view = finder.findRequiredView(source, R.id.mark_bg_view, "field 'mark_bg_view'");
    target.mark_bg_view = view;
    view = finder.findRequiredView(source, R.id.mark_time_txtv, "field 'mark_time_txtv'");
    target.mark_time_txtv = (TextView) finder.castView(view, R.id.mark_time_txtv, "field 'mark_time_txtv'");
    view = finder.findRequiredView(source, R.id.mark_state_txtv, "field 'mark_state_txtv'");
    target.mark_state_txtv = (TextView) finder.castView(view, R.id.mark_state_txtv, "field 'mark_state_txtv'");
  }

  /**
   * All seven fields are nulled so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.qr_code_imgv = null;
    target.code_txtv = null;
    target.code_label_txtv = null;
    target.mark_view = null;
    target.mark_bg_view = null;
    target.mark_time_txtv = null;
    target.mark_state_txtv = null;
  }
}
