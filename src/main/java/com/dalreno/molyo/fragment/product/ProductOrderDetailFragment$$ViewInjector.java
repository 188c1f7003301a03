/*
 * Binds the order detail fragment's header views, fee text, item-row container and QR code
 * container from the inflated layout, and clears them on reset.
 */
package com.dalreno.molyo.fragment.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ProductOrderDetailFragment$$ViewInjector<T extends com.dalreno.molyo.fragment.product.ProductOrderDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * A missing id, or a view that is not of the cast type, makes the finder fail and report the
   * quoted field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is kept as a plain View with no cast, because the fragment only attaches a click
    // listener to it.
    view = finder.findRequiredView(source, R.id.product_click_view, "field 'product_click_view'");
    target.product_click_view = view;
    view = finder.findRequiredView(source, R.id.price_txtv, "field 'price_txtv'");
    target.price_txtv = (TextView) finder.castView(view, R.id.price_txtv, "field 'price_txtv'");
    view = finder.findRequiredView(source, R.id.product_title_txtv, "field 'product_title_txtv'");
    target.product_title_txtv = (TextView) finder.castView(view, R.id.product_title_txtv, "field 'product_title_txtv'");
    view = finder.findRequiredView(source, R.id.product_imgv, "field 'product_imgv'");
    target.product_imgv = (ImageView) finder.castView(view, R.id.product_imgv, "field 'product_imgv'");
    view = finder.findRequiredView(source, R.id.total_fee_txtv, "field 'total_fee_txtv'");
    target.total_fee_txtv = (TextView) finder.castView(view, R.id.total_fee_txtv, "field 'total_fee_txtv'");
    view = finder.findRequiredView(source, R.id.items_container, "field 'items_container'");
    target.items_container = (LinearLayout) finder.castView(view, R.id.items_container, "field 'items_container'");
    view = finder.findRequiredView(source, R.id.qrCodeListView, "field 'qrCodeListView'");
    target.qrCodeListView = (LinearLayout) finder.castView(view, R.id.qrCodeListView, "field 'qrCodeListView'");
  }

  /**
   * Every bound field is nulled so the fragment stops holding the previous views.
   */
  @Override public void reset(T target) {
    target.product_click_view = null;
    target.price_txtv = null;
    target.product_title_txtv = null;
    target.product_imgv = null;
    target.total_fee_txtv = null;
    target.items_container = null;
    target.qrCodeListView = null;
  }
}
