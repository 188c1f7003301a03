/*
 * On a long press of a collected-article row, shows the collection long-press dialog. The dialog's
 * confirm listener is bound to that row's holder.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;

class ArticleItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectionArticlesFragment fragment;

    ArticleItemLongClickListener(CollectionArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CollectionArticlesFragment.ArticleListAdapter.ArticleViewHolder viewHolder = (CollectionArticlesFragment.ArticleListAdapter.ArticleViewHolder) view.getTag();
        DialogHelper.showCollectionLongPressDialog(fragment.getAppContext(), new ArticleRemoveConfirmListener(this, viewHolder));
        // Returning true consumes the long press, so the list does not also deliver a normal item
        // click for the same gesture.
        return true;
    }
}
