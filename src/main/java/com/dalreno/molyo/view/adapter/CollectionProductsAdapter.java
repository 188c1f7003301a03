/*
 * Shows ProductItem entries as collection rows. createItemView inflates the row layout, and
 * createViewHolder wraps it in a ViewHolder whose views ButterKnife injects. bindViewHolder then
 * fills the sale state, price, title and image from the holder's item. The showSaleState flag is
 * fixed at construction and decides whether the sale-state line appears at all.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other.ProductItem;
import com.dalreno.molyo.bean.Other.ProductSaleState;
import com.dalreno.molyo.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

import java.util.List;

public class CollectionProductsAdapter extends BaseListAdapter<CollectionProductsAdapter.ViewHolder> {
	
	/**
	 * Defaults to true, so the one-argument constructor shows the sale state.
	 */
	boolean showSaleState = true;
	
	public CollectionProductsAdapter(Context ctx) {
		super(ctx);
	}

	public CollectionProductsAdapter(Context ctx, List<ProductItem> listData, boolean showSaleState) {
		super(ctx, listData);
		this.showSaleState = showSaleState;
	}

	@Override
	public View createItemView(int position) {
		View v = getLayoutInflater().inflate(R.layout.layout_product_collection_item, null);
		return v;
	}

	@Override
	public ViewHolder createViewHolder(int position, View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {
		if (showSaleState) {
			holder.saleStateTxtv.setVisibility(View.VISIBLE);
			// Data comes from holder.item rather than getItem(position), so this method needs the
			// holder's item already assigned for the row.
			ProductSaleState saleState = holder.item.getSaleState();
			holder.saleStateTxtv.setText(saleState == null ? "" : saleState.readableStr);
			// Only on_sale gets the darker colour. A null state gets empty text and the grey
			// colour. The colour is set on both branches so a reused row does not keep an old one.
			if (saleState != null && saleState == ProductSaleState.on_sale) {
				holder.saleStateTxtv.setTextColor(getContext().getResources().getColor(R.color.content_light_black2));
			}else {
				holder.saleStateTxtv.setTextColor(getContext().getResources().getColor(R.color.content_light_grey3));
			}
		}else {
			holder.saleStateTxtv.setVisibility(View.GONE);
		}

		// The price reads as the formatted cost, a slash, then unitQuantity. For example, a
		// unitQuantity of 500g gives the formatted cost followed by "/500g".
		holder.priceTxtv.setText(DisplayUtils.formatPrice(holder.item.cost) + "/" + holder.item.unitQuantity);
		holder.productTitleTxtv.setText(holder.item.title);
		ImageLoader.getInstance().displayImage(holder.item.img, holder.product_imgv, ImageOptions.bigHorizontalOptions);
	}

	public static class ViewHolder extends BaseViewHolder<ProductItem> {

		@InjectView(R.id.product_imgv)
		ImageView product_imgv;
		
		@InjectView(R.id.price_txtv)
		TextView priceTxtv;
		
		@InjectView(R.id.product_title_txtv)
		TextView productTitleTxtv;
		
		@InjectView(R.id.saleStateTxtv)
		TextView saleStateTxtv;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
		
	}

}
