/*
 * A LinearLayout that shows a card discount block: a title, an optional separator under it, one
 * text row per discount string, and an optional bottom separator. The view does no setup of its
 * own. The nested ViewBuilder collects values through chained setters, and build() applies them
 * either to a newly inflated view or to an existing one. build binds the child views by id, so the
 * layout must contain title_txtv, title_seperator_view, bottom_seperator_view and
 * discount_items_container.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;

import java.util.List;

/**
 * 卡券优惠信息view
 * 
 */
public class CardDiscountInfoView extends LinearLayout {

	public CardDiscountInfoView(Context context) {
		super(context);
	}

	public CardDiscountInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardDiscountInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs after the view's XML children are inflated, which is the point where child lookups
	 * would first succeed.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {

	}

	/**
	 * Inflates with a null root, so the view is not attached and the parent serves only to supply
	 * the context; the cast requires the layout's root element to be this class.
	 */
	public static CardDiscountInfoView inflate2(ViewGroup parent) {

		CardDiscountInfoView view = (CardDiscountInfoView) LayoutInflater.from(parent.getContext()).inflate(
				getLayoutId(), null);
		view.initViews();
		return view;

	}

	public static int getLayoutId() {
		return R.layout.layout_item_card_discount_info;
	}

	/**
	 * Holds both the bound child views and the values to apply, so build() can push values into
	 * views in one pass.
	 */
	public static class ViewBuilder {

		@InjectView(R.id.title_txtv)
		TextView title_txtv;

		@InjectView(R.id.title_seperator_view)
		View title_seperator_view;

		@InjectView(R.id.bottom_seperator_view)
		View bottom_seperator_view;

		@InjectView(R.id.discount_items_container)
		LinearLayout discount_items_container;

		ViewGroup parent;
		Context context;
		CardDiscountInfoView view;

		/**
		 * Builder made this way inflates a fresh view on every build() call.
		 */
		public ViewBuilder(Context context, ViewGroup parent) {
			this.parent = parent;
			this.context = context;
		}

		/**
		 * Builder made this way fills in the given existing view instead of inflating one.
		 */
		public ViewBuilder(Context context, CardDiscountInfoView view) {
			this.view = view;
			this.context = context;
		}

		String title;
		/**
		 * Both separators stay GONE unless their setters are called with true.
		 */
		boolean titleSeparatorVisible = false;
		boolean bottomSeparatorVisible = false;
		
		List<String> discountItems;

		public ViewBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ViewBuilder setTitleSeparatorVisible(boolean visible) {
			this.titleSeparatorVisible = visible;
			return this;
		}
		
		public ViewBuilder setBottomSeparatorVisible(boolean visible) {
			this.bottomSeparatorVisible = visible;
			return this;
		}

		public ViewBuilder setDiscountItems(List<String> discountItems) {
			this.discountItems = discountItems;
			return this;
		}

		public CardDiscountInfoView build() {
			CardDiscountInfoView rootView = null;
			// A parent takes precedence over an existing view, so a builder made with a parent
			// always inflates.
			if (parent != null) {
				rootView = inflate2(parent);
			} else if (view != null) {
				rootView = view;
			}
			// Binding must come before any field use below, since the fields are null until inject
			// fills them from rootView.
			ButterKnife.inject(this, rootView);

			title_txtv.setText(title);
			title_seperator_view.setVisibility(titleSeparatorVisible ? View.VISIBLE : View.GONE);
			// Clearing first lets build() run again on the same view without duplicating rows.
			discount_items_container.removeAllViews();

			View child = null;
			TextView txtv = null;

			// discountItems must be set before build(): a null list throws NullPointerException
			// here, and an empty list leaves the container empty.
			for (String item : discountItems) {
				child = LayoutInflater.from(context).inflate(R.layout.layout_discount_view_child_item,
						null);
				txtv = ButterKnife.findById(child, R.id.txtv);
				txtv.setText(item);
				// Each row is added at its own wrapped size, stacked in the container's
				// orientation.
				discount_items_container.addView(child, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			
			bottom_seperator_view.setVisibility(bottomSeparatorVisible ? View.VISIBLE : View.GONE);

			return rootView;
		}

	}
}
