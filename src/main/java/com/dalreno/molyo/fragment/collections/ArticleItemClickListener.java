/*
 * Opens the article detail screen when a row in the collected-articles list is tapped. It reads
 * the article from the row view's tag and titles the screen with a string resource.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionArticlesFragment fragment;

    ArticleItemClickListener(CollectionArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag must be the ArticleViewHolder set by the adapter. The tapped row is found
        // through this tag, so the position argument is not used.
        CollectionArticlesFragment.ArticleListAdapter.ArticleViewHolder viewHolder = (CollectionArticlesFragment.ArticleListAdapter.ArticleViewHolder) view.getTag();
        AppHelper.startArticleDetail(fragment.getAppContext(), viewHolder.article.articleId, fragment.getString(R.string.title_article_detail));
    }
}
