/*
 * Keeps the remaining-characters label of the new comment screen in step with the input box after
 * each edit.
 */
package com.dalreno.molyo.activity;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;

import com.dalreno.molyo.R;

class CommentInputWatcher implements TextWatcher {
    final NewCommentActivity activity;

    CommentInputWatcher(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Resources res = activity.getContext().getResources();
        // Read from resources on every change. With 200 there and 30 characters typed, the label
        // shows 170, and input past the limit shows a negative count because nothing clamps it.
        int max = res.getInteger(R.integer.max_input_length);
        activity.availableLengthText.setText((max - s.length()) + "");
    }
}
