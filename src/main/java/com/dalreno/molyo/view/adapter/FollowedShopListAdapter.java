/*
 * Lists Shop.FollowedShop entries from a list given at construction. Each row shows the shop's
 * image, name, description and area. Views are looked up once per row in the holder, and each bind
 * stores the shop on the holder and refills every field.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 他人用户的店铺列表
 * 
 */
public class FollowedShopListAdapter extends BaseListAdapter2<FollowedShopListAdapter.FollowedShopViewHolder> {

	/**
	 * The list is raw-typed; each element must be a Shop.FollowedShop, or the cast in
	 * bindViewHolder throws ClassCastException.
	 */
	public FollowedShopListAdapter(Context context, List dataList) {
		super(context, dataList);
	}

	@Override
	public View createItemView(int position) {
		return getLayoutInflater().inflate(R.layout.layout_otheruser_shop_item, null);
	}

	@Override
	public FollowedShopViewHolder createViewHolder(int position, View convertView) {
		return new FollowedShopViewHolder(convertView);
	}

	@Override
	public void bindViewHolder(FollowedShopViewHolder holder, int position) {

		Shop.FollowedShop shop = (Shop.FollowedShop) getItem(position);
		holder.item = shop;
		holder.nameTxtv.setText(shop.name);
		holder.areaTxtv.setText(shop.getArea());
		// The tag view beside the area is hidden with INVISIBLE, keeping its space, when getArea
		// returns null or empty, and shown otherwise.
		holder.areaTagView.setVisibility(TextUtils.isEmpty(shop.getArea())?View.INVISIBLE: View.VISIBLE);
		holder.descTxtv.setText(shop.desc);
		ImageLoader.getInstance().displayImage(shop.img, holder.imgv,ImageOptions.smallSquareOptions);
		
	}

	public class FollowedShopViewHolder {
		public FollowedShopViewHolder(View v) {
			imgv = (ImageView) v.findViewById(R.id.shop_img_imgv);
			nameTxtv = (TextView) v.findViewById(R.id.shop_name_txtv);
			descTxtv = (TextView) v.findViewById(R.id.shop_short_desc_txtv);
			areaTxtv = (TextView) v.findViewById(R.id.shop_area_txtv);
			areaTagView = v.findViewById(R.id.shop_area_tag_view);
		}

		ImageView imgv;
		TextView nameTxtv;
		TextView descTxtv;
		TextView areaTxtv;
		View areaTagView;

		public Shop.FollowedShop item;
	}
}
