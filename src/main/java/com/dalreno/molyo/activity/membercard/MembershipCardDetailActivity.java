/*
 * Shows one shop's membership card and reloads it whenever the card data may have changed.
 * readIntentExtras stores shopId and allowPay and starts the first load, and the three bus
 * subscribers repeat that load after a payment, a refresh, or a card being added or removed.
 * loadData hands each result to MembershipInfoCallback, while bindCardInfo fills the views from a
 * card, stores it in card and registers the click listeners. Clicks either open other screens for
 * the stored card or, for adding, call addMembershipCard with AddCardCallback.
 */
package com.dalreno.molyo.activity.membercard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.utils.ApiConfig;
import com.dalreno.molyo.utils.CardMenuDialog;
import com.dalreno.molyo.utils.DisplayUtils;
import com.dalreno.molyo.utils.ImageLoader;
import com.dalreno.molyo.utils.Logger;
import com.dalreno.molyo.view.custom.CardDiscountInfoView;
import com.dalreno.molyo.view.custom.CustomizedProgressBar;
import com.dalreno.molyo.view.custom.FitYCropXImageView;
import com.squareup.otto.Subscribe;

public class MembershipCardDetailActivity extends BaseNetWorkActivity
		implements View.OnClickListener {

	@InjectView(R.id.toolbar_titleTxtv)
	TextView					title_txtv;
	@InjectView(R.id.card_desc_txtv)
	TextView					card_desc_txtv;
	@InjectView(R.id.card_name_txtv)
	TextView					card_name_txtv;
	@InjectView(R.id.card_category_txtv)
	TextView					card_category_txtv;
	@InjectView(R.id.current_discount_view)
	CardDiscountInfoView		current_discount_view;
	@InjectView(R.id.goto_pay_btn)
	Button						goto_pay_btn;
	@InjectView(R.id.more_discount_btn)
	Button						more_discount_btn;
	@InjectView(R.id.add_card_btn)
	View						add_card_btn;
	@InjectView(R.id.more_operation_btn)
	View						more_operation_btn;
	@InjectView(R.id.star_progress_view)
	CustomizedProgressBar		star_progress_view;
	@InjectView(R.id.card_bg_imgv)
	FitYCropXImageView			card_bg_imgv;
	@InjectView(R.id.card_logo_imgv)
	ImageView					card_logo_imgv;
	/**
	 * shopId and allowPay come from the intent; card stays null until bindCardInfo runs.
	 */
	String						shopId;
	Other.MembershipCard	card;
	boolean						allowPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.inject(this);
		readIntentExtras(getIntent());
		initViews();
	}

	/**
	 * onCreate inflates whatever layout this method returns.
	 */
	public int getLayoutId() {
		return R.layout.activity_shop_membercard;
	}

	@Override
	public void readIntentExtras(Intent intent) {
		super.readIntentExtras(intent);
		shopId = intent.getStringExtra("shopId");
		allowPay = intent.getBooleanExtra("allowPay",
				false);
		// The first load starts here, during onCreate and before initViews.
		loadCardInfo(shopId);
	}

	@Subscribe
	public void membercardInfoNeedRefresh(BusEvents.PaySuccessEvent event) {
		Logger.debug("PaySuccessEvent bundle_shopId="
				+ shopId);
		// Only this subscriber checks for a null shopId; it logs an error instead of loading.
		if (shopId != null) {
			loadCardInfo(shopId);
		} else {
			Logger.error("");
		}
	}

	private void loadCardInfo(String shopId) {
		// The request URL carries the user token and the shop id, and the response goes to
		// MembershipInfoCallback.
		String url = ApiConfig.Urls.MemberCard.getShopCardInfo(DisplayUtils.getUserToken(), shopId);
		Logger.debug("url=" + url);
		loadData(url, new MembershipInfoCallback(this));
	}

	@Subscribe
	public void onGetMembercardInfoRefreshedEvent(
			BusEvents.MembercardInfoRefreshedEvent event) {
		loadCardInfo(shopId);
	}

	@Subscribe
	public void onCardAddOrRemove(
			BusEvents.MembercardAddOrRemoveEvent event) {
		loadCardInfo(shopId);
	}

	private void bindCardInfo(final Other.MembershipCard data) {
		Logger.debug("data.star=" + data.star + ",data.allstar=" + data.allStar);
		card = data;
		goto_pay_btn.setOnClickListener(this);
		more_discount_btn.setOnClickListener(this);
		// allowPay picks the title: the shop name when false, a fixed payment title when true.
		if (!allowPay) {
			title_txtv.setText(data.shopName);
		} else {
			title_txtv.setText("会员买单");
		}
		DisplayUtils.bindCardBackground(getContext(), card_bg_imgv, data.category);
		DisplayUtils.bindStarProgress(getContext(), data, star_progress_view);
		DisplayUtils.bindCategoryStyle(getContext(), data.category, card_category_txtv,
				card_name_txtv);
		ImageLoader.getInstance().displayImage(data.logo, card_logo_imgv, ImageLoader.LOGO_OPTIONS);
		// The description is hidden, but keeps its space, when the category is marked last. A null
		// category leaves it visible.
		if (data.category != null && data.category.isLast) {
			card_desc_txtv.setVisibility(View.INVISIBLE);
		} else {
			card_desc_txtv.setVisibility(View.VISIBLE);
		}
		card_desc_txtv.setText(data.desc);
		card_name_txtv.setText(data.name);
		// A null category gives a null category name rather than failing.
		card_category_txtv.setText(data.category != null ? data.category.name : null);
		new CardDiscountInfoView.ViewBuilder(getContext(),
				current_discount_view).setTitle("折扣须知")
				.setDiscountItems(data.discountArr)
				.setBottomSeparatorVisible(true).build();
		// These listeners, like the two set above, are registered after card is stored, so onClick
		// never reads card.id from a null card.
		card_bg_imgv.setOnClickListener(this);
		add_card_btn.setOnClickListener(this);
		more_operation_btn.setOnClickListener(this);
		updateOperationButtons(data.addedFlag);
		star_progress_view.setPercent(data.getStarProgressFloat());
		star_progress_view.setTextProgress(data.getStarProgressStr());
	}

	/**
	 * update the operation buttons according to added state
	 */
	private void updateOperationButtons(boolean added) {
		// Exactly one of the two buttons is visible: the add button while the card is not added,
		// and the more-operations button once it is.
		add_card_btn.setVisibility(added ? View.GONE : View.VISIBLE);
		more_operation_btn.setVisibility(added ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.card_bg_imgv:
				DisplayUtils.showCardPreview(getContext(), card);
				break;
			case R.id.add_card_btn:
				// The add button is disabled before the request so that repeated taps do not send
				// it twice. AddCardCallback receives the outcome.
				add_card_btn.setEnabled(false);
				DisplayUtils.addMembershipCard(getContext(), card.id,
						DisplayUtils.getUserToken(), true,
						new AddCardCallback(this));
				break;
			case R.id.more_operation_btn:
				showMoreOperations(card);
				break;
			case R.id.more_discount_btn:
				DisplayUtils.openMoreDiscounts(getContext(), card.id, shopId);
				break;
			case R.id.goto_pay_btn:
				DisplayUtils.openPayment(getContext(), shopId, card.id);
				break;
		}
	}

	private void showMoreOperations(final Other.MembershipCard data) {
		// CardMenuDialog shows the menu for the given card, with a MoreOperationsCallback built
		// from this activity and the same card.
		CardMenuDialog.show(getContext(), data,
				new MoreOperationsCallback(this, data));
	}
}
