/*
 * Displays one purchased product order: its package image, title and price, label/value info rows,
 * the amount actually paid after any coupon, and one row per QR code. The order either comes in as
 * a serialized argument or, when a trade id argument is present, is requested from the server.
 * showOrder records the order in currentDetail, which later clicks and the public getters read. It
 * also feeds the identify list to the inner adapter, whose rows showQrCodes then copies by hand
 * into a LinearLayout. While registered on the Otto bus, a refund event for this trade triggers a
 * new fetch.
 */
package com.dalreno.molyo.fragment.product;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.product.ProductQRCodeDetailActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductOrderDetailFragment extends BaseNetworkFragment {

    /**
     * The tappable header area; showOrder gives it a listener bound to the displayed order.
     */
    @InjectView(R.id.product_click_view) View product_click_view;
    @InjectView(R.id.price_txtv) TextView price_txtv;
    @InjectView(R.id.product_title_txtv) TextView product_title_txtv;
    @InjectView(R.id.product_imgv) ImageView product_imgv;
    @InjectView(R.id.total_fee_txtv) TextView total_fee_txtv;
    @InjectView(R.id.items_container) LinearLayout items_container;
    /**
     * A plain LinearLayout filled row by row in showQrCodes, not an adapter view.
     */
    @InjectView(R.id.qrCodeListView) LinearLayout qrCodeListView;
    /**
     * When this is non-empty, initView loads the order from the server and ignores the passed
     * order.
     */
    String tradeId;
    /**
     * The order as received in the arguments; it is displayed only if it has a non-empty id.
     */
    Other.ProductOrderDetail orderDetail;
    /**
     * The order most recently passed to showOrder; it is null until then.
     */
    Other.ProductOrderDetail currentDetail;
    PayedProductQrCodeListAdapter qrCodeAdapter;

    /**
     * The key string here must match the one readArguments uses for the same order.
     */
    public static ProductOrderDetailFragment newInstance(Other.ProductOrderDetail orderDeatil) {
        ProductOrderDetailFragment fragment = new ProductOrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_PAYED_PRODUCT_ORDER", orderDeatil);
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId(){
        return R.layout.fragment_product_order_detail;
    }


    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    /**
     * The order matters: views are injected, then arguments are read, and only then does initView
     * use both.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        readArguments(getArguments());
        initView(view);
    }

    /**
     * getString returns null for an absent key, which TextUtils.isEmpty in initView treats as
     * empty.
     */
    @Override public void readArguments(Bundle data) {
        super.readArguments(data);
        tradeId = data.getString("BUNDLE_KEY_TRADE_ID");
        orderDetail = (Other.ProductOrderDetail) data.getSerializable("BUNDLE_KEY_PAYED_PRODUCT_ORDER");
    }

    /**
     * If neither branch applies, nothing is loaded or shown beyond the empty views.
     */
    @Override public void initView(View view) {
        super.initView(view);
        qrCodeAdapter =  new PayedProductQrCodeListAdapter(getHostContext());
        showQrCodes(qrCodeAdapter);
        if (!TextUtils.isEmpty(tradeId)) {
            loadOrderDetail();
        } else if (orderDetail != null && !TextUtils.isEmpty(orderDetail.id)) {
            showOrder(orderDetail);
        }
    }

    // Adds the item views with 16dp spacers above, between and below them
    private void showQrCodes(PayedProductQrCodeListAdapter adapter) {
        // When the adapter has no items, the container is left as it was, so any earlier rows
        // stay.
        if (adapter != null && adapter.getCount() > 0) {
            // Clearing first stops a second call, such as the one in showOrder, from duplicating
            // rows.
            qrCodeListView.removeAllViews();
            {
                View itemView = new View(getHostContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = DisplayUtils.dp2px(getHostContext(), 16f);
                itemView.setLayoutParams(params);
                qrCodeListView.addView(itemView);
            }
            // The container gets 2n+1 children in total. For example, 3 items give spacer, item,
            // divider, item, divider, item, spacer, which is 7 views.
            int count = adapter.getCount();
            for (int index = 0 ; index < count; index ++) {
                View itemView = adapter.getView(index, null, null);
                final Other.PayedProductIdentify item = (Other.PayedProductIdentify)adapter.getItem(index);
                qrCodeListView.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The last item gets no divider; the closing spacer follows it instead.
                if (index != (count - 1)){
                    View dividerView = new View(getHostContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = DisplayUtils.dp2px(getHostContext(), 16f);
                    dividerView.setLayoutParams(params);
                    qrCodeListView.addView(dividerView);
                }
                // Each row gets its own listener holding that row's item.
                itemView.setOnClickListener(new PayedItemClickListener(this, item));
            }
            {
                View itemView = new View(getHostContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = DisplayUtils.dp2px(getHostContext(), 16f);
                itemView.setLayoutParams(params);
                qrCodeListView.addView(itemView);
            }
        }
    }

    /**
     * This reads currentDetail.id, so showOrder must already have run.
     */
    final void openQrCodeDetail(final Other.PayedProductIdentify item) {
        startActivity(ProductQRCodeDetailActivity.createIntent(getHostContext(), item, currentDetail.id));
    }

    /**
     * The progress indicator is shown before the request; the response goes to
     * OrderDetailCallback, which is bound to this fragment.
     */
    final void loadOrderDetail() {
        String url = ApiUrls.getOrderUrl(tradeId, DisplayUtils.getToken());
        Logger.d("url=" + url);
        showProgress();
        ApiClient.get(url, new OrderDetailCallback(this));
    }

    public Other.ProductOrderDetail getOrderDetail() {
        return currentDetail;
    }

    /**
     * This is false before any order has been shown, and for an order without packages.
     */
    public boolean hasPackage() {
        return (currentDetail != null && currentDetail.packages != null);
    }

    /**
     * currentDetail is set before any listener is built. packages must be non-null, because its
     * fields are read directly.
     */
    final void showOrder(final Other.ProductOrderDetail orderDetail) {
        this.currentDetail = orderDetail;
        product_click_view.setOnClickListener(new ProductClickListener(this, orderDetail));
        ImageLoader.getInstance().displayImage(orderDetail.packages.img, product_imgv, ImageOptions.smallSquareOptions);
        product_title_txtv.setText(orderDetail.packages.title);
        price_txtv.setText(DisplayUtils.formatPrice(orderDetail.packages.cost));
        // The rows are kept in display order, and the same list goes to both fillPairs and its
        // callback.
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair<String, String>("订单编号:", orderDetail.id));
        params.add(new Pair<String, String>("购买时间:", orderDetail.tradeTime));
        // The count is shown as text with a unit suffix, not as a formatted number.
        params.add(new Pair<String, String>("购买数量:", orderDetail.num + "份"));
        params.add(new Pair<String, String>("订单总价:", DisplayUtils.formatPrice(orderDetail.tradeFee)));
        // The order total is used as the paid amount when the coupon fee is empty or zero.
        String realFee = orderDetail.tradeFee;
        if (!TextUtils.isEmpty(orderDetail.couFee) && !DisplayUtils.isZero(orderDetail.couFee)) {
            params.add(new Pair<String, String>("礼券折扣:", "-" + DisplayUtils.formatPrice(orderDetail.couFee)));
            // The coupon is subtracted, the total never goes below zero
            BigDecimal fee = new BigDecimal(orderDetail.tradeFee);
            BigDecimal couFee = new BigDecimal(orderDetail.couFee);
            fee = fee.subtract(couFee);
            if (fee.compareTo(BigDecimal.ZERO) <= 0) {
                fee = BigDecimal.ZERO;
            }
            realFee = fee.toPlainString();
        }
        total_fee_txtv.setText(DisplayUtils.formatPrice(realFee));
        DisplayUtils.fillPairs(items_container, params, new PackageInfoCallback(this, params));
        // Replacing the items and then rebuilding the container is what makes the QR rows appear
        // or refresh.
        qrCodeAdapter.setItems(orderDetail.identify);
        showQrCodes(qrCodeAdapter);
    }

    /**
     * Uses the same URL as loadOrderDetail but shows no progress and needs no fragment instance;
     * the result reaches the caller through the ResultCallback wrapper.
     */
    public static void fetchOrderDetail(final Context context, final String tradeId, final DisplayUtils.ResultCallback<Other.ProductOrderDetail> callback) {
        String url = ApiUrls.getOrderUrl(tradeId, DisplayUtils.getToken());
        Logger.d("url=" + url);
        ApiClient.get(url, new OrderDetailResponseCallback(callback, context));
    }

    /**
     * The adapter supplies row views and binding for showQrCodes; its rows are never placed in a
     * ListView here.
     */
    class PayedProductQrCodeListAdapter extends BaseListAdapter<PayedProductQrCodeListAdapter.ViewHolder> {

        public PayedProductQrCodeListAdapter(Context ctx) {
            super(ctx);
        }

        @Override public View createItemView(int position) {
            return getInflater().inflate(R.layout.layout_product_payed_item_qrcode_item, null);
        }

        @Override public ViewHolder createViewHolder(int position, View convertView) {
            return new ViewHolder(convertView);
        }

        /**
         * All binding work is delegated to the holder, which reads its own item.
         */
        @Override public void bindViewHolder(ViewHolder holder, int position) {
            holder.updateState();
        }

        class ViewHolder extends BaseViewHolder<Other.PayedProductIdentify> {
            @InjectView(R.id.qr_code_imgv) ImageView qr_code_imgv;
            @InjectView(R.id.code_txtv) TextView code_txtv;
            @InjectView(R.id.code_label_txtv) TextView code_label_txtv;
            @InjectView(R.id.mark_view) View mark_view;
            @InjectView(R.id.mark_bg_view) View mark_bg_view;
            @InjectView(R.id.mark_time_txtv) TextView mark_time_txtv;
            @InjectView(R.id.mark_state_txtv) TextView mark_state_txtv;
            /**
             * An ARGB value whose alpha is a0, so the white overlay only partly covers the QR
             * image for codes that can no longer be used.
             */
            int maskColor = android.graphics.Color.parseColor("#a0ffffff");

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            /**
             * A null use state leaves the row untouched, including its image and texts.
             */
            public void updateState() {
                final Other.PayedProductIdentify.ProductIdentifyUseState used = item.getUseDetailState();
                if (used != null) {
                    ImageLoader.getInstance().displayImage(item.url, qr_code_imgv, ImageOptions.bigSquareOptions);
                    code_txtv.setText(item.code);
                    mark_time_txtv.setText(item.getFormatedTime());
                    mark_state_txtv.setText(used.readableStr);
                    // The consumed, refunded and refunding states grey the code and show the mark
                    // with a black or orange style. Any state not listed keeps whatever styling
                    // the views already had.
                    switch (used) {
                        case consumed:
                            code_label_txtv.setTextColor(getResources().getColor(R.color.content_light_grey3));
                            code_txtv.setTextColor(getResources().getColor(R.color.content_light_grey3));
                            mark_view.setVisibility(View.VISIBLE);
                            mark_bg_view.setBackgroundResource(R.drawable.edge_bg_black);
                            mark_state_txtv.setTextColor(getResources().getColor(R.color.content_light_black));
                            mark_time_txtv.setTextColor(getResources().getColor(R.color.content_light_black));
                            qr_code_imgv.setColorFilter(maskColor);
                            break;
                        case refunded:
                        case refunding:
                            code_label_txtv.setTextColor(getResources().getColor(R.color.content_light_grey3));
                            code_txtv.setTextColor(getResources().getColor(R.color.content_light_grey3));
                            mark_bg_view.setBackgroundResource(R.drawable.edge_bg_orange);
                            mark_state_txtv.setTextColor(getResources().getColor(R.color.content_orange));
                            mark_time_txtv.setTextColor(getResources().getColor(R.color.content_orange));
                            mark_view.setVisibility(View.VISIBLE);
                            qr_code_imgv.setColorFilter(maskColor);
                            break;
                        case usable:
                            code_label_txtv.setTextColor(getResources().getColor(R.color.content_light_black));
                            code_txtv.setTextColor(getResources().getColor(R.color.content_orange));
                            // INVISIBLE keeps the mark's space in the layout, and the null filter
                            // removes any mask left from an earlier state.
                            mark_view.setVisibility(View.INVISIBLE);
                            qr_code_imgv.setColorFilter(null);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Only a refund for this fragment's own trade id triggers a fetch; the result goes to
     * RefundRefreshCallback, with no progress shown.
     */
    @Subscribe
    public void onProductRefundSuccess(BusEvents.ProductOrderRefundSuccessEvent event) {
        if (event.tradeId.equals(tradeId)) {
            ProductOrderDetailFragment.fetchOrderDetail(getHostContext(), tradeId, new RefundRefreshCallback(this));
        }
    }
}
