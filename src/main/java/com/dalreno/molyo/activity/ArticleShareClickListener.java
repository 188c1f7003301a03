/*
 * Shares an article: on click it builds a share link of type article for the article id and passes
 * it to AppHelper.shareContent, together with the article's title, its descr text as subtitle and
 * its img as cover URL.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Article;
import com.dalreno.molyo.util.AppHelper;

class ArticleShareClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;
	final Article article;

	ArticleShareClickListener(ArticleDetailActivity activity,
			Article article) {
		super();
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		String title = article.title;
		String subTitle = article.descr;
		String coverUrl = article.img;
		String url = AppHelper.buildShareUrl(AppHelper.LinkType.article, article.id);
		AppHelper.shareContent(activity.getContext(), title, subTitle, coverUrl, url);
	}

}
