/*
 * Handles a tap on the network error view: it shows that view's progress bar, then runs the retry
 * action through a RetryRunnable posted to the main handler 300 ms later.
 */
package com.dalreno.molyo.fragment.common;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.MainHandler;

class RetryClickListener implements View.OnClickListener {

    BaseNetworkFragment fragment;
    Runnable retryAction;

    RetryClickListener(BaseNetworkFragment fragment, Runnable retryAction) {
        this.fragment = fragment;
        this.retryAction = retryAction;
    }

    @Override
    public void onClick(View v) {
        fragment.networkErrorView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        // show the progress bar briefly before retrying
        MainHandler.getHandler().postDelayed(new RetryRunnable(this), 300);
    }
}
