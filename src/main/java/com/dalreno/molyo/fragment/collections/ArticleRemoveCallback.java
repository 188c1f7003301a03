/*
 * Implements AppHelper's Boolean callback and keeps the article fragment it was created with.
 * onFinish and onSuccess take no action on the outcome.
 */
package com.dalreno.molyo.fragment.collections;

import com.dalreno.molyo.util.AppHelper;

class ArticleRemoveCallback implements AppHelper.Callback<Boolean> {
    final CollectionArticlesFragment fragment;

    ArticleRemoveCallback(CollectionArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Boolean result) {

    }
}
