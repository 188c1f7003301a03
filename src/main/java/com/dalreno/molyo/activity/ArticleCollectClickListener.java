/*
 * On click, a logged-in user triggers activity.shareArticle with the activity's collectClickView,
 * the article id and the opposite of article.isCollect; anyone else is sent to the login screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Article;
import com.dalreno.molyo.util.AppHelper;

// 收藏或取消收藏专辑
class ArticleCollectClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;
	final Article article;

	ArticleCollectClickListener(ArticleDetailActivity activity,
			Article article) {
		super();
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(activity.getContext())) {// 已经登录就发请求
			// Negating isCollect sends false for an article that is already collected and true for
			// one that is not.
			this.activity.shareArticle(this.activity.collectClickView, this.article.id,
					!this.article.isCollect);
		} else {// 跳转到登陆界面
			AppHelper.startLoginActivity(activity.getContext());
		}
	}

}
