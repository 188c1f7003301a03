/*
 * Click handler that clears the new comment text box by setting its text to an empty string.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class NewCommentClearListener implements View.OnClickListener {
    final NewCommentActivity activity;
    NewCommentClearListener(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentEdit.setText("");
    }
}
