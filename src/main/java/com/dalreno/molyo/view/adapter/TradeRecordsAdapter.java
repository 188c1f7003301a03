/*
 * Lists trade records as rows of layout_trade_record_simple, like TradeRecords2Adapter but with an
 * extra discount line. The holder extends BaseViewHolder typed to Other.TradeRecord. bindRecord
 * reads the record from holder.item rather than from the position and writes the name, time and
 * fees. It then computes the discount with BigDecimal and sets the status label and colour and the
 * optional month block.
 */
package com.dalreno.molyo.view.adapter;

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

import java.math.BigDecimal;

public class TradeRecordsAdapter extends BaseListAdapter {

	protected TradeRecordsAdapter() {
		super(null);
	}

	@Override
	public View createItemView(int position) {
		return getInflater().inflate(R.layout.layout_trade_record_simple, null);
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
	 * holder.item must be set to this row's record before the call, since position is ignored.
	 */
	public void bindRecord(ViewHolder holder, int position) {
		holder.showname_txtv.setText(holder.item.shopName);
		holder.date_txtv.setText(holder.item.tradeTime);
		holder.tradefee_txtv.setText("¥" + holder.item.tradeFee);
		holder.totalfee_txtv.setText("¥" + holder.item.totalFee);
		// Discount is the total minus what was actually paid
		BigDecimal tradefee = new BigDecimal(holder.item.tradeFee);
		BigDecimal discount = new BigDecimal(holder.item.totalFee).subtract(tradefee);
		holder.discountfee_txtv.setText("¥" + discount.toPlainString());
		// A status that parseValue does not map gives null. It is shown as a dash, and the null is
		// still passed to getTradeStatusColor.
		Other.TradeStatusEnum tse = Other.TradeStatusEnum.parseValue(holder.item.tradeStatus);
		holder.status_txtv.setText(tse == null ? "-" : tse.readableName);
		holder.status_txtv.setTextColor(DisplayUtils.getTradeStatusColor(getContext(), tse));
		
		String month = holder.item.month;
		// Visibility is set in both branches because reused rows keep whatever the previous record
		// left. An empty month hides the whole block.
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
		@InjectView(R.id.discountfee_txtv)
		public TextView discountfee_txtv;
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
