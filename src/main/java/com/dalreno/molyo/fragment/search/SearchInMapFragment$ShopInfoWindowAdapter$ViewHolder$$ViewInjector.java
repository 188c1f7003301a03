/*
 * Fills the three view fields of one info-window row holder from its root view, casting each
 * required lookup to ImageView or TextView; reset nulls them again. The holder's constructor calls
 * ButterKnife.inject, so the fields are set before bindViewHolder writes the shop's name,
 * description and image into them.
 */
package com.dalreno.molyo.fragment.search;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SearchInMapFragment$ShopInfoWindowAdapter$ViewHolder$$ViewInjector<T extends SearchInMapFragment.ShopInfoWindowAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.shop_imgv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.shop_imgv, "field 'shop_imgv'"), R.id.shop_imgv, "field 'shop_imgv'");
        target.shopname_txtv = (TextView) finder.castView(finder.findRequiredView(source, R.id.shopname_txtv, "field 'shopname_txtv'"), R.id.shopname_txtv, "field 'shopname_txtv'");
        target.shopdesc_txtv = (TextView) finder.castView(finder.findRequiredView(source, R.id.shopdesc_txtv, "field 'shopdesc_txtv'"), R.id.shopdesc_txtv, "field 'shopdesc_txtv'");
    }

    @Override
    public void reset(T target) {
        target.shop_imgv = null;
        target.shopname_txtv = null;
        target.shopdesc_txtv = null;
    }
}
