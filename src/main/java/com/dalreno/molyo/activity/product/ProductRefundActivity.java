/*
 * Lets the user choose how many items of a paid order to refund and for what reason, shows the
 * resulting fee, and submits the request. initViews takes the refundable item count as the upper
 * bound. The plus and minus buttons move refundCount between 1 and that bound, and each change
 * redraws the count, the button states and the fee through refreshCountAndFee. When the order
 * carries a positive coupon fee, the count is held at the full refundable amount, and the fee is
 * the sum of each item's discounted fee rather than cost times count. Submitting first passes
 * validateRefund, then sends the request, and on success hands the same fee figure to the result
 * screen.
 */
package com.dalreno.molyo.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;

import org.apache.http.Header;

import java.math.BigDecimal;
import java.util.List;

public class ProductRefundActivity extends BaseActivity implements View.OnClickListener {

    private static final String BUNDLE_KEY_PAYED_PAODUCT = "BUNDLE_KEY_PAYED_PAODUCT";

    /**
     * The order passed in by createIntent. It is null if the extra is missing, in which case
     * initViews binds no listeners and the buttons do nothing.
     */
    Other.ProductOrderDetail productOrderDetail;

    @InjectView(R.id.add_imgbtn)
    ImageButton add_imgbtn;
    @InjectView(R.id.refund_count_txtv)
    TextView refund_count_txtv;
    @InjectView(R.id.minus_imgbtn)
    ImageButton minus_imgbtn;
    @InjectView(R.id.product_title_txtv)
    TextView product_title_txtv;
    @InjectView(R.id.refund_reasons_radiogroup)
    RadioGroup refund_reasons_radiogroup;
    @InjectView(R.id.total_refund_fee_txtv)
    TextView total_refund_fee_txtv;
    @InjectView(R.id.total_refund_fee2_txtv)
    TextView total_refund_fee2_txtv;
    @InjectView(R.id.refund_btn)
    Button refund_btn;

    /**
     * Upper bound for refundCount, taken in initViews from the number of refundable items. A value
     * of zero blocks submission in validateRefund.
     */
    int maxRefundCount;

