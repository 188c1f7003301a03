/*
 * Opens the shop tapped in ChooseShopByCardActivity's list through DisplayUtils.openShopPage and
 * passes the activity's allowPay flag along.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * Opens the chosen shop's member card.
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseShopByCardActivity activity;

	ShopItemClickListener(ChooseShopByCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is cast without a type check, so every row must hold an Other.CardSimpleShop.
		Other.CardSimpleShop shop = (Other.CardSimpleShop) parent.getItemAtPosition(position);
		DisplayUtils.openShopPage(activity, shop.id, activity.allowPay);
	}
}
