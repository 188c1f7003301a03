/*
 * Shows the outcome of a successful refund by placing a result fragment, built from the intent
 * extras, into the container. createIntent and readIntentExtras use the same four keys, and
 * readIntentExtras must run before initViews, which checks the values. The fragment is added and a
 * refund-success event carrying the order id is posted on the shared bus only when the reply and
 * order are present, the count is positive and the fee text is non-empty. Otherwise the screen
 * adds nothing.
 */
package com.dalreno.molyo.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.fragment.product.ProductRefundResultFragment;
import com.dalreno.molyo.utils.BusProvider;

public class ProductRefundResultActivity extends BaseNetWorkActivity {

    private static final String BUNDLE_KEY_REFUND_RESULT = "BUNDLE_KEY_REFUND_RESULT";
    private static final String BUNDLE_KEY_PAYED_PRODUCT_ORDER = "BUNDLE_KEY_PAYED_PRODUCT_ORDER";
    private static final String BUNDLE_KEY_REFUND_COUNT = "BUNDLE_KEY_REFUND_COUNT";
    private static final String BUNDLE_KEY_TOTAL_REFUND_FEE = "BUNDLE_KEY_TOTAL_REFUND_FEE";

    Other.ProductRefundResult refundResult;
    Other.ProductOrderDetail productOrderDetail;
    int refundCount;
    String totalRefundFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutResId is public and non-final, so a subclass may override which layout is set
        // here.
        setContentView(getLayoutResId());
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        initViews();
    }

    public int getLayoutResId() {
        return R.layout.activity_product_refund_result;
    }

    public static Intent createIntent(Context context, Other.ProductRefundResult result, Other.ProductOrderDetail payedProduct, int refundCount, String totalRefundFee) {
        Intent intent = new Intent(context, ProductRefundResultActivity.class);
        intent.putExtra(BUNDLE_KEY_REFUND_RESULT,  result);
        intent.putExtra(BUNDLE_KEY_PAYED_PRODUCT_ORDER, payedProduct);
        intent.putExtra(BUNDLE_KEY_REFUND_COUNT, refundCount);
        intent.putExtra(BUNDLE_KEY_TOTAL_REFUND_FEE, totalRefundFee);
        return intent;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        refundResult = (Other.ProductRefundResult)intent.getSerializableExtra(BUNDLE_KEY_REFUND_RESULT);
        productOrderDetail = (Other.ProductOrderDetail)intent.getSerializableExtra(BUNDLE_KEY_PAYED_PRODUCT_ORDER);
        // A missing count reads as 0, which fails the check in initViews.
        refundCount = intent.getIntExtra(BUNDLE_KEY_REFUND_COUNT, 0);
        totalRefundFee = intent.getStringExtra(BUNDLE_KEY_TOTAL_REFUND_FEE);
    }

    @Override
    public void initViews() {
        super.initViews();
        // For example, a count of 2 with fee "25.00" shows the fragment and posts the event, while
        // a null fee string or a count of 0 shows nothing and posts nothing.
        if(refundResult != null && productOrderDetail != null && refundCount > 0 && !TextUtils.isEmpty(totalRefundFee)) {
            showResultFragment();
            BusProvider.getInstance().post(new BusEvents.ProductOrderRefundSuccessEvent(productOrderDetail.id));
        }
    }



    private void showResultFragment() {
        // replace swaps out whatever fragment already sits in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                ProductRefundResultFragment.newInstance(refundResult, productOrderDetail, refundCount, totalRefundFee)).commit();
    }
}
