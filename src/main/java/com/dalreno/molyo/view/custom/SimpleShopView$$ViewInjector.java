/*
 * Butter Knife injector for SimpleShopView. inject binds the shop's name, address and phone text
 * views and their three tap areas, each looked up by id in source. reset nulls all six fields.
 */
package com.dalreno.molyo.view.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SimpleShopView$$ViewInjector<T extends com.dalreno.molyo.view.custom.SimpleShopView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails if an id is absent, so each of the six ids must be in the layout.
      view = finder.findRequiredView(source, R.id.shop_name_txtv, "field 'shop_name_txtv'");
      target.shop_name_txtv = finder.castView(view, R.id.shop_name_txtv, "field 'shop_name_txtv'");
      // The tap areas are plain View fields, so the found view is stored as is, without castView.
      view = finder.findRequiredView(source, R.id.shop_name_click_view, "field 'shop_name_click_view'");
      target.shop_name_click_view = view;
      view = finder.findRequiredView(source, R.id.shop_addr_txtv, "field 'shop_addr_txtv'");
      target.shop_addr_txtv = finder.castView(view, R.id.shop_addr_txtv, "field 'shop_addr_txtv'");
      view = finder.findRequiredView(source, R.id.shop_addr_click_view, "field 'shop_addr_click_view'");
      target.shop_addr_click_view = view;
      view = finder.findRequiredView(source, R.id.shop_phone_txtv, "field 'shop_phone_txtv'");
      target.shop_phone_txtv = finder.castView(view, R.id.shop_phone_txtv, "field 'shop_phone_txtv'");
      view = finder.findRequiredView(source, R.id.shop_phone_click_view, "field 'shop_phone_click_view'");
      target.shop_phone_click_view = view;
    }

    /**
     * Only the field references are cleared.
     */
    @Override public void reset(T target) {
      target.shop_name_txtv = null;
      target.shop_name_click_view = null;
      target.shop_addr_txtv = null;
      target.shop_addr_click_view = null;
      target.shop_phone_txtv = null;
      target.shop_phone_click_view = null;
    }
  }
