/*
 * Binds Collection.CollectionSubject items to rows showing an image, a "new" flag and a loading
 * progress bar. Row views are injected into the holder through ButterKnife. Binding is left to the
 * holder, which reads the item from the enclosing adapter, stores it and tags the image view with
 * itself. Code that reads that tag can then get the holder and its subject.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

/**
 * 首页参与话题栏  listview的adapter
 *
 */
public class CollectionsSubjectListAdapter extends BaseListAdapter2<CollectionsSubjectListAdapter.ViewHolder> {

	public CollectionsSubjectListAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(int position) {
		return getLayoutInflater().inflate(R.layout.layout_home_subject_item, null);
	}

	@Override
	public ViewHolder createViewHolder(int position, View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {
		holder.bind(position);
	}

	/**
	 * Inner, not static, so bind can call the adapter's getItem; the injected fields must not be
	 * private for ButterKnife to set them.
	 */
	public class ViewHolder {

		@InjectView(R.id.imgv)
		ImageView imgv;
		@InjectView(R.id.new_flag_imgv)
		ImageView new_flag_imgv;
		@InjectView(R.id.network_imgv_progressbar)
		ProgressBar progressBar;
		
		public Collection.CollectionSubject subject;

		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}

		public void bind(int position) {
			Collection.CollectionSubject bean = (Collection.CollectionSubject) getItem(position);
			subject=bean;
			imgv.setTag(this);
			// INVISIBLE keeps the flag's space when the subject is not new, and setting it on
			// every bind clears state left by an earlier item.
			new_flag_imgv.setVisibility(bean.isNew?View.VISIBLE:View.INVISIBLE);
			AppHelper.displayImage2(bean.img, imgv, ImageOptions.bigHorizontalOptions, progressBar);
		}
		
		
	}
}
