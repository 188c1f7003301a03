/*
 * A payment method picker. populatePayments inflates one row per option into payments_container,
 * puts a divider between rows, and records each row in itemViews with a ViewHolder as its tag.
 * Tapping a row calls setSelection, which stores the choice and shows the checked icon on the
 * matching row and the unchecked icon on every other row. setEnabled switches row clicks and a
 * mask view together, and getSelectedPayment reports the current choice. The layout that holds
 * payments_container and mask_view must already be a child of this view before these methods run.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other.PaymentEnum;
import com.dalreno.molyo.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择列表view
 */
public class PaymentsView extends RelativeLayout {
	
	/**
	 * This value survives repopulation, because populatePayments reapplies whatever is stored here
	 * once the rows exist.
	 */
	PaymentEnum selectedPayment = PaymentEnum.weixin;  //默认微信

	/**
	 * These are the rows that setSelection and setEnabled walk; populatePayments appends each new
	 * row here.
	 */
	List<View> itemViews = new ArrayList<View>();

	
	public static class PaymentOption	{
		public PaymentEnum paymentType;
		public int iconRes;
		public String title;
		public String subtitle;
		public PaymentOption(PaymentEnum paymentType, int iconRes,
				String title, String subtitle) {
			this.paymentType = paymentType;
			this.iconRes = iconRes;
			this.title = title;
			this.subtitle = subtitle;
		}
	}
	
	public PaymentsView(Context context) {
		super(context);
		init();
	}

	public PaymentsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PaymentsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {

	}
	
	public void populatePayments() {
		final Context context = getContext();
		LinearLayout payments_container = ButterKnife.findById(this, R.id.payments_container);
		payments_container.removeAllViews();	
		
		List<PaymentOption> options = new ArrayList<PaymentOption>();
		
		options.add(new PaymentOption(PaymentEnum.weixin, R.drawable.pay_logo_wxpay, "微信支付", ""));
		options.add(new PaymentOption(PaymentEnum.alipay, R.drawable.pay_logo_alipay, "支付宝支付", ""));
		
		for(int i=0;i<options.size();i++)	{
			final PaymentOption option = options.get(i);
			// The row is inflated without a parent, so its layout params are supplied in addView
			// below.
			View layout = LayoutInflater.from(context).inflate(R.layout.layout_payment_item, null);
			final ViewHolder holder = new ViewHolder(layout);
			holder.paymentType = option.paymentType;
			layout.setTag(holder);
			
			holder.logo_imgv.setImageResource(option.iconRes);
			holder.pay_title_txtv.setText(option.title);
			holder.pay_subtitle_txtv.setText(option.subtitle);
			// Both options here pass an empty subtitle, so the subtitle is hidden on each row.
			if(TextUtils.isEmpty(option.subtitle))	{
				holder.pay_subtitle_txtv.setVisibility(View.GONE);
			}else	{
				holder.pay_subtitle_txtv.setVisibility(View.VISIBLE);
			}
			//点击选中
			layout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setSelection(option.paymentType);
				}
			});
			
			itemViews.add(layout);
			
			
			payments_container.addView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// Dividers go only between rows: with two options, a single 1dp divider follows the
			// first row.
			if(i<options.size()-1)	{
				//线
				View divider = new View(context);
				divider.setBackgroundColor(context.getResources().getColor(R.color.grey_divider));
				payments_container.addView(divider, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 1)));
			}
		}
		
		setSelection(selectedPayment);  //选中设置
	}
	
	/**
	 * A null payment is ignored, leaving the current selection and icons unchanged.
	 */
	public void setSelection(PaymentEnum payment) {
		if(null!=payment){
			selectedPayment = payment;
		
			for(View itemView : this.itemViews) {
				// Rows without a holder or a payment type are skipped.
				ViewHolder holder = (ViewHolder) itemView.getTag();
				if(null!=holder && null!=holder.paymentType)	{
					if(holder.paymentType == this.selectedPayment)	{
						holder.checked_imgv.setVisibility(View.VISIBLE);
						holder.unchecked_imgv.setVisibility(View.GONE);
					}else	{
						holder.checked_imgv.setVisibility(View.GONE);
						holder.unchecked_imgv.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	  
	}
	
	
	/**
	 * mask_view is looked up on each call and must exist, or the visibility calls throw.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		View mask = this.findViewById(R.id.mask_view);
		if(enabled)	{
			for(View item : itemViews)	{
				item.setClickable(true);
			}
			mask.setVisibility(View.GONE);
		}else	{
			for(View item : itemViews)	{
				item.setClickable(false);
			}
			mask.setVisibility(View.VISIBLE);
		}
	}
	
	public PaymentEnum getSelectedPayment() {
		return selectedPayment;
	}

	
	
	/**
	 * Holds one row's views plus the payment that row stands for. Injection happens in the
	 * constructor, so the row must contain all five ids.
	 */
	class ViewHolder {
		public PaymentEnum paymentType;
		@InjectView(R.id.pay_logo_imgv) ImageView logo_imgv;
		@InjectView(R.id.pay_title_txtv) TextView pay_title_txtv;
		@InjectView(R.id.pay_subtitle_txtv) TextView pay_subtitle_txtv;
		@InjectView(R.id.unchecked_imgv) ImageView unchecked_imgv;
		@InjectView(R.id.checked_imgv) ImageView checked_imgv;
		
		ViewHolder(View itemView) {
			ButterKnife.inject(this, itemView);
		}
	}
	

}
