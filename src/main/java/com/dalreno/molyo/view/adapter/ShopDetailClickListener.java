/*
 * Opens the detail screen of the shop stored in the clicked view's tag, passing its id and title
 * with the adapter's context. The tag must hold a Subject.SubjectShop, or the cast fails.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailClickListener implements View.OnClickListener {
	final SubjectShopListAdapter adapter;

	ShopDetailClickListener(SubjectShopListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Subject.SubjectShop shop = (Subject.SubjectShop) v.getTag();
		AppHelper.startShopDetail(adapter.getContext(), shop.id, shop.title);
	}
}
