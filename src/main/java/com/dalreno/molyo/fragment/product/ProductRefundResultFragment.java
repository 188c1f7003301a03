/*
 * Shows the outcome of a product refund request: the refunded amount, the count, the order id, the
 * payment platform the money returns to, and a state icon with a message. newInstance packs the
 * refund result, order, count and fee into the arguments. After the views are bound, readArguments
 * unpacks them with the same keys and initViews fills the screen from them. When the result or its
 * pay type is missing, a load error is shown instead.
 */
package com.dalreno.molyo.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.DisplayUtils;

public class ProductRefundResultFragment extends BaseNetworkFragment {
    /**
     * Copied from the arguments in readArguments. refundCount is 0 when no count was stored.
     */
    int refundCount;
    String totalRefundFee;
    Other.ProductRefundResult refundResult;
    Other.ProductOrderDetail orderDetail;

    @InjectView(R.id.refund_status_success_imgv)
    View refund_status_success_imgv;
    @InjectView(R.id.refund_status_error_imgv)
    View refund_status_error_imgv;
    @InjectView(R.id.refund_state_txtv)
    TextView refund_state_txtv;
    @InjectView(R.id.refund_tips_txtv)
    TextView refund_tips_txtv;
    @InjectView(R.id.total_refund_fee_txtv)
    TextView total_refund_fee_txtv;
    @InjectView(R.id.refund_count_txtv)
    TextView refund_count_txtv;
    @InjectView(R.id.trade_id_txtv)
    TextView trade_id_txtv;
    @InjectView(R.id.refund_account_type_txtv)
    TextView refund_account_type_txtv;
    @InjectView(R.id.customer_support_container)
    View customer_support_container;

    /**
     * These keys must match the ones used in readArguments. The result and the order detail go in
     * as Serializable objects.
     */
    public static ProductRefundResultFragment newInstance(Other.ProductRefundResult result, Other.ProductOrderDetail orderDetail, int refundCount, String totalRefundFee) {
        ProductRefundResultFragment fragment = new ProductRefundResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_REFUND_RESULT", result);
        bundle.putSerializable("BUNDLE_KEY_PAYED_PRODUCT_ORDER", orderDetail);
        bundle.putInt("BUNDLE_KEY_REFUND_COUNT", refundCount);
        bundle.putString("BUNDLE_KEY_TOTAL_REFUND_FEE", totalRefundFee);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getLayout() {
        return R.layout.fragment_product_refund_result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because initViews writes into the injected views, and the
        // arguments must be read before initViews uses them.
        ButterKnife.inject(this, view);
        readArguments(getArguments());
        initViews(view);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        refundResult = (Other.ProductRefundResult) bundle.getSerializable("BUNDLE_KEY_REFUND_RESULT");
        orderDetail = (Other.ProductOrderDetail) bundle.getSerializable("BUNDLE_KEY_PAYED_PRODUCT_ORDER");
        refundCount = bundle.getInt("BUNDLE_KEY_REFUND_COUNT", 0);
        totalRefundFee = bundle.getString("BUNDLE_KEY_TOTAL_REFUND_FEE");
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The support entry is set up for every result, though only the failure case below makes
        // its container visible.
        DisplayUtils.setupSupportEntry(getContext(), customer_support_container);
        // orderDetail is not checked here, so a result with a pay type needs an order detail to go
        // with it.
        if (refundResult != null && refundResult.payType != null) {
            this.total_refund_fee_txtv.setText(DisplayUtils.formatPrice(totalRefundFee));
            // The count is shown with a unit suffix appended, e.g. 2 becomes "2份".
            this.refund_count_txtv.setText(refundCount + "份");
            this.trade_id_txtv.setText(orderDetail.id);
            this.refund_account_type_txtv.setText(refundResult.payType == null ? "" : refundResult.payType.platformName);

            // The two non-failure states both show the success icon and name the payment platform
            // in the tip. Failure swaps to the error icon and reveals the customer support entry.
            // Any other state leaves the icons and texts as the layout defines them.
            switch (refundResult.getRefundState()) {
                case refunding:
                    refund_status_success_imgv.setVisibility(View.VISIBLE);
                    refund_status_error_imgv.setVisibility(View.GONE);
                    refund_state_txtv.setText("退款已受理");
                    refund_tips_txtv.setText("退款申请已受理，1个工作日我们会将退款申请提交至" + refundResult.payType.platformName + "。");
                    break;

                case refund_success:
                    refund_status_success_imgv.setVisibility(View.VISIBLE);
                    refund_status_error_imgv.setVisibility(View.GONE);
                    refund_state_txtv.setText("退款成功");
                    refund_tips_txtv.setText("退款申请已提交至" + refundResult.payType.platformName +
                            "，1~3个工作日内会返还至您的" + refundResult.payType.platformName + "账户。");
                    break;

                case refund_fail:
                    refund_status_success_imgv.setVisibility(View.GONE);
                    refund_status_error_imgv.setVisibility(View.VISIBLE);
                    refund_state_txtv.setText("退款失败");
                    refund_tips_txtv.setText("抱歉，退款失败，详情请咨询客服。");
                    customer_support_container.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            DisplayUtils.showLoadError(getContext());
        }
    }

}
