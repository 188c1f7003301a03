/*
 * Answers the coupon list with the tapped row's coupon and finishes the screen.
 */
package com.dalreno.molyo.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Other;

/**
 * Returns the picked coupon to the caller under its result key.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final UsableCouponListActivity activity;

    CouponItemClickListener(UsableCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that do not hold an Other.Coupon, such as header or footer rows, are ignored, and
        // the screen stays open.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Other.Coupon) {
            // The extra's key comes from the activity's resultKey field rather than from a
            // constant.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(activity.resultKey, (Other.Coupon) item));
            activity.finish();
        }
    }
}
