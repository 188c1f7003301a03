/*
 * Lists the Active.JoinedActive entries another user took part in, from a list given at
 * construction. Each row shows the activity's image, its title and an expired marker. Views are
 * looked up once per row in the holder, and each bind stores the item and refills them.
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

import java.util.List;

/**
 * 他人用户的活动参与列表
 * 
 */
public class OtherUserActiveListAdapter extends BaseListAdapter2<OtherUserActiveListAdapter.OtherUserActiveViewHolder> {

	/**
	 * The list is raw-typed; each element must be an Active.JoinedActive, or the cast in
	 * bindViewHolder throws ClassCastException.
	 */
	public OtherUserActiveListAdapter(Context context, List dataList) {
		super(context, dataList);
	}

	@Override
	public View createItemView(int position) {
		return getLayoutInflater().inflate(R.layout.layout_otheruser_active_item, null);
	}

	@Override
	public OtherUserActiveViewHolder createViewHolder(int position, View convertView) {
		return new OtherUserActiveViewHolder(convertView);
	}

	@Override
	public void bindViewHolder(OtherUserActiveViewHolder holder, int position) {
		
		Active.JoinedActive active=(Active.JoinedActive) getItem(position);
		
		holder.item=active;
		holder.nameTxtv.setText(active.title);
		ImageLoader.getInstance().displayImage(active.img, holder.imgv,ImageOptions.bigVerticalOptions);
		// Here the marker is GONE when not expired, so it takes no space, unlike
		// ActiveListAdapter. Both branches run, so a reused holder does not keep a stale marker.
		if(active.isExpired())
			holder.expiredView.setVisibility(View.VISIBLE);
		else
			holder.expiredView.setVisibility(View.GONE);
	}

	public class OtherUserActiveViewHolder {
		
		public Active.JoinedActive item;
		ImageView imgv;
		TextView nameTxtv;
		View expiredView;
		
		public OtherUserActiveViewHolder(View v){
			imgv=(ImageView)v.findViewById(R.id.active_img_imgv);
			nameTxtv=(TextView)v.findViewById(R.id.active_name_txtv);
			expiredView=v.findViewById(R.id.active_expired_view);
		}
	}
}
