/*
 * Binds five ShopDetailActivity fields to views found by id through ButterKnife, and clears them
 * again. inject looks each view up in the given source and casts it when the field type is
 * narrower than View. reset sets the same five fields back to null so the target stops holding
 * those views.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ShopDetailActivity$$ViewInjector<T extends com.dalreno.molyo.activity.shop.ShopDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source, so every injected field is
    // non-null once inject returns.
    target.shop_imgs_viewpager_indicator = (CirclePageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.shop_imgs_viewpager_indicator, "field 'shop_imgs_viewpager_indicator'"), R.id.shop_imgs_viewpager_indicator, "field 'shop_imgs_viewpager_indicator'");
    target.long_introduce_webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.long_introduce_webview, "field 'long_introduce_webview'"), R.id.long_introduce_webview, "field 'long_introduce_webview'");
    target.webview_loading_view = (View) finder.findRequiredView(source, R.id.webview_loading_view, "field 'webview_loading_view'");
    target.collect_shop_click_view = (View) finder.findRequiredView(source, R.id.collect_shop_click_view, "field 'collect_shop_click_view'");
    target.uncollect_shop_click_view = (View) finder.findRequiredView(source, R.id.uncollect_shop_click_view, "field 'uncollect_shop_click_view'");
  }

  @Override public void reset(T target) {
    target.shop_imgs_viewpager_indicator = null;
    target.long_introduce_webview = null;
    target.webview_loading_view = null;
    target.collect_shop_click_view = null;
    target.uncollect_shop_click_view = null;
  }
}
