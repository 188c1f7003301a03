/*
 * Reacts to every edit of the shop search text by showing or hiding the clear button and then
 * reloading the shop list.
 */
package com.dalreno.molyo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ChooseShopSearchWatcher implements TextWatcher {
    final NewExpeChooseShopActivity activity;

    ChooseShopSearchWatcher(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            activity.deleteView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the search field does not
            // shift when the text becomes empty.
            activity.deleteView.setVisibility(View.INVISIBLE);
        }
        // The reload runs on every change, including when the field is emptied.
        activity.reloadShops();
    }
}
