/*
 * Shows a list of Active entries, one row per entry, each inflated from one layout. Its views are
 * looked up once into an ActiveViewHolder and refilled on every bind. The base class calls
 * createItemView and createViewHolder for new rows, and bindViewHolder for each shown position.
 * Binding stores the item on the holder and tags the click target with that holder, so one shared
 * ActiveClickListener can tell which activity was tapped.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActiveListAdapter extends BaseListAdapter2<ActiveListAdapter.ActiveViewHolder> {

	public ActiveListAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(int position) {
		return getLayoutInflater().inflate(R.layout.layout_shop_active_complex_item2, null);
	}

	@Override
	public ActiveViewHolder createViewHolder(int position, View convertView) {
		return new ActiveViewHolder(convertView);
	}

	@Override
	public void bindViewHolder(ActiveViewHolder holder, int position) {
		Active act = (Active) getItem(position);
		
		holder.item = act;

		ImageLoader.getInstance().displayImage(act.img, holder.imgv,ImageOptions.bigVerticalOptions);

		holder.titleTxtv.setText(act.title);
		holder.timeTxtv.setText(act.dateTimeParse);
		holder.addressTxtv.setText(act.address);
		// Both branches set the marker, so a holder bound earlier to an expired item does not keep
		// showing it. INVISIBLE keeps the marker's space, so rows are laid out the same either
		// way.
		if (act.isExpired())
			holder.expiredView.setVisibility(View.VISIBLE);
		else
			holder.expiredView.setVisibility(View.INVISIBLE);
		holder.typeTxtv.setText(act.type);
		holder.clickView.setTag(holder);
		holder.clickView.setOnClickListener(clickListener);
	}

	/**
	 * One listener serves every row; it depends on bindViewHolder having tagged clickView with its
	 * holder.
	 */
	View.OnClickListener clickListener = new ActiveClickListener(this);

	public class ActiveViewHolder {

		public ActiveViewHolder(View v) {
			imgv = (ImageView) v.findViewById(R.id.imgv);

			titleTxtv = (TextView) v.findViewById(R.id.activeTitleTxtv);
			timeTxtv = (TextView) v.findViewById(R.id.timeTxtv);
			addressTxtv = (TextView) v.findViewById(R.id.addressTxtv);
			typeTxtv = (TextView) v.findViewById(R.id.typeTxtv);
			expiredView = v.findViewById(R.id.active_expired_view);
			clickView = v.findViewById(R.id.active_click_view);
		}

		private ImageView imgv;
		private TextView titleTxtv;
		private TextView timeTxtv;
		private TextView addressTxtv;
		private TextView typeTxtv;
		View expiredView;
		private View clickView;
		Active item;
	}

}
