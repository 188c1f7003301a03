/*
 * Lists trade records as rows of layout_trade_record_simple2. The holder extends BaseViewHolder
 * typed to Other.TradeRecord and is injected by ButterKnife. bindRecord then takes the record from
 * the holder's item field, not from the position. It writes the shop name, time, fees, a status
 * label and colour, and an optional month line.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

public class TradeRecords2Adapter extends BaseListAdapter {

	public TradeRecords2Adapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View createItemView(int position) {
		return getInflater().inflate(R.layout.layout_trade_record_simple2, null);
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
		bindRecord((ViewHolder) vh, position);
	}
		
	/**
	 * holder.item must already hold this row's record. position is unused, so the record shown is
	 * whatever holder.item refers to when this runs.
	 */
	public void bindRecord(ViewHolder holder, int position) {
		holder.showname_txtv.setText(holder.item.shopName);
		holder.date_txtv.setText(holder.item.tradeTime);
		// Fees are appended to a ¥ sign by plain string concatenation with no formatting, so they
		// appear exactly as their values print.
		holder.tradefee_txtv.setText("¥" + holder.item.tradeFee);
		holder.totalfee_txtv.setText("¥" + holder.item.totalFee);
		
		// A status that parseValue cannot map gives null. The label then shows a dash, and the
		// null is still passed to getTradeStatusColor to choose the colour.
		Other.TradeStatusEnum tse = Other.TradeStatusEnum.parseValue(holder.item.tradeStatus);
		holder.status_txtv.setText(tse == null ? "-" : tse.readableName);
		holder.status_txtv.setTextColor(DisplayUtils.getTradeStatusColor(getContext(), tse));
		
		String month = holder.item.month;
		// The month block is hidden for a null or empty month. When shown, month is the title and
		// monthFee the amount. Both branches set visibility because reused rows keep the previous
		// state.
		if (TextUtils.isEmpty(month)) {
			holder.duration_view.setVisibility(View.GONE);
		} else {
			holder.duration_view.setVisibility(View.VISIBLE);
			holder.duration_title_txtv.setText(holder.item.month);
			holder.duration_fee_txtv.setText("¥" + holder.item.monthFee);
		}
	}
	
	public class ViewHolder extends BaseViewHolder<Other.TradeRecord> {
		@InjectView(R.id.duration_view)
		ViewGroup duration_view;
		@InjectView(R.id.duration_fee_txtv)
		TextView duration_fee_txtv;
		@InjectView(R.id.duration_title_txtv)
		TextView duration_title_txtv;
		@InjectView(R.id.date_txtv)
		public TextView date_txtv;
		@InjectView(R.id.status_txtv)
		public TextView status_txtv;
		@InjectView(R.id.tradefee_txtv)
		public TextView tradefee_txtv;
		@InjectView(R.id.totalfee_txtv)
		public TextView totalfee_txtv;
		@InjectView(R.id.showname_txtv)
		public TextView showname_txtv;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	
}
