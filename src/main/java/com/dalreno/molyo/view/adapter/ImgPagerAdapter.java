/*
 * Supplies ViewPager pages, one per URL, each showing an image with a progress bar.
 * instantiateItem builds a page, adds it to the container and returns the view itself as the page
 * key. That is why isViewFromObject compares by identity and destroyItem only removes that view.
 * Every image gets the same click listener passed at construction.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;

public class ImgPagerAdapter extends PagerAdapter {
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		return createPage(container, position);

	}

	String[] urls;
	Context context;
	View.OnClickListener clickListener;
	LayoutInflater inflater;

	public ImgPagerAdapter(Context context, String[] urls, View.OnClickListener listener) {
		this.urls = urls;
		this.context = context;
		this.clickListener = listener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null array gives zero pages rather than a NullPointerException.
		return urls == null ? 0 : urls.length;
	}

	public View createPage(ViewGroup parent, int position) {
		View v = inflater.inflate(R.layout.layout_detail_activity_viewpager_item, null);

		ImageView imgv = (ImageView) v.findViewById(R.id.imgv);
		ProgressBar progress = (ProgressBar) v.findViewById(R.id.network_imgv_progressbar);
		imgv.setOnClickListener(clickListener);

		String url = urls[position];
		// Only entries starting with "http" are loaded; any other entry leaves the page with an
		// empty image.
		if(url.startsWith("http"))
			AppHelper.displayImage2(url, imgv, ImageOptions.bigHorizontalOptions, progress);
		// PagerAdapter requires the page to be added to the container here; it fills the pager's
		// width and wraps its height.
		parent.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		container.removeView(v);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0 == arg1;
	}

}
