/*
 * Fetches the shops that accept one card: request parses the JSON with Gson into a MolyoResult of
 * a ListResult of CardSimpleShop, and onResult hands its body to showShops.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.google.gson.reflect.TypeToken;

/**
 * Loads the shops where a card is accepted and shows them.
 */
class ShopListCallback extends BaseNetWorkActivity.ResultCallback<ListResult<Other.CardSimpleShop>> {
	final ChooseShopByCardActivity activity;
	final String cardId;

	ShopListCallback(ChooseShopByCardActivity activity, String cardId) {
		// Supplies the activity as the enclosing instance that the inner ResultCallback class
		// needs.
		activity.super();
		this.activity = activity;
		this.cardId = cardId;
	}

	@Override
	public void onResult(MolyoResult<ListResult<Other.CardSimpleShop>> result) {
		activity.showShops(result.body);
	}

	@Override
	public MolyoResult<ListResult<Other.CardSimpleShop>> request(String json) {
		// The TypeToken keeps both generic layers, which erasure would otherwise drop before Gson
		// sees them.
		return ApiClient.gson.fromJson(json, new TypeToken<MolyoResult<ListResult<Other.CardSimpleShop>>>() {
		}.getType());
	}
}
