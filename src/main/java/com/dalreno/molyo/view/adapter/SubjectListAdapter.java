/*
 * Shows subject entries as rows inflated from layout_home_subject_item. Unlike the shop adapter,
 * the binding lives in the holder. bindViewHolder casts the holder, and bindSubject passes the
 * position to ViewHolder.bindItem. bindItem reads the item through the enclosing adapter's getItem
 * and fills in the title, subtitle, image and tag.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

public class SubjectListAdapter extends BaseListAdapter {

	public SubjectListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View createItemView(int position) {
		return getInflater().inflate(R.layout.layout_home_subject_item, null);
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
		bindSubject((ViewHolder) vh, position);
	}
		
	public void bindSubject(ViewHolder holder, int position) {		
		holder.bindItem(position);
	}
	
	/**
	 * Non-static, so bindItem can call the outer adapter's getItem. Its view fields are set by
	 * ButterKnife.inject in the constructor.
	 */
	public class ViewHolder {
		public Collection.CollectionSubject subject;
		@InjectView(R.id.imgv)
		ImageView imgv;
		@InjectView(R.id.subject_title_txtv)
		TextView subject_title_txtv;
		@InjectView(R.id.subject_subtitle_txtv)
		TextView subject_subtitle_txtv;
		@InjectView(R.id.new_flag_imgv)
		ImageView new_flag_imgv;
		@InjectView(R.id.network_imgv_progressbar)
		ProgressBar progressBar;
		@InjectView(R.id.subject_tag_container)
		View subject_tag_container;
		@InjectView(R.id.subject_tag_txtv)
		TextView subject_tag_txtv;
		
		public ViewHolder(View root) {
			ButterKnife.inject(this, root);
		}
		
		public void bindItem(int position) {
			// Every item must be a Collection.CollectionSubject or the cast throws. The subject
			// stays on the holder after binding.
			subject = (Collection.CollectionSubject) getItem(position);
			subject_title_txtv.setText(subject.title);
			subject_subtitle_txtv.setText(subject.subTitle);
			String img = subject.img;
			// The image is loaded with bigHorizontalOptions, and the progress bar is passed along
			// with the target view.
			AppHelper.displayImageWithProgress(img, imgv, ImageOptions.bigHorizontalOptions, progressBar);
			// The container is switched both ways because reused rows keep their last visibility.
			// For a null or empty tag it is hidden, and the old tag text stays in place but is not
			// shown.
			if (!TextUtils.isEmpty(subject.tag)) {
				subject_tag_container.setVisibility(View.VISIBLE);
				subject_tag_txtv.setText(subject.tag);
			} else {
				subject_tag_container.setVisibility(View.GONE);
			}
		}
	}

}
