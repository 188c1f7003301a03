/*
 * Opens the shop detail for the tapped shop in the coupon subject's shop list, passing its id and
 * title.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.AppHelper;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final CouponSubjectDetailActivity activity;

    ShopItemClickListener(CouponSubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast is unchecked: a row that is not a Subject.SubjectShop throws
        // ClassCastException, and a null item fails on shop.id.
        Subject.SubjectShop shop = (Subject.SubjectShop) parent.getItemAtPosition(position);
        AppHelper.startShopDetail(activity, shop.id, shop.title);
    }
}
