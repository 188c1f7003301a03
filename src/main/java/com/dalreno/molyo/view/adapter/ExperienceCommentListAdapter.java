/*
 * Shows the comments of an Experience, taken from a list given at construction. Each row has an
 * avatar, user name, relative time and text. When a comment answers another user, its text gets a
 * reply prefix with that user's name. An optional click listener from the caller is attached to
 * the avatar, and the row's holder goes in the tag so the listener can read the comment.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 环友圈详情的评论列表adapter
 * 
 */
public class ExperienceCommentListAdapter extends BaseListAdapter2<ExperienceCommentListAdapter.ExperienceCommentViewHolder> {
	
	View.OnClickListener clickListener;
	
	public ExperienceCommentListAdapter(Context context, List<Experience.ExperienceComment> dataList,View.OnClickListener listener) {
		super(context, dataList);
		clickListener=listener;
	}

	/**
	 * Always reports non-empty, so an AdapterView never switches to its empty view, even with no
	 * comments.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public View createItemView(int position) {
		return getLayoutInflater().inflate(R.layout.layout_experience_comment_item, null);
	}

	@Override
	public ExperienceCommentViewHolder createViewHolder(int position, View convertView) {
		return new ExperienceCommentViewHolder(convertView);
	}

	@Override
	public void bindViewHolder(ExperienceCommentViewHolder holder, int position) {
		Experience.ExperienceComment item = (Experience.ExperienceComment) getItem(position);
		holder.item=item;
		
		holder.usernameTxtv.setText(item.userName);
		holder.replyTimeTxtv.setText(AppHelper.formatRelativeTime(item.createTime));

		// A null or empty beReplyUserId marks a top-level comment. Otherwise, for example, desc
		// "nice" replying to "userB" shows as the reply label followed by "userB : nice".
		if (TextUtils.isEmpty(item.beReplyUserId)) {
			holder.replyContentTxtv.setText(item.desc);
		} else {
			holder.replyContentTxtv.setText("回复 "+item.beReplyUserName+" : "+item.desc);
		}

		// With no listener the avatar gets neither tag nor click handler; the listener is fixed at
		// construction, so every row is handled alike.
		if(clickListener!=null){
			holder.avatarImgv.setTag(holder);
			holder.avatarImgv.setOnClickListener(clickListener);
		}
		ImageLoader.getInstance().displayImage(item.userImg, holder.avatarImgv, ImageOptions.avatarOptions);
	}

	/**
	 * Static, unlike the other holders here, since it needs nothing from the adapter.
	 */
	public static class ExperienceCommentViewHolder {
		
		public Experience.ExperienceComment item;
		
		public ExperienceCommentViewHolder(View v) {
			avatarImgv = (ImageView) v.findViewById(R.id.user_avatar_imgv);
			usernameTxtv = (TextView) v.findViewById(R.id.username_txtv);
			replyTimeTxtv = (TextView) v.findViewById(R.id.reply_time_txtv);
			replyContentTxtv = (TextView) v.findViewById(R.id.reply_content_txtv);
		}

		ImageView avatarImgv;
		TextView usernameTxtv;
		TextView replyTimeTxtv;
		TextView replyContentTxtv;
	}

}
