/*
 * Lists the shops where a chosen membership card can be used so the user can pick one. onCreate
 * binds views and reads the card id and allowPay flag. initView then wires a ShopListAdapter and a
 * ShopItemClickListener to the list before loadShops requests the shops for the card. showShops
 * either skips the list when there is exactly one shop, closing this page and opening that shop's
 * page with allowPay, or fills the adapter.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

/**
 * 选择会员卡后，用户进行选店
 */
public class ChooseShopByCardActivity extends BaseNetWorkActivity {
	@InjectView(R.id.shop_listview)
	ListView shop_listview;
	@InjectView(R.id.toolbar_titleTxtv)
	TextView toolbar_titleTxtv;

	ShopListAdapter shopAdapter;
	String cardId;
	boolean allowPay;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(getLayoutId());
		ButterKnife.inject(this);
		handleIntent(getIntent());
		initView();
	}
	
	public int getLayoutId() {
		return R.layout.activity_choose_shop_by_card;
	}
	public static Intent createIntent(Context c, String cardId,boolean allowPay) {
		Intent it = new Intent(c, ChooseShopByCardActivity.class);
		it.putExtra("BUNDLE_KEY_CARDID", cardId);
		it.putExtra("BUNDLE_KEY_ALLOW_PAY", allowPay);
		return it;
	}
	
	@Override
	public void handleIntent(Intent it) {
		super.handleIntent(it);
		cardId = it.getStringExtra("BUNDLE_KEY_CARDID");
		// A missing extra reads as false, so paying stays disallowed unless the caller passes
		// true.
		allowPay=it.getBooleanExtra("BUNDLE_KEY_ALLOW_PAY", false);
	}
	
	@Override
	public void initView() {
		super.initView();
		// The adapter must exist before loadShops runs, because showShops fills it.
		shopAdapter = new ShopListAdapter(getContext());
		shop_listview.setAdapter(shopAdapter);
		shop_listview.setOnItemClickListener(new ShopItemClickListener(this));
		loadShops(cardId);
	}

	/**
	 * 根据会员卡id加载门店信息
	 */
	public void loadShops(String cardId) {
		String url = ApiUrls.CardApi.getShopListUrl(cardId);
		Logger.log("url=" + url);
		loadData(url, new ShopListCallback(this, cardId));
	}

	/**
	 * 显示会员卡门店列表
	 */
	final void showShops(ListResult<Other.CardSimpleShop> result){
		// Exactly one shop closes this page at once and opens that shop's page. Zero or several
		// shops set the title and fill the list, so an empty result leaves an empty list.
		if (result.list.size() == 1) {
			// 若列表只有一家商家
			closeActivity();
			Other.CardSimpleShop shop = result.list.get(0);
			DisplayUtils.openShopPage(getContext(), shop.id, allowPay);
		} else {
			toolbar_titleTxtv.setText("选择门店");
			// Clearing before adding makes a reload replace the rows instead of duplicating them.
			shopAdapter.clearItems();
			shopAdapter.addItems(result.list);
		}
	}
	
	/**
	 * Adapter for CardSimpleShop rows, where each row is one inflated item layout whose single
	 * text shows the shop name.
	 */
	class ShopListAdapter extends BaseListAdapter {

		public class ViewHolder extends BaseViewHolder<Other.CardSimpleShop> {
			@InjectView(R.id.txtv)
			TextView txtv;

			public ViewHolder(View root) {
				super(root);
				ButterKnife.inject(this, root);
			}

		}

		public ShopListAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public void bindViewHolder(Object holder, int pos) {
			// Casts the untyped holder and calls the typed overload below; the cast holds because
			// createHolder always returns a ViewHolder.
			bindViewHolder((ViewHolder) holder, pos);
		}

		public Object createHolder(int pos, View root) {
			return createViewHolder(pos, root);
		}

		@Override
		public View createItemView(int pos) {
			return getInflater().inflate(R.layout.layout_choose_shop_by_card_item, null);
		}

		public ViewHolder createViewHolder(int pos, View root) {
			return new ViewHolder(root);
		}

		public void bindViewHolder(ViewHolder holder, int pos) {
			holder.txtv.setText(holder.item.name);
		}

	}

}