    int refundCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_refund);
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        initViews();
    }

    @Override
    public void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        productOrderDetail = (Other.ProductOrderDetail)intent.getSerializableExtra(BUNDLE_KEY_PAYED_PAODUCT);
    }

    public static Intent createIntent(Context context, Other.ProductOrderDetail productOrderDetail) {
        Intent intent = new Intent(context, ProductRefundActivity.class);
        intent.putExtra(BUNDLE_KEY_PAYED_PAODUCT, productOrderDetail);
        return intent;
    }

    /**
     * True only for a coupon fee strictly above zero, so "0.00" or a blank value still allows
     * partial refunds.
     */
    public boolean hasPositiveCouFee() {
        BigDecimal couFee = parseCouFee();
        return couFee != null && couFee.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * Returns null when there is no order or the coupon fee is null or blank. Otherwise it parses
     * the raw, untrimmed string.
     */
    public BigDecimal parseCouFee() {
        BigDecimal couFee = null ;
        if(productOrderDetail != null) {
            if(productOrderDetail.couFee != null && !TextUtils.isEmpty(productOrderDetail.couFee.trim())) {
                couFee = new BigDecimal(productOrderDetail.couFee);
            }
        }
        return couFee;
    }

    @Override
    public void initViews() {
        super.initViews();
        if(productOrderDetail != null) {
            maxRefundCount = productOrderDetail.getRefundableItemsCount();
            if(hasPositiveCouFee()) {
                refundCount = maxRefundCount;
            }else {
                refundCount = maxRefundCount;
            }
            product_title_txtv.setText(productOrderDetail.packages.title);
            add_imgbtn.setOnClickListener(this);
            minus_imgbtn.setOnClickListener(this);
            refund_btn.setOnClickListener(this);
            refreshCountAndFee(productOrderDetail, refundCount);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus_imgbtn:
                decreaseCount();
                break;
            case R.id.add_imgbtn:
                increaseCount();
                break;
            case R.id.refund_btn:
                Logger.log("");
                if(validateRefund()) {
                    submitRefund(productOrderDetail, refundCount);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The count never drops below one. With a coupon it snaps back to the full refundable count,
     * e.g. pressing minus at 3 of 3 still shows 3.
     */
    private void decreaseCount() {
        refundCount--;
        if(refundCount < 1 ) {
            refundCount = 1;
        }
        if(hasPositiveCouFee()) { //有优惠的，只能整单退
            refundCount = productOrderDetail.getRefundableItemsCount();
        }
        refreshCountAndFee(productOrderDetail, refundCount);
    }

    /**
     * The count stops at maxRefundCount, e.g. pressing plus at 4 with a maximum of 4 keeps it at
     * 4.
     */
    private void increaseCount() {
        refundCount++;
        if(refundCount > maxRefundCount) {
            refundCount = maxRefundCount;
        }
        refreshCountAndFee(productOrderDetail, refundCount);
    }

    /**
     * Adds each refundable item's discounted fee as an exact decimal. A null list gives zero, and
     * a value that is not a number makes the BigDecimal constructor throw.
     */
    private BigDecimal sumDiscountedFee(Other.ProductOrderDetail payedProduct) {
        BigDecimal sum = BigDecimal.ZERO;
        List<Other.PayedProductIdentify> pinList = payedProduct.getRefundableItems();
        if(pinList != null) {
            for(Other.PayedProductIdentify pin : pinList) {
                sum = sum.add(new BigDecimal(pin.discountedFee));
            }
        }
        return sum;
    }

    private void submitRefund(final Other.ProductOrderDetail payedProduct, final int refundCount) {
        Logger.log("payedProduct=" + payedProduct);
        // Request fee is cost times count, e.g. cost 12.50 and 3 items give 37.50, or the
        // discounted coupon total shown on screen when a coupon applies.
        final BigDecimal totalRefundFee = hasPositiveCouFee() ? sumDiscountedFee(payedProduct)
                : calculateRefundFee(payedProduct, refundCount);
        // The reason is the text of the checked button. validateRefund has already rejected the
        // case where no button is checked (-1), so this lookup finds a button.
        RadioButton reasonsRdbtn = (RadioButton) refund_reasons_radiogroup
                .findViewById(refund_reasons_radiogroup.getCheckedRadioButtonId());
        CharSequence reasonTxt = reasonsRdbtn.getText();
        String paymentId = payedProduct.id;
        // Sends the token, the order id as payment id, the reason text and the field count. With a
        // coupon, that count equals the full refundable count.
        String url = ApiUrls.ProductOrder.refundUrl(DisplayUtils.getToken(), paymentId, reasonTxt, refundCount);
        ApiClient.request(url, new ApiClient.JsonResponseHandler() {
            @Override
            public void handleJson(String responseString) {
                String errorMsg = "";
                try {
                    // A blank body falls through to a toast with an empty message. A parse error
                    // shows the retry text, and an unsuccessful reply shows its own msg.
                    if(!TextUtils.isEmpty(responseString.trim())) {
                        Other.ProductRefundResult result = DisplayUtils.parseJson(responseString, Other.ProductRefundResult.class);
                        if (result.isSuccess()) {
                            // Passes the fee computed before the request, so the result page shows
                            // the same figure the user saw on this screen.
                            openRefundResult(result, payedProduct, refundCount, totalRefundFee.toString());
                            return;
                        } else {
                            errorMsg = result.msg;
                        }
                    }
                } catch (Exception e) {
                    Logger.error("", e);
                    errorMsg = getString(R.string.parse_data_error_please_retry);
                }

                ToastUtils.showText(getContext(), errorMsg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                ToastUtils.showText(getContext(), getString(R.string.process_failed_please_retry));
            }
        });
    }

    /**
     * Closes this screen, then opens the result screen with the reply, the order, the count and
     * the fee string.
     */
    final void openRefundResult(Other.ProductRefundResult result, Other.ProductOrderDetail payedProduct, int refundCount, String totalRefundFee) {
        closeActivity();
        startActivity(ProductRefundResultActivity.createIntent(getContext(), result, payedProduct, refundCount, totalRefundFee));
    }

    /**
     * Runs the checks in order and shows only the first problem: missing order, nothing
     * refundable, no reason chosen, or expired login.
     */
    private boolean validateRefund() {
        boolean isValidate = false;
        if(productOrderDetail == null) {
            ToastUtils.show(getContext(), R.string.data_error_please_refresh);
        }else if(maxRefundCount <= 0) {
            ToastUtils.show(getContext(), R.string.product_refund_count_is_zero);
        }else if(refund_reasons_radiogroup.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(getContext(), R.string.please_choose_refund_reason);
        }else if(!DisplayUtils.isLoggedIn(getContext())){
            ToastUtils.show(getContext(), R.string.login_expired);
        }else {
            isValidate = true;
        }
        return isValidate;
    }
    /**
     * The parameter is a copy, so clamping it changes what is shown and which buttons are enabled,
     * not the refundCount field. With a coupon, the minus button stays disabled whatever the
     * count.
     */
    private void refreshCountAndFee(Other.ProductOrderDetail payedProduct, int refundCount) {
        if(refundCount <= 1) {
            minus_imgbtn.setEnabled(false);
            refundCount = 1;
        }else {
            minus_imgbtn.setEnabled(true);
        }
        if(hasPositiveCouFee()) { //有优惠券的，只能整单退
            minus_imgbtn.setEnabled(false);
        }
        // Plus is disabled at the bound, e.g. at a count of 3 of 3, but only when the bound is
        // positive.
        if(refundCount >= maxRefundCount && maxRefundCount > 0) { //如果已到达可退的单个数量，或者总的已付款单个数量
            refundCount = maxRefundCount;
            add_imgbtn.setEnabled(false);
        }else {
            add_imgbtn.setEnabled(true);
        }
        refund_count_txtv.setText("" + refundCount);
        if(refundCount <= 0) {
            refund_btn.setEnabled(false);

            total_refund_fee_txtv.setText(DisplayUtils.formatPrice("0.00"));
            total_refund_fee2_txtv.setText(DisplayUtils.formatPrice("0.00"));
        }else {
            refund_btn.setEnabled(true);
            if(payedProduct != null) {
                String totalRefundFee = "";
                // With a coupon, the shown fee ignores the count and sums the discounted fees.
                // Otherwise it is cost times count. Both fee texts always receive the same string.
                if(hasPositiveCouFee()) {
                    BigDecimal sum = sumDiscountedFee(payedProduct);
                    totalRefundFee = DisplayUtils.formatPrice(sum.toPlainString());
                    total_refund_fee_txtv.setText(totalRefundFee);
                    total_refund_fee2_txtv.setText(totalRefundFee);
                }else {
                    BigDecimal refundFee = calculateRefundFee(payedProduct, refundCount);
                    totalRefundFee = DisplayUtils.formatPrice(refundFee.toPlainString());
                    total_refund_fee_txtv.setText(totalRefundFee);
                    total_refund_fee2_txtv.setText(totalRefundFee);
                }
            }
        }
    }

    /**
     * Multiplies the package cost by the count, e.g. "12.50" times 2 gives 25.00. Returns null
     * when the order or its package is missing.
     */
    public BigDecimal calculateRefundFee(Other.ProductOrderDetail payedProduct, int refundCount) {
        BigDecimal refundFee =null ;
        if(payedProduct != null && payedProduct.packages != null) {
            BigDecimal productWholeFee = new BigDecimal(payedProduct.packages.cost);
            BigDecimal count = new BigDecimal("" + refundCount);
            refundFee = productWholeFee.multiply(count);
        }


        return refundFee;
    }
}
