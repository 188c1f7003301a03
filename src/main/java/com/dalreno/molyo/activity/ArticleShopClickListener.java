/*
 * Opens the detail screen of the article's shop using article.shop.id; the article must have a
 * non-null shop when clicked, or the click throws.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Article;
import com.dalreno.molyo.util.AppHelper;

class ArticleShopClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;
	final Article article;

	ArticleShopClickListener(ArticleDetailActivity activity,
			Article article) {
		super();
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		AppHelper.startShopDetailById(activity.getContext(), article.shop.id);
	}

}
