/*
 * Lists every search channel for the current city, with each row showing the channel's image, its
 * name and a grid of its categories. handleIntent creates the adapter empty, attaches it to the
 * list and fills it from SearchTypeModelProvider. Each category cell carries a CategoryPair tag,
 * so one grid click listener can recover both the channel and the category. onCategoryClicked then
 * starts a search for that pair.
 */
package com.dalreno.molyo.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.model.SearchTypeModel;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AllCategoryListActivity extends BaseActivity {
	ListView listView;
	ChannelAdapter channelAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_category);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void handleIntent(Intent intent) {
		// The adapter starts with null data and is filled by loadCategories straight after;
		// initViews must run first so that listView is set.
		channelAdapter = new ChannelAdapter(AllCategoryListActivity.this, null);
		listView.setAdapter(channelAdapter);
		loadCategories();
	}

	private void loadCategories() {
		// The search model is keyed by the current city's id, and its channels list becomes the
		// adapter data.
		SearchTypeModel searchTypeModel = SearchTypeModelProvider.getSearchType(AppHelper.getCurrentCity(getContext()).id);
		channelAdapter.setItems(searchTypeModel.channels);
	}

	/**
	 * 栏目可点击
	 * @param categoryPair
	 */
	protected void onCategoryClicked(CategoryPair categoryPair) {
		// A null pair is ignored; otherwise the search starts with the channel_and_category type
		// plus the channel id, the category id and the category name.
		if (categoryPair != null) {
			AppHelper.startSearchByChannel(getContext(), "channel_and_category", categoryPair.channel.id, categoryPair.category.id, categoryPair.category.name);
		}
	}

	/**
	 * Pairs a category with the channel it belongs to, because a category on its own does not
	 * carry its channel.
	 */
	class CategoryPair {
		CategoryScene.SearchChannel channel;
		CategoryScene.SearchCategory category;

		CategoryPair(CategoryScene.SearchChannel channel, CategoryScene.SearchCategory category) {
			this.channel = channel;
			this.category = category;
		}
	}

	/**
	 * 频道栏目数据适配器
	 */
	class ChannelAdapter extends BaseListAdapter<CategoryScene.SearchChannel> {
		/**
		 * A single listener is created per adapter and set on every row's grid.
		 */
		AdapterView.OnItemClickListener categoryClickListener = new CategoryItemClickListener(this);
		final AllCategoryListActivity activity = AllCategoryListActivity.this;

		public ChannelAdapter(Context context, List<CategoryScene.SearchChannel> data) {
			super(context, data);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			// 使用自定义的Item布局
			View item = getLayoutInflater().inflate(R.layout.layout_allcategorylist_channel_item, null);
			TextView titleTxtv = (TextView) item.findViewById(R.id.channel_txtv);
			ImageView imgv = (ImageView) item.findViewById(R.id.channel_imgv);
			GridView gridView = (GridView) item.findViewById(R.id.category_gridview);
			final CategoryScene.SearchChannel channel = getItem(position);

			// The channel image loads through Universal Image Loader with the small square
			// options.
			ImageLoader.getInstance().displayImage(channel.img, imgv, ImageOptions.smallSquareOptions);

			titleTxtv.setText(channel.name);
			// Each row gets a fresh CategoryAdapter over the channel's categorys list, and the
			// channel is passed so that every cell can tag itself.
			CategoryAdapter categoryAdapter = new CategoryAdapter(AllCategoryListActivity.this.getContext(), channel.categorys, channel);
			gridView.setAdapter(categoryAdapter);
			gridView.setOnItemClickListener(categoryClickListener);

			return item;
		}
	}



	class CategoryAdapter extends BaseListAdapter<CategoryScene.SearchCategory> {
		CategoryScene.SearchChannel channel;

		public CategoryAdapter(Context context, List<CategoryScene.SearchCategory> list, CategoryScene.SearchChannel channel) {
			super(context, list);
			this.channel = channel;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			View item = getLayoutInflater().inflate(R.layout.layout_allcategorylist_category_item, null);
			TextView titleTxtv = (TextView) item.findViewById(R.id.category_txtv);
			CategoryScene.SearchCategory category = getItem(position);
			titleTxtv.setText(category.name);
			// The tag links this cell to both its category and its parent channel.
			item.setTag(new CategoryPair(channel, category));
			return item;
		}
	}
}
