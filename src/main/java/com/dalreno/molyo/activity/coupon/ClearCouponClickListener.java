/*
 * Answers RESULT_OK with an empty Intent, unlike CouponItemClickListener, which adds the picked
 * coupon under resultKey.
 */
package com.dalreno.molyo.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns with no coupon: the payment goes on without one.
 */
class ClearCouponClickListener implements View.OnClickListener {
    final UsableCouponListActivity activity;

    ClearCouponClickListener(UsableCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
