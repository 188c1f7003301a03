/*
 * Forwards a tap on an image grid item to the editor with the item's type and position, then logs
 * the item.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.Logger;

class ExperienceItemClickListener implements AdapterView.OnItemClickListener {
    final NewExperienceActivity activity;

    ExperienceItemClickListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view's tag must be an ItemHolder; any other tag makes this cast throw
        // ClassCastException.
        final NewExperienceActivity.ImageEntry data = ((NewExperienceActivity.ImageAdapter.ItemHolder)view.getTag()).item;
        activity.onImageClick(data.type, position);
        Logger.debug("data=" + data);
    }
}
