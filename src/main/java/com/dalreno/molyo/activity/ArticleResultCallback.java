/*
 * Network result callback that parses the article detail JSON into a MolyoResult<Article> and
 * hands its body to ArticleDetailActivity.bindArticle in onResult; isInvalid decides which results
 * count as unusable.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Article;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;

// 设置专辑详情回调
class ArticleResultCallback extends BaseNetWorkActivity.ResultCallback<Article> {

	final ArticleDetailActivity activity;

	ArticleResultCallback(ArticleDetailActivity activity) {
		// ResultCallback is an inner class of BaseNetWorkActivity, so its constructor needs the
		// activity as its enclosing instance.
		activity.super();
		this.activity = activity;
	}

	@Override
	public MolyoResult<Article> request(String source) {
		return ApiClient.gson.fromJson(source,
				new ArticleResultTypeToken(this).getType());
	}

	@Override
	public void onServerError(String result) {
		// Whatever message the server sends is replaced with the article_not_exists string before
		// the base handling runs.
		super.onServerError(activity.getString(R.string.article_not_exists));
	}
	
	

	@Override
	public void onResult(MolyoResult<Article> t) {
		activity.bindArticle(t.body);
	}

	@Override
	public boolean isInvalid(MolyoResult<Article> t) {
		// An article that is present but reports isEmpty() also counts as invalid.
		return (t == null || !t.isSuccess() || t.body == null || t.body
				.isEmpty());
	}

}
