/*
 * A long press on a collected product shows a confirm dialog. Confirming calls the fragment's
 * collectProduct with the row position and item captured when the dialog opened.
 */
package com.dalreno.molyo.fragment.product;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other;

/**
 * A long press offers to uncollect the product.
 */
class ProductItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectionProductsFragment fragment;

    ProductItemLongClickListener(CollectionProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // position and item are final so the dialog's anonymous listener can capture them.
        final Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Other.ProductItem)) {
            // Returning false for other rows leaves the press unconsumed.
            return false;
        }
        new AlertDialog.Builder(fragment.getActivity()).setMessage("取消收藏？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.collectProduct(position, (Other.ProductItem) item);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
        return true;
    }
}
