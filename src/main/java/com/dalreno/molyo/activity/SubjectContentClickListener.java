/*
 * Opens the shop detail page for the subject content row that was clicked, using the adapter's
 * context.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class SubjectContentClickListener implements View.OnClickListener {
    final SubjectDetailActivity.SubjectContentListAdapter adapter;

    SubjectContentClickListener(SubjectDetailActivity.SubjectContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must be the adapter's ViewHolder; the businessId of its content
        // selects the shop that is opened.
        final SubjectDetailActivity.SubjectContentListAdapter.ViewHolder holder =
                (SubjectDetailActivity.SubjectContentListAdapter.ViewHolder) view.getTag();
        AppHelper.startShopDetailById(adapter.getContext(), holder.content.businessId);
    }
}
