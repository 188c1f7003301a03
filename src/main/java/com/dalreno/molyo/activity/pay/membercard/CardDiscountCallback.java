/*
 * Fetches all discounts of one card for ALLMembershipCardAcitivity: request turns the JSON into a
 * MolyoResult of CardDiscountListResult with Gson, and onResult passes its body to
 * showCardDiscounts.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.google.gson.reflect.TypeToken;

/**
 * Loads all discounts of a card and shows them.
 */
class CardDiscountCallback extends BaseNetWorkActivity.ResultCallback<Other.CardDiscountListResult> {
	final ALLMembershipCardAcitivity activity;
	final String cardId;

	CardDiscountCallback(ALLMembershipCardAcitivity activity, String cardId) {
		// The activity is given as the enclosing instance that the inner ResultCallback class
		// needs.
		activity.super();
		this.activity = activity;
		this.cardId = cardId;
	}

	@Override
	public void onResult(MolyoResult<Other.CardDiscountListResult> result) {
		activity.showCardDiscounts(result.body);
	}

	@Override
	public MolyoResult<Other.CardDiscountListResult> request(String json) {
		// An anonymous TypeToken carries the full generic type past erasure to Gson.
		return ApiClient.gson.fromJson(json, new TypeToken<MolyoResult<Other.CardDiscountListResult>>() {
		}.getType());
	}
}
