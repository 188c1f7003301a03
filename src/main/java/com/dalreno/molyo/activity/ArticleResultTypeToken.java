/*
 * Gson type token that carries the generic type MolyoResult<Article> at runtime, so
 * ArticleResultCallback can deserialize into it despite erasure; it also holds the callback that
 * created it.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Article;
import com.dalreno.molyo.bean.MolyoResult;

class ArticleResultTypeToken extends TypeToken<MolyoResult<Article>> {
	final ArticleResultCallback callback;

	ArticleResultTypeToken(ArticleResultCallback resultCallback) {
		this.callback = resultCallback;
	}
}
