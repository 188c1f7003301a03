/*
 * Shows a titled grid of images whose URLs arrive as intent extras. onCreate builds the grid and
 * its adapter before reading the intent, because handleIntent writes into the title view and the
 * adapter. The inner adapter inflates one item view per cell and wraps it in a holder. On binding,
 * it passes the cell's URL to Universal Image Loader with the shared big-horizontal display
 * options.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ImgsGridAcitivity extends BaseActivity {
	String type,title;
	String[] urls;
	TextView titleText;
	GridView gridView;
	GridImgAdapter imgAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imgs_grid_acitivity);
		initViews();
		handleIntent(getIntent());
	}
	
	@Override
	public void initViews(){
		titleText = (TextView) findViewById(R.id.toolbar_titleTxtv);
		gridView = (GridView) findViewById(R.id.gridview);
		imgAdapter = new GridImgAdapter(this);
		gridView.setAdapter(imgAdapter);
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
	
	@Override
	public void handleIntent(Intent intent){
		type = intent.getStringExtra("type");
		title = intent.getStringExtra("title");
		// The urls extra must be present, because the loop below iterates the array directly; an
		// empty array leaves the grid empty.
		urls = intent.getStringArrayExtra("urls");
		titleText.setText(title);
		List<String> list = new ArrayList<String>();
		for(String url:urls)list.add(url);
		imgAdapter.addItems(list);
	}

	class  GridImgAdapter extends BaseListAdapter2 {

		@Override
		public void bindViewHolder(Object itemView, int position) {
			ImgViewHolder holder = (ImgViewHolder)itemView;
			bindHolder(holder,position);
		}

		@Override
		public Object createViewHolder(int position, View itemView) {
			return createHolder(position,itemView);
		}

		public GridImgAdapter(Context context) {
			super(context);
		}

		@Override
		public View createItemView(int position) {
			return getInflater().inflate(R.layout.layout_active_img_detail_grid_item, null);
		}
		
		public ImgViewHolder createHolder(int position, View convertView){
			ImgViewHolder holder = new ImgViewHolder(convertView);
			return holder;
		}
		
		/**
		 * The URL is stored on the holder as well as loaded, so the holder records the image its
		 * view was last asked to show.
		 */
		public void bindHolder(final ImgViewHolder holder, int position){
			String url = (String) getItem(position);
			holder.imagePath = url;
			ImageLoader.getInstance().displayImage(url, holder.imageView,ImageOptions.bigHorizontalOptions );
		}

		public class ImgViewHolder {
			ImageView imageView;
			String imagePath;
			public ImgViewHolder(View itemView){
				imageView = (ImageView) itemView.findViewById(R.id.imgv);	
			}
		}
	}

}
