/*
 * Shows a paid product's QR code image and code text, then polls the server until the code has
 * been validated. While the screen is resumed, a task that reposts itself asks for the validation
 * state every three seconds through queryIdentify. When a reply marks the code as validated, the
 * screen closes itself and opens the validation result page. onCreate must read the extras before
 * initViews, because initViews and every query use the stored identify object and order id.
 * onResume schedules the task and onPause removes it again.
 */
package com.dalreno.molyo.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.MainHandler;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;

import org.apache.http.Header;

import java.lang.ref.WeakReference;

public class ProductQRCodeDetailActivity extends BaseActivity {

    private static final String BUNDLE_KEY_PRODUCT_ORDER_IDENTIFY = "BUNDLE_KEY_PRODUCT_ORDER_IDENTIFY";
    private static final String BUNDLE_KEY_PRODUCT_ORDER_ID = "BUNDLE_KEY_PRODUCT_ORDER_ID";

    /**
     * Holds the image url and code shown on screen. queryIdentify also sends its code, so it must
     * be non-null once polling starts.
     */
    Other.PayedProductIdentify productIdentify;
    String productOrderId;

    @InjectView(R.id.identify_code_imgv)
    ImageView identify_code_imgv;
    @InjectView(R.id.identify_code_textv)
    TextView identify_code_txtv;

    /**
     * A single instance is both scheduled and removed, so the repost inside run targets the same
     * object that stopRefresh cancels.
     */
    Runnable refreshRunnable = new RefreshRunnable(this);

    // Polls the validation state of the QR code and opens the result page once it has been validated
    private static class RefreshRunnable implements Runnable {

        /**
         * Held weakly so a pending task does not keep a finished screen in memory. It is set to
         * null once the screen has been collected, after which run does nothing.
         */
        private WeakReference<ProductQRCodeDetailActivity> activityWeakReference;

        private RefreshRunnable(ProductQRCodeDetailActivity activity) {
            this.activityWeakReference = new WeakReference<ProductQRCodeDetailActivity>(activity);
        }

        @Override
        public void run() {
            if(activityWeakReference != null) {
                Activity activity = activityWeakReference.get();
                if(activity == null) {
                    Logger.log("activity is null,return");
                    activityWeakReference = null;
                    return;
                }else if(activity instanceof ProductQRCodeDetailActivity) {
                    ProductQRCodeDetailActivity productQRCodeDetailActivity = (ProductQRCodeDetailActivity) activity;
                    // The reply is handled in this callback, and the next poll below is scheduled
                    // whatever the outcome. A failure is ignored and polling carries on.
                    productQRCodeDetailActivity.queryIdentify(new DisplayUtils.ResultCallback<Other.ProductOrderIdentifyQueryResult>() {
                        @Override
                        public void onSuccess(Other.ProductOrderIdentifyQueryResult result) {
                            if(result.isValidateSuccess) {
                                // The screen is looked up again here because it may have been
                                // collected between sending the query and receiving the reply.
                                ProductQRCodeDetailActivity pactivity = activityWeakReference.get();
                                if(pactivity != null) {
                                    pactivity.openValidateResult(result);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
                    // Reposting this same task keeps the three-second cycle going until
                    // stopRefresh removes it or the screen is collected.
                    MainHandler.get().postDelayed(this, 3000);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_qrcode_detail);
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        initViews();
    }

    public static Intent createIntent(Context context, Other.PayedProductIdentify productIdentify, String productOrderId ) {
        Intent intent = new Intent(context, ProductQRCodeDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_PRODUCT_ORDER_IDENTIFY, productIdentify);
        intent.putExtra(BUNDLE_KEY_PRODUCT_ORDER_ID, productOrderId);
        return intent;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        productIdentify = (Other.PayedProductIdentify)intent.getSerializableExtra(BUNDLE_KEY_PRODUCT_ORDER_IDENTIFY);
        productOrderId = intent.getStringExtra(BUNDLE_KEY_PRODUCT_ORDER_ID);
    }

    @Override
    public void initViews() {
        super.initViews();
        if(productIdentify != null) {
            ImageLoader.getInstance().displayImage(productIdentify.url, identify_code_imgv, ImageOptions.bigSquareOptions);
            identify_code_txtv.setText(productIdentify.code);
        }
    }

    private void openValidateResult(Other.ProductOrderIdentifyQueryResult result) {
        closeActivity();
        startActivity(ProductOrderQrcodeValidateResultActivity.createIntent(getContext(), result));
    }

    private void queryIdentify(final DisplayUtils.ResultCallback<Other.ProductOrderIdentifyQueryResult> callback) {
        // The query url is built from the session token, the code and the order id.
        // productIdentify must not be null here.
        String url = ApiUrls.ProductOrder.identifyQueryUrl(DisplayUtils.getToken(), productIdentify.code, productOrderId);
        Logger.log("url=" + url);
        ApiClient.request(url, new ApiClient.JsonResponseHandler() {
            @Override
            public void handleJson(String responseString) {
                String errorMsg = "";
                try {
                    // A blank body skips parsing and ends in onFailure with an empty message. A
                    // parse error is logged and reports the retry text. A reply whose isSuccess is
                    // false reports its own msg.
                    if(!TextUtils.isEmpty(responseString.trim())) {
                        Other.ProductOrderIdentifyQueryResult result = DisplayUtils.parseJson(responseString, Other.ProductOrderIdentifyQueryResult.class);
                        if (result.isSuccess()) {
                            callback.onSuccess(result);
                            return;
                        } else {
                            errorMsg = result.msg;
                        }
                    }
                } catch (Exception e) {
                    Logger.error("", e);
                    errorMsg = getString(R.string.parse_data_error_please_retry);
                }
                callback.onFailure(errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                // Transport failures become a message derived from the error and the response
                // body.
                callback.onFailure(DisplayUtils.getErrorMessage(getContext(), error, content));
            }
        });
    }

    private void startRefresh() {
        // Removing any pending copy first leaves at most one scheduled task, so repeated resumes
        // do not stack parallel polls.
        stopRefresh();
        // The first poll happens three seconds after the screen resumes, not immediately.
        MainHandler.get().postDelayed(refreshRunnable, 3000);
    }

    private void stopRefresh() {
        MainHandler.get().removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRefresh();
    }
}
