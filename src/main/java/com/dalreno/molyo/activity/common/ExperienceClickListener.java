/*
 * Opens the detail screen of the experience bound to the tapped row.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceClickListener implements View.OnClickListener {

    final ExperiencesListActivity.ExpeListAdapter adapter;

    ExperienceClickListener(ExperiencesListActivity.ExpeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the row's ViewHolder; its item id selects which experience opens.
        ExperiencesListActivity.ExpeListAdapter.ViewHolder vh =
                (ExperiencesListActivity.ExpeListAdapter.ViewHolder) v.getTag();
        AppHelper.startExperienceDetailById(adapter.getContext(), vh.item.id);
    }
}
