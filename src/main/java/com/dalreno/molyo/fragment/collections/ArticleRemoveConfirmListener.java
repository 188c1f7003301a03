/*
 * Handles the confirm click of the dialog opened by a long press on a collected-article row. It
 * closes the dialog and passes that row's article to the fragment's fetchArticle.
 */
package com.dalreno.molyo.fragment.collections;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ArticleRemoveConfirmListener implements AppHelper.DialogViewListener {
    /**
     * parent gives access to the fragment; holder is the row holder that was tagged on the
     * long-pressed view.
     */
    final ArticleItemLongClickListener parent;
    final CollectionArticlesFragment.ArticleListAdapter.ArticleViewHolder holder;

    ArticleRemoveConfirmListener(ArticleItemLongClickListener parent, CollectionArticlesFragment.ArticleListAdapter.ArticleViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // holder.article is read when confirm is pressed, not when the dialog opened.
        parent.fragment.fetchArticle(holder.article);
    }
}
