/*
 * Lists Shop.FollowerOrJoiner users, each row with an avatar, a name and a follow control. Each
 * bind tags two click targets with the holder and attaches two listeners shared by all rows. One
 * opens the user's page; the other flips the follow state through requestAttention. While a
 * request is out, the pressed view stays disabled. The ShopFansAttendCallback then re-enables it,
 * stores the new state on the item and refreshes the list, which rebinds the follow icons.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商店粉丝列表adapter
 * 
 */
public class ShopFansListAdapter extends BaseListAdapter2<ShopFansListAdapter.ShopFansViewHolder> {

	public ShopFansListAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(int position) {
		return getLayoutInflater().inflate(R.layout.shop_fans_list_item, null);
	}

	@Override
	public ShopFansViewHolder createViewHolder(int position, View convertView) {
		return new ShopFansViewHolder(convertView);
	}

	@Override
	public void bindViewHolder(ShopFansViewHolder holder, int position) {
		Shop.FollowerOrJoiner item = (Shop.FollowerOrJoiner) getItem(position);

		holder.item = item;
		holder.usernameTxtv.setText(item.name);

		final Context context =getContext();
		// The three cases are checked in order. The current user gets neither icon, a followed
		// user gets the "followed" icon, and anyone else gets the "follow" icon. Each case sets
		// both icons, so a reused row shows no stale state.
		if (AppHelper.isCurrentUser(context, item.userId)) {//当前用户
			holder.attendedImgv.setVisibility(View.INVISIBLE);
			holder.attendImgv.setVisibility(View.INVISIBLE);
		} else if (item.isAttention()) {//已经关注
			holder.attendedImgv.setVisibility(View.VISIBLE);
			holder.attendImgv.setVisibility(View.INVISIBLE);
		} else {//非当前用户，未关注
			holder.attendedImgv.setVisibility(View.INVISIBLE);
			holder.attendImgv.setVisibility(View.VISIBLE);
		}
		ImageLoader.getInstance().displayImage(item.img, holder.avatarImgv, ImageOptions.avatarOptions);
		holder.userClickView.setTag(holder);
		holder.userClickView.setOnClickListener(userClickListener);
		
		holder.attendClickView.setTag(holder);
		holder.attendClickView.setOnClickListener(attendClickListener);
	}
	
	/**
	 * Both listeners are shared by every row and find their row through the holder set as the
	 * click view's tag.
	 */
	View.OnClickListener attendClickListener=new ShopFansAttendClickListener(this);
	
	View.OnClickListener userClickListener=new ShopFansUserClickListener(this);

	/**
	 * attend is the wanted new state; the click listener passes the opposite of the current one,
	 * e.g. true for a user not yet followed.
	 */
	final void requestAttention(final View v,final ShopFansViewHolder holder,final boolean attend,
			String userId) {
		// Disabling the view blocks repeated taps until the callback re-enables it in onSuccess or
		// onFinish.
		v.setEnabled(false);
		
		// The callback keeps this view and the holder's current item, so its result applies to the
		// user the request was sent for.
		AppHelper.followUser(getContext(), userId, attend, new ShopFansAttendCallback(this,v,holder));

	}

	public class ShopFansViewHolder {

		public ShopFansViewHolder(View v) {
			avatarImgv = (ImageView) v.findViewById(R.id.avatar_imgv);
			usernameTxtv = (TextView) v.findViewById(R.id.username_txtv);
			attendedImgv = v.findViewById(R.id.attended_imgv);
			attendImgv = v.findViewById(R.id.attend_imgv);
			userClickView = v.findViewById(R.id.user_click_view);
			attendClickView = v.findViewById(R.id.attend_click_view);
		}

		public Shop.FollowerOrJoiner item;

		public ImageView avatarImgv;
		public TextView usernameTxtv;
		public View attendedImgv;
		public View attendImgv;
		public View userClickView;
		public View attendClickView;
	}

}
