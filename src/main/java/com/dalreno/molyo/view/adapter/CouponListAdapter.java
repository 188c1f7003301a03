/*
 * Renders Coupon entries as list rows. Each bind reads the coupon for its position and shows an
 * overlay only for expired coupons. It then sets the fee text and rebuilds the tip lines from the
 * coupon's descArr inside the holder's LinearLayout.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other.Coupon;
import com.dalreno.molyo.bean.Other.Coupon.CouponState;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

public class CouponListAdapter extends BaseListAdapter<CouponListAdapter.ViewHolder> {

	public CouponListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View createItemView(int position) {
		View v = getLayoutInflater().inflate(R.layout.layout_coupon_list_item2, null);
		return v;
	}

	@Override
	public ViewHolder createViewHolder(int position, View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {
		// The cast assumes every list entry is a Coupon; an entry of another type fails here with
		// a ClassCastException.
		final Coupon item = (Coupon) getItem(position);
		
		CouponState couponState = item.getCouponState();
		// Set on every bind, so a reused row never keeps the last coupon's overlay.
		if (couponState == CouponState.expired)
			holder.expired_fg_view.setVisibility(View.VISIBLE);
		else
			holder.expired_fg_view.setVisibility(View.GONE);
		
		holder.coupon_fee_txtv.setText(item.couFee);
		bindTips(holder.tips_container_view, item.descArr);
	}
	
	/**
	 * Clears the container first so tips from a coupon shown earlier in this row never remain. A
	 * null array leaves the container empty. Each string gets one inflated tip view, so two tips
	 * give two children.
	 */
	private void bindTips(LinearLayout container, String[] tips){
		container.removeAllViews();
		
		if (tips == null)
			return;
		
		for (String tip : tips) {
			View v = getLayoutInflater().inflate(R.layout.layout_coupon_list_item_tip_txtv, null);
			TextView tv = ButterKnife.findById(v, R.id.txtv);
			tv.setText(tip);
			container.addView(v);
		}
	}

	/**
	 * As an inner, non-static class, each holder keeps a reference to its adapter.
	 */
	public class ViewHolder extends BaseViewHolder<Coupon> {
		
		@InjectView(R.id.coupon_fee_txtv)
		TextView coupon_fee_txtv;

		@InjectView(R.id.expired_fg_view)
		View expired_fg_view;

		@InjectView(R.id.tips_container_view)
		LinearLayout tips_container_view;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

}
