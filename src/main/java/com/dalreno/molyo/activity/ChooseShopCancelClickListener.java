/*
 * Closes the shop chooser on click, hiding the soft keyboard from its search field first.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.util.ToastUtils;

class ChooseShopCancelClickListener implements View.OnClickListener {
    final NewExpeChooseShopActivity activity;

    ChooseShopCancelClickListener(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the activity closes so that it is not left showing.
        ToastUtils.hideSoftInput(activity.getContext(), activity.searchEdit);
        activity.closeActivity();
    }
}
