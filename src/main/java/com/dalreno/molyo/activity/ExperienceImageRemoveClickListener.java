package com.dalreno.molyo.activity;

import android.view.View;

class ExperienceImageRemoveClickListener implements View.OnClickListener {
    final NewExperienceActivity.ImageAdapter.ImageViewHolder holder;
    final int position;

    ExperienceImageRemoveClickListener(NewExperienceActivity.ImageAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Remove the image at this position, then let the activity refresh its add button.
        holder.adapter.removeItem(position);
        holder.adapter.activity.ensureAddButton();
    }
}
