/*
 * Displays ProductItem entries as product rows showing stock, price, area, tag and image. The
 * adapter inflates the row layout and builds a ViewHolder, then hands each bind to the holder's
 * bindPosition. bindPosition fetches the item through the enclosing adapter, stores it on the
 * holder and sets the row's views from it.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other.ProductItem;
import com.dalreno.molyo.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.CustomizedImageView;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter<ProductListAdapter.ViewHolder> {

	public ProductListAdapter(Context ctx) {
		super(ctx);
	}

	/**
	 * listData is a raw List, so nothing here checks that its entries are ProductItem;
	 * bindPosition casts them.
	 */
	public ProductListAdapter(Context ctx, List listData) {
		super(ctx, listData);
	}

	@Override
	public View createItemView(int position) {
		View v = getLayoutInflater().inflate(R.layout.layout_product_item, null);
		return v;
	}

	@Override
	public ViewHolder createViewHolder(int position, View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {
		holder.bindPosition(position);
	}

	public class ViewHolder extends BaseViewHolder<ProductItem> {

		@InjectView(R.id.sold_out_view)
		View sold_out_view;

		@InjectView(R.id.price_view)
		View price_view;

		@InjectView(R.id.original_price_txtv)
		TextView original_price_txtv;

		@InjectView(R.id.price_txtv)
		TextView price_txtv;

		@InjectView(R.id.productAreaTxtv)
		TextView productAreaTxtv;

		@InjectView(R.id.product_title_txtv)
		TextView productTitleTxtv;

		@InjectView(R.id.product_tag_container)
		View product_tag_container;
		
		@InjectView(R.id.product_tag_txtv)
		TextView product_tag_txtv;

		@InjectView(R.id.imgv)
		CustomizedImageView imgv;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}

		public void bindPosition(int position) {
			ProductItem item = (ProductItem) ProductListAdapter.this.getItem(position);
			this.item = item;
			// A restNum of zero or below counts as sold out, which hides the price block and shows
			// the sold-out view. For example, a restNum of 3 shows the price.
			if (item.restNum <= 0) {
				price_view.setVisibility(View.GONE);
				sold_out_view.setVisibility(View.VISIBLE);
			}else{
				price_view.setVisibility(View.VISIBLE);
				sold_out_view.setVisibility(View.GONE);
			}
			
			price_txtv.setText(DisplayUtils.formatPrice(item.cost) + "/" + item.unitQuantity);
			// No old price is shown when originalCost is empty or equals cost. cost must be
			// non-null because equals is called on it. Otherwise the old price is shown struck
			// through.
			if (item.cost.equals(item.originalCost) || TextUtils.isEmpty(item.originalCost)) {
				original_price_txtv.setText("");
			} else {
				original_price_txtv.setText(DisplayUtils.formatPrice(item.originalCost));
				original_price_txtv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
			// With a livecircle the area reads as district, comma, livecircle, so "A" and "B" give
			// "A, B"; without one it is the district alone.
			if (!TextUtils.isEmpty(item.livecircle))
				productAreaTxtv.setText(item.district + ", " + item.livecircle);
			else
				productAreaTxtv.setText(item.district);
			
			productTitleTxtv.setText(item.title);
			product_tag_txtv.setText(item.tag);
			// The tag block is hidden when the tag is null or empty.
			product_tag_container.setVisibility(TextUtils.isEmpty(item.tag) ? View.GONE : View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.img, imgv, ImageOptions.bigHorizontalOptions);
		}
	}

}
