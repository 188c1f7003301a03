/*
 * Lists SubjectShop entries as rows with a title, image, description, services and a detail
 * button. Binding copies the shop onto the holder and loads the image with a progress bar through
 * AppHelper. DisplayUtils fills the services container. The detail button carries the shop in its
 * tag, so one shared listener can tell the rows apart.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Subject.SubjectShop;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

import java.util.List;

public class SubjectShopListAdapter extends BaseListAdapter<SubjectShopListAdapter.ViewHolder> {

	public SubjectShopListAdapter(Context ctx) {
		super(ctx);
	}

	public SubjectShopListAdapter(Context ctx, List listData) {
		super(ctx, listData);
	}

	@Override
	public View createItemView(int position) {
		View v = getLayoutInflater().inflate(R.layout.layout_subject_content_item2, null);
		return v;
	}

	@Override
	public ViewHolder createViewHolder(int position, View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {
		// The cast assumes each entry in the raw list is a SubjectShop.
		SubjectShop item = (SubjectShop) getItem(position);
		holder.item = item;

		holder.titleTxtv.setText(item.title);
		AppHelper.displayImageWithProgress(item.img, holder.imgv, ImageOptions.bigHorizontalOptions, holder.progressBar);
		holder.descTxtv.setText(item.descr);
		// The tag and listener are set on every bind, so a reused button always points at the
		// current row's shop.
		holder.detail_btn.setTag(item);
		holder.detail_btn.setOnClickListener(clickListener);

		DisplayUtils.bindShopServices(getContext(), holder.shop_services_container, item.services);
	}

	/**
	 * As an inner class, each holder holds a reference to its adapter.
	 */
	public class ViewHolder extends BaseViewHolder<SubjectShop> {
		@InjectView(R.id.title_txtv)
		TextView titleTxtv;

		@InjectView(R.id.imgv)
		ImageView imgv;

		@InjectView(R.id.desc_txtv)
		TextView descTxtv;

		@InjectView(R.id.network_imgv_progressbar)
		ProgressBar progressBar;

		@InjectView(R.id.shop_services_container)
		LinearLayout shop_services_container;

		@InjectView(R.id.detail_btn)
		View detail_btn;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	// handles taps on the detail button; the button's tag holds the bound SubjectShop
	View.OnClickListener clickListener = new ShopDetailClickListener(this);

}
