/*
 * A RelativeLayout that shows one membership card. bindCard looks up the child views, loads the
 * category background and the logo images, colours and fills the texts, and sets up the star
 * progress bar. The bar stays invisible until the background image reports a completed load, so it
 * never shows over an empty card. The children must already be inflated before bindCard runs,
 * because the view lookup happens there.
 */
package com.dalreno.molyo.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MemberCardFullView extends RelativeLayout {

	@InjectView(R.id.star_progress_view) CustomizedProgressBar star_progress_view;
	@InjectView(R.id.card_name_txtv) TextView card_name_txtv;
	@InjectView(R.id.card_category_txtv) TextView card_category_txtv;
	@InjectView(R.id.card_bg_imgv) ImageView card_bg_imgv;
	@InjectView(R.id.card_logo_imgv) ImageView card_logo_imgv;
	@InjectView(R.id.card_desc_txtv) TextView card_desc_txtv;
	
	public MemberCardFullView(Context context) {
		super(context);
		init();
	}

	public MemberCardFullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public MemberCardFullView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	/**
	 * The constructors call this, but it does nothing; all setup happens in bindCard.
	 */
	public void init() {
		
	}
	
	public void bindCard(Other.MembershipCard card) {
		// The lookup runs again on each call. card must be non-null, because its fields are read
		// below.
		ButterKnife.inject(this, this);
		
		star_progress_view.setVisibility(View.INVISIBLE);
		//背景图
		DisplayUtils.loadCardBackground(getContext(), card_bg_imgv, card.category, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				star_progress_view.setVisibility(View.VISIBLE);
			}
		});
		
		//星星进度条
		DisplayUtils.setupStarProgress(getContext(), card.category, star_progress_view);
		
		//卡等级价名
		DisplayUtils.setCardColors(getContext(), card.category, card_category_txtv, card_name_txtv);
		
		//卡logo
		ImageLoader.getInstance().displayImage(card.logo, card_logo_imgv, ImageOptions.smallSquareOptions);
		
		//描述
		if(null!=card.category && card.category.isLast)	{//最高级隐藏描述
			// When category is null the description stays visible.
			card_desc_txtv.setVisibility(View.INVISIBLE);
		}else	{
			card_desc_txtv.setVisibility(View.VISIBLE);
		}
		card_desc_txtv.setText(card.desc);
		card_name_txtv.setText(card.name);
		// setCardColors only colours the two texts; they are set here.
		card_category_txtv.setText(null != card.category ? card.category.name : null);
		// The percent and the label both come from the card's own star progress getters, and they
		// are set even while the bar is still hidden.
		star_progress_view.setPercent(card.getStarProgressFloat());
		star_progress_view.setTextProgress(card.getStarProgressStr());
	}
	

}
