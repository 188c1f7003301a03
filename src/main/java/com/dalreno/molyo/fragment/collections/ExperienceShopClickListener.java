/*
 * Opens the shop linked to a collected experience when its shop control is tapped. It passes the
 * shop id together with the experience's sourceType to AppHelper.openShopByType.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceShopClickListener implements View.OnClickListener {
    final CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;

    ExperienceShopClickListener(CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The experience comes from the tapped view's tag; the holder given at construction only
        // supplies the context.
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) view.getTag();
        AppHelper.openShopByType(holder.adapter.getContext(), viewHolder.experience.shopId, viewHolder.experience.sourceType);
    }
}
