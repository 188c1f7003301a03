/*
 * Shows filtered shop search results as rows. The base adapter gets a row view from createItemView
 * and wraps it in a ViewHolder, whose constructor binds the views with ButterKnife. bindViewHolder
 * then fills the holder from the item at that position. Items must be Shop.FilterSearchShop,
 * because bindViewHolder casts them to that type.
 */
package com.dalreno.molyo.activity.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseViewHolderAdapter;

public class FilterSearchShopAdapter extends BaseViewHolderAdapter {

	public FilterSearchShopAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(int position) {
		View view = getInflater().inflate(R.layout.layout_home_shop_item, null);
		return view;
	}

	@Override
	public Object createViewHolder(int position, View view) {
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void bindViewHolder(Object holderObj, int position) {
		ViewHolder holder = (ViewHolder) holderObj;
		Shop.FilterSearchShop shop = (Shop.FilterSearchShop) getItem(position);
		// Keeping the shop on the holder lets any code that holds the row reach its data.
		holder.shop = shop;
		// A distance of 0 is shown blank instead of as a formatted zero; any other value goes
		// through AppHelper.formatDistance.
		if(shop.distance == 0) {
			holder.distance_txtv.setText("");
		} else {
			holder.distance_txtv.setText(AppHelper.formatDistance(shop.distance));
		}

		AppHelper.displayImageWithProgress(shop.img, holder.imgv, ImageOptions.bigHorizontalOptions, holder.progressBar);
		holder.descTxtv.setText(shop.desc);

		holder.shopnameTxtv.setText(shop.name);
		// With no area the separator is hidden and the text is cleared. Both branches set the
		// text, so a holder that is bound again never keeps an earlier shop's area.
		if(TextUtils.isEmpty(shop.area)) {
			holder.comma_view.setVisibility(View.GONE);
			holder.area_txtv.setText("");
		} else {
			holder.comma_view.setVisibility(View.VISIBLE);
			holder.area_txtv.setText(shop.area);
		}
	}



	public class ViewHolder {
		@InjectView(R.id.distance_txtv)
		TextView distance_txtv;
		@InjectView(R.id.imgv)
		ImageView imgv;
		@InjectView(R.id.desc_txtv)
		TextView descTxtv;
		@InjectView(R.id.shopname_txtv)
		TextView shopnameTxtv;
		@InjectView(R.id.area_txtv)
		TextView area_txtv;
		@InjectView(R.id.comma_view)
		View comma_view;
		@InjectView(R.id.network_imgv_progressbar)
		ProgressBar progressBar;
		public Shop.FilterSearchShop shop;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}
}
