/*
 * Touch handler that starts the keyword search screen on each finger-down; returning false leaves
 * the event unconsumed, so the touched view still gets its normal touch handling.
 */
package com.dalreno.molyo.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class TabSearchTouchListener implements View.OnTouchListener {
    final TabSearchFragment fragment;

    TabSearchTouchListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppHelper.startKeywordSearch(fragment.getAppContext());
        }
        return false;
    }
}
