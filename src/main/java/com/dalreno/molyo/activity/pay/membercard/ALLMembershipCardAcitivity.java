/*
 * Shows every discount of one membership card at one shop. onCreate sets the layout, binds views,
 * reads the card and shop ids from the launching Intent, and then starts the load, in that order,
 * because the request URL needs both ids. loadCardDiscounts builds the discount-list URL and hands
 * it to loadData with a CardDiscountCallback. showCardDiscounts rebuilds data_container from a
 * result: one block per card category, then an optional notices block, then the valid-date text.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.view.custom.CardDiscountInfoView;

/**
 * 所有会员卡折扣页面
 */
public class ALLMembershipCardAcitivity extends BaseNetWorkActivity {
	@InjectView(R.id.data_container)
	LinearLayout data_container;
	String cardId;// 卡id
	String shopId;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(getLayoutId());
		ButterKnife.inject(this);
		// This must run before initView, because the load reads cardId and shopId, and both stay
		// null until this call sets them.
		handleIntent(getIntent());
		initView();
	}

	@Override
	public void initView() {
		loadCardDiscounts(cardId);
	}
	public int getLayoutId() {
		return R.layout.activity_all_discount_card;
	}

	/**
	 * The extra keys put here must match the ones read back in handleIntent.
	 */
	public static Intent createIntent(Context c, String cardId,String shopId) {
		Intent it = new Intent(c, ALLMembershipCardAcitivity.class);
		it.putExtra("BUNDLE_KEY_CARDID", cardId);
		it.putExtra("BUNDLE_KEY_SHOPID", shopId);
		return it;
	}

	@Override
	public void handleIntent(Intent it) {
		cardId = it.getStringExtra("BUNDLE_KEY_CARDID");
		shopId = it.getStringExtra("BUNDLE_KEY_SHOPID");
	}

	/**
	 * The cardId parameter shadows the field, but shopId comes from the field that handleIntent
	 * set.
	 */
	private void loadCardDiscounts(String cardId) {
		String url = ApiUrls.CardApi.getDiscountListUrl(cardId, shopId);
		Logger.log("url=" + url);
		loadData(url, new CardDiscountCallback(this, cardId));
	}

	/**
	 * 显示会员卡折扣信息
	 */
	final void showCardDiscounts(Other.CardDiscountListResult result) {
		// Clearing first makes a second result replace the old blocks instead of adding to them.
		data_container.removeAllViews();
		for (int i = 0; i < result.list.size(); i++) {
			Other.MembershipCard card = result.list.get(i);
			CardDiscountInfoView.ViewBuilder builder = new CardDiscountInfoView.ViewBuilder(getContext(), data_container);
			builder.setTitle(card.category.name).setDiscountItems(card.discountArr).setBottomSeparatorVisible(true);
			// Only the last category block hides its bottom separator. For example, with three
			// cards, blocks 0 and 1 keep it and block 2 drops it.
			if (i == result.list.size() - 1) {
				builder.setBottomSeparatorVisible(false);
			}
			CardDiscountInfoView discountView = builder.build();
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				data_container.addView(discountView, params);
			}
		}
		//分割线
		if(result.noticeArr != null){
			// When notices exist, a grey bar separates the card blocks from a notices block, which
			// is built the same way as a card block.
			View lineView =new View(getContext());
			lineView.setBackgroundColor(getResources().getColor(R.color.grey_divider));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The fixed 10 dp height replaces the WRAP_CONTENT given above, since a bare View has
			// no content to wrap.
			lp.height = DisplayUtils.dp2px(getContext(), 10);
			data_container.addView(lineView, lp);
			
			//添加 "会员须知"
			CardDiscountInfoView.ViewBuilder builder = new CardDiscountInfoView.ViewBuilder(getContext(), data_container);
			builder.setTitle("会员须知").setDiscountItems(result.noticeArr).setBottomSeparatorVisible(true);
			CardDiscountInfoView discountView = builder.build();
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				data_container.addView(discountView, params);
			}
		}
		((TextView)ButterKnife.findById(this, R.id.validDateTxtv)).setText(result.validDate);
		
	}
}
