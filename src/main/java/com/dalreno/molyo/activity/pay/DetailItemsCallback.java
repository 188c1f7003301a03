/*
 * A DisplayUtils.FillCallback that colours the TextView of each filled row with
 * R.color.content_light_black, taken from the context's resources.
 */
package com.dalreno.molyo.activity.pay;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.DisplayUtils;

import java.util.List;

/**
 * Styles the detail rows of a payment result in the app's dark grey text.
 */
class DetailItemsCallback implements DisplayUtils.FillCallback {
    final Context context;
    final List<Pair<String, String>> items;

    DetailItemsCallback(Context context, List<Pair<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onItemView(int index, TextView itemView) {
        // The index is ignored, so every row gets the same colour.
        itemView.setTextColor(context.getResources().getColor(R.color.content_light_black));
    }
}
