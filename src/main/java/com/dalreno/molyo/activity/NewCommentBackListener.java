/*
 * Click handler that calls submit on the new comment screen when its view is clicked.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class NewCommentBackListener implements View.OnClickListener {
    final NewCommentActivity activity;
    NewCommentBackListener(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
