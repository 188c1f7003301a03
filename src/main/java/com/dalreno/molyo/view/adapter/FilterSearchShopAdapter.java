/*
 * Fills a list with shop rows inflated from layout_home_shop_item. createItemView,
 * createViewHolder and bindViewHolder are the BaseListAdapter overrides. The holder built here has
 * its views injected once through ButterKnife. bindShop then takes the FilterSearchShop at the
 * position from getItem and writes distance, image, description, name, area and services into
 * those views.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.utils.DisplayUtils;
import com.dalreno.molyo.utils.ImageLoader;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

public class FilterSearchShopAdapter extends BaseListAdapter {

	public FilterSearchShopAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View createItemView(int position) {
		return getInflater().inflate(R.layout.layout_home_shop_item, null);
	}

	@Override
	public Object createViewHolder(int position, View convertView) {
		return newViewHolder(position, convertView);
	}
	
	public ViewHolder newViewHolder(int position, View itemview) {
		return new ViewHolder(itemview);
	}
	
	@Override
	public void bindViewHolder(Object vh, int position) {
		bindShop((ViewHolder) vh, position);
	}
		
	public void bindShop(ViewHolder holder, int position) {
		// The getItem result is cast directly, so every item in this adapter must be a
		// Shop.FilterSearchShop, or a ClassCastException is thrown.
		Shop.FilterSearchShop shop = (Shop.FilterSearchShop) getItem(position);
		holder.shop = shop;
		// A distance of 0 means no distance is known
		if (shop.distance == 0) {
			// The text is cleared here rather than left alone because a reused holder would
			// otherwise keep the previous shop's distance.
			holder.distance_txtv.setText("");
		} else {
			holder.distance_txtv.setText(DisplayUtils.formatDistance(shop.distance));
		}
		// The progress bar is passed along with the image view so that ImageLoader can show
		// loading state for this row's image.
		ImageLoader.getInstance().displayImage(shop.img, holder.imgv, ImageLoader.DEFAULT_OPTIONS, holder.progressBar);
		holder.descTxtv.setText(shop.desc);
		holder.shopnameTxtv.setText(shop.name);
		// A null or empty area hides the separator and clears the area text, so a reused row shows
		// neither a stray comma nor an old area. Both branches set both views for this reason.
		if (TextUtils.isEmpty(shop.area)) {
			holder.comma_view.setVisibility(View.GONE);
			holder.area_txtv.setText("");			
		} else {
			holder.comma_view.setVisibility(View.VISIBLE);
			holder.area_txtv.setText(shop.area);
		}
		DisplayUtils.showShopServices(getContext(), holder.shop_services_container, shop.services);
	}
	
	/**
	 * Non-static inner class. Its annotated fields are filled in when the constructor calls
	 * ButterKnife.inject, and that call must come before any bind that touches them.
	 */
	public class ViewHolder {
		public Shop.FilterSearchShop shop;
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
		@InjectView(R.id.shop_services_container)
		LinearLayout shop_services_container;
		
		public ViewHolder(View itemView) {
			ButterKnife.inject(this, itemView);
		}
	}

}
