/*
 * Checkout screen for a single product: it shows title, unit price, quantity, coupon and total,
 * then creates an order and hands it to Alipay or WeChat Pay, or creates a free order when a
 * coupon covers the whole amount. Every change of quantity or coupon goes through
 * refreshOrderInfo, which recomputes the total with BigDecimal and either reloads the coupon
 * preview or applies the chosen coupon. Paying runs checkBeforePay, submitOrder, one of the
 * order-creation requests and then handlePrepay; the pay button stays locked behind a wait dialog
 * until a failure unlocks it or the fetched order detail opens ProductPayedStateActivity in place
 * of this screen. The WeChat path keeps the trade id in tradeNo and is settled either by a result
 * intent arriving through onNewIntent or by a check posted to handler ten seconds later.
 */
package com.dalreno.molyo.activity.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.activity.coupon.UsableCouponListActivity;
import com.dalreno.molyo.activity.my.MyEditProfileActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other.AliPayPrepayBean;
import com.dalreno.molyo.bean.Other.Coupon;
import com.dalreno.molyo.bean.Other.Coupons;
import com.dalreno.molyo.bean.Other.PayPageType;
import com.dalreno.molyo.bean.Other.PaymentEnum;
import com.dalreno.molyo.bean.Other.ProductDetail;
import com.dalreno.molyo.bean.Other.ProductOrderDetail;
import com.dalreno.molyo.bean.Other.ProductPrepayBean;
import com.dalreno.molyo.bean.Other.TradeType;
import com.dalreno.molyo.bean.Other.WxPayPrepayBean;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.alipay.AliPayResult;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.view.custom.PaymentsView;

import java.math.BigDecimal;

public class ProductPayActivity extends BaseActivity implements View.OnClickListener, com.b.a.b.g.b {

    /**
     * Quantity the user picked. It starts at 1, is changed only by decreaseCount and
     * increaseCount, and is sent with the order request.
     */
    int          buyCount = 1;

    /**
     * Product being bought, set from the BUNDLE_KEY_PRODUCT extra. When it is null, setupViews
     * binds nothing and checkBeforePay refuses to pay.
     */
    ProductDetail product;

    @InjectView(R.id.product_title_txtv)
    TextView     product_title_txtv;
    @InjectView(R.id.price_txtv)
    TextView     price_txtv;
    @InjectView(R.id.total_fee_txtv)
    TextView     total_fee_txtv;
    @InjectView(R.id.total_fee2_txtv)
    TextView     total_fee2_txtv;
    @InjectView(R.id.add_imgbtn)
    ImageButton  add_imgbtn;
    @InjectView(R.id.buy_count_txtv)
    TextView     buy_count_txtv;
    @InjectView(R.id.minus_imgbtn)
    ImageButton  minus_imgbtn;
    @InjectView(R.id.coupon_click_view)
    View         coupon_click_view;
    @InjectView(R.id.coupon_info_txtv)
    TextView     coupon_info_txtv;
    @InjectView(R.id.coupon_right_arrow_imgv)
    View         coupon_right_arrow_imgv;
    @InjectView(R.id.mobile_txtv)
    TextView     mobile_txtv;
    @InjectView(R.id.pay_btn)
    Button       pay_btn;
    @InjectView(R.id.payments_view)
    PaymentsView payments_view;

    /**
     * Coupon the user chose in the coupon list; null means none is applied. refreshOrderInfo
     * clears it again when the total falls below its sillFee threshold.
     */
    Coupon       coupon;

    /**
     * Wait dialog created by showWaitDialog and dismissed through hideLoading.
     */
    Dialog       waitDialog;

    /**
     * Scales the order total by 100 for the payFee argument of coupon requests; for example, a
     * total of 25.00 becomes 2500.00.
     */
    private final BigDecimal HUNDRED = new BigDecimal("100");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_pay);
        ButterKnife.inject(this);
        // handleIntent must run before setupViews, because setupViews reads the product that
        // handleIntent stores.
        handleIntent(getIntent());
        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("");
        // Only the intent is processed again here, not setupViews. A WeChat result intent
        // therefore reaches handleWxPayError while the product and quantity on screen stay as they
        // are.
        handleIntent(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The branches are exclusive. An intent with a product sets it, while a WeChat result
        // intent leaves product untouched and passes the result code to handleWxPayError with the
        // trade id saved by handlePrepay.
        if (intent.hasExtra("BUNDLE_KEY_PRODUCT")) {
            product = (ProductDetail) intent.getSerializableExtra("BUNDLE_KEY_PRODUCT");
        } else if (intent.hasExtra("BUNDLE_KEY_WXPAY_RESULT")) {
            Logger.log("BUNDLE_KEY_WXPAY_RESULT=====");
            // The default of -100 is returned only when the extra holds no int value, which
            // hasExtra above does not rule out.
            int data = intent.getIntExtra("BUNDLE_KEY_WXPAY_RESULT", -100);
            // tradeNo stays null until handlePrepay starts a WeChat payment, so a result that
            // arrives without one only shows an error toast.
            if (tradeNo != null) {
                handleWxPayError(tradeNo, data);
            } else {
                ToastUtils.show(getContext(), "参数错误");
            }
        }
    }

    /**
     * Builds the intent that starts checkout; the product travels as a Serializable extra under
     * the key that handleIntent reads.
     */
    public static Intent newIntent(Context context, ProductDetail product) {
        Intent intent = new Intent(context, ProductPayActivity.class);
        intent.putExtra("BUNDLE_KEY_PRODUCT", product);
        return intent;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // With no product, no listeners are attached, so the quantity and pay buttons do nothing.
        if (product != null) {
            payments_view.populatePayments();
            product_title_txtv.setText(product.title);
            price_txtv.setText(DisplayUtils.formatPrice(product.cost));
            // Sets the first quantity display and total, and starts the first coupon preview
            // request because no coupon is chosen yet.
            refreshOrderInfo(product, buyCount);
            UserLoggedIn loggedIn = DisplayUtils.getLoggedInUser(getContext());
            mobile_txtv.setText(MyEditProfileActivity.formatMobile(loggedIn.userInfo.mobile));
            add_imgbtn.setOnClickListener(this);
            minus_imgbtn.setOnClickListener(this);
            pay_btn.setOnClickListener(this);
        }
    }

    /**
     * The buyCount parameter shadows the field, and clamping here changes only the local count:
     * below 1 it becomes 1, and when restNum is positive it is capped at restNum. Example with
     * cost "12.50" and count 2: total 25.00 and coupon payFee "2500.00". A coupon with sillFee
     * "20" and couFee "5" meets the threshold and leaves 20.00, while a couFee of "30" would go
     * negative and is held at 0.
     */
    private void refreshOrderInfo(ProductDetail product, final int buyCount) {
        int count = buyCount;
        Logger.log("buycount=" + buyCount);
        if (count <= 1) {
            minus_imgbtn.setEnabled(false);
            count = 1;
        } else {
            minus_imgbtn.setEnabled(true);
        }

        // Reaching restNum disables the add button; a restNum of 0 or less applies no cap here.
        if (product.restNum > 0 & count >= product.restNum) {
            count = product.restNum;
            add_imgbtn.setEnabled(false);
        } else {
            add_imgbtn.setEnabled(true);
        }
        buy_count_txtv.setText("" + count);
        if (count > 0) {
            pay_btn.setEnabled(true);
            BigDecimal total = calcTotal(product, count);
            BigDecimal totalForCoupon = total.multiply(HUNDRED);
            // Without a chosen coupon only a preview is fetched, and the total shown is not
            // reduced.
            if (coupon == null) {
                loadCoupons(totalForCoupon.toPlainString());
            } else {
                if (total
                        .compareTo(new BigDecimal(coupon.sillFee == null ? "0.0" : coupon.sillFee)) >= 0) {
                    BigDecimal couponFee = new BigDecimal(coupon.couFee);
                    total = total.subtract(couponFee);
                    if (total.compareTo(BigDecimal.ZERO) <= 0) {
                        total = BigDecimal.ZERO;
                    }
                    coupon_info_txtv.setTextColor(getResources().getColor(R.color.content_orange));
                    coupon_info_txtv.setText("-" + DisplayUtils.formatPrice(couponFee.toPlainString()));
                    coupon_right_arrow_imgv.setVisibility(View.GONE);
                } else {
                    // A coupon whose threshold is no longer met, for example after lowering the
                    // quantity, is dropped. The user is told, and a fresh preview for the new
                    // amount is requested.
                    coupon = null;
                    ToastUtils.show(getContext(), R.string.order_fee_reduced_coupon_cannot_use);
                    loadCoupons(totalForCoupon.toPlainString());
                }
            }
            String totalStr = DisplayUtils.formatPrice(total.toPlainString());
            total_fee_txtv.setText(totalStr);
            total_fee2_txtv.setText(totalStr);
            // A zero total means the coupon covers everything. The button then shows the free text
            // and payment choice is disabled, matching the free-order branch in submitOrder.
            if (total.compareTo(BigDecimal.ZERO) > 0) {
                pay_btn.setText(R.string.pay_now);
                payments_view.setEnabled(true);
            } else {
                pay_btn.setText(R.string.pay_free);
                payments_view.setEnabled(false);
            }
        }
    }

    /**
     * Stores the coupon returned from the coupon list and recomputes the totals with it.
     */
    private void applyCoupon(Coupon coupon) {
        this.coupon = coupon;
        refreshOrderInfo(product, buyCount);
    }

    /**
     * Multiplies the cost string by the quantity as exact decimals. A cost that is not a decimal
     * number makes the BigDecimal constructor throw NumberFormatException.
     */
    private BigDecimal calcTotal(ProductDetail product, int buyCount) {
        return new BigDecimal(product.cost).multiply(new BigDecimal("" + buyCount));
    }

    /**
     * Builds the usable-coupons request URL from the current token, the shop id, the trade type's
     * enum name and the payFee amount.
     */
    public static String buildPayUrl(String shopId, TradeType tradeType, String payFee) {
        return ApiUrls.CouponApi.getUsableCouponsUrl(DisplayUtils.getToken(), shopId, tradeType.name(), payFee, 1, 1);
    }

    /**
     * Removes the click listener first, so the coupon list cannot be opened with an outdated
     * amount while the request is pending. On success only the first returned coupon is previewed.
     * this.coupon is not set, so nothing is deducted until the user picks a coupon in the list.
     */
    private void loadCoupons(final String payFee) {
        coupon_click_view.setOnClickListener(null);
        String url = buildPayUrl(product.shop.id, TradeType.packages, payFee);
        DisplayUtils.fetchCoupons(url, new ApiClient.SimpleJsonResponseListener<Coupons>() {
            @Override
            public void onSuccess(Coupons data) {
                if (data != null && data.coupons != null && data.coupons.length > 0) {
                    final Coupon coupon_ = data.coupons[0];
                    coupon_info_txtv.setText("-" + DisplayUtils.formatPrice(coupon_.couFee));
                    coupon_info_txtv.setTextColor(getResources().getColor(R.color.content_orange));
                    coupon_right_arrow_imgv.setVisibility(View.VISIBLE);
                    coupon_click_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = UsableCouponListActivity.createIntent(getContext(), "RESULT_KEY_COUPON_OBJECT",
                                    product.shop.id, TradeType.packages, payFee);
                            // Request code 1000 is matched in onActivityResult, which applies the
                            // returned coupon.
                            startActivityForResult(intent, 1000);
                        }
                    });
                } else {
                    showNoCoupon();
                }
            }

            @Override
            public void onErrorHint(String hint) {
                showNoCoupon();
            }
        });
    }

    /**
     * Resets the coupon row to its empty state: grey placeholder text, hidden arrow and no click
     * listener, so the list cannot be opened.
     */
    final void showNoCoupon() {
        coupon_click_view.setOnClickListener(null);
        coupon_info_txtv.setTextColor(getResources().getColor(R.color.content_light_grey3));
        coupon_info_txtv.setText("无可用");
        coupon_right_arrow_imgv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                if (checkBeforePay()) {
                    submitOrder(buyCount);
                }
                break;
            case R.id.minus_imgbtn:
                decreaseCount();
                break;
            case R.id.add_imgbtn:
                increaseCount();
                break;
            default:
                break;
        }
    }

    /**
     * Never lets the quantity drop below 1.
     */
    private void decreaseCount() {
        buyCount = buyCount - 1;
        if (buyCount < 1) {
            buyCount = 1;
        }
        refreshOrderInfo(product, buyCount);
    }

    /**
     * Caps the quantity at restNum. When restNum is 0 or less, this sets buyCount to that value;
     * refreshOrderInfo shows it as 1, but checkBeforePay rejects it.
     */
    private void increaseCount() {
        buyCount = buyCount + 1;
        if (buyCount > product.restNum) {
            buyCount = product.restNum;
        }
        refreshOrderInfo(product, buyCount);
    }

    /**
     * Checks run in this order, and only the first failing one shows its toast; true means
     * submitOrder may go ahead.
     */
    private boolean checkBeforePay() {
        if (product == null) {
            ToastUtils.show(getContext(), R.string.data_error_please_refresh);
        } else if (buyCount <= 0) {
            ToastUtils.show(getContext(), R.string.buy_count_is_zero);
        } else if (product.restNum <= 0) {
            ToastUtils.show(getContext(), R.string.product_sold_out);
        } else if (!DisplayUtils.isLoggedIn(getContext())) {
            ToastUtils.show(getContext(), R.string.login_expired);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Values are captured as finals because the Alipay branch uses them inside an asynchronous
     * risk-check callback. When the coupon fee reaches the full total (for example, total 8.00 and
     * couFee "10"), a free order is created without a payment type. Otherwise WeChat needs the
     * availability check and Alipay the risk check before the order is created. A selected payment
     * that is neither of these submits nothing.
     */
    private void submitOrder(int buyCount) {
        final String productId = product.id;
        final int count = buyCount;
        final String payTypeStr = payments_view.getSelectedPayment().toString();
        final String couId = coupon == null ? null : coupon.id;
        Logger.log("productid=" + productId + ",count=" + count + ",payTypeStr=" + payTypeStr);

        if (count <= 0) {
            ToastUtils.show(getContext(), R.string.pay_error);
        } else if (coupon != null
                && calcTotal(product, count).subtract(new BigDecimal(coupon.couFee))
                        .compareTo(BigDecimal.ZERO) <= 0) {
            createProductOrder(productId, count, couId);
        } else {
            if (payments_view.getSelectedPayment() == PaymentEnum.weixin) {
                if (DisplayUtils.checkWeixinPayAvailable(getContext())) {
                    createOrderWithCoupon(productId, count, payTypeStr, couId);
                }
            } else if (payments_view.getSelectedPayment() == PaymentEnum.alipay) {
                DisplayUtils.checkRisk(getActivity(), new DisplayUtils.RiskCheckCallback() {
                    @Override
                    protected void doOnSuccess(DisplayUtils.RiskJudge riskJudge) {
                        createOrderWithCoupon(productId, count, payTypeStr, couId);
                    }
                });
            }
        }
    }

    /**
     * Creates the free order, sending no payment type. On success handlePrepay finds no payment
     * data and opens the order state through checkWxOrder.
     */
    private void createProductOrder(String productId, int count, String couponId) {
        lockPayButton();
        ApiClient.get(ApiUrls.ProductOrderApi.getCreateFreeOrderUrl(DisplayUtils.getToken(), productId, count, couponId),
                new ApiClient.SimpleJsonResponseListener<ProductPrepayBean>(false) {

                    @Override
                    public void onErrorHint(String hint) {
                        unlockPayButton();
                        ToastUtils.show(getContext(), R.string.product_pay_failed);
                    }

                    @Override
                    public void onSuccess(ProductPrepayBean data) {
                        // 下单成功
                        handlePrepay(data);
                    }
                });
    }

    /**
     * Shows the wait dialog and disables the pay button so a second order cannot be sent while one
     * is in flight; each failure path calls unlockPayButton to undo this.
     */
    private void lockPayButton() {
        showLoading();
        pay_btn.setEnabled(false);
    }

    final void unlockPayButton() {
        hideLoading();
        pay_btn.setEnabled(true);
    }

    /**
     * Creates a paid order with the chosen payment type; couponId is null when no coupon is
     * applied.
     */
    final void createOrderWithCoupon(String productId, int count, String payTypeStr,
            String couponId) {
        lockPayButton();
        ApiClient.get(ApiUrls.ProductOrderApi.getCreateOrderUrl(DisplayUtils.getToken(), productId, count, payTypeStr, couponId),
                new ApiClient.SimpleJsonResponseListener<ProductPrepayBean>(false) {

                    @Override
                    public void onErrorHint(String hint) {
                        unlockPayButton();
                        ToastUtils.show(getContext(), R.string.product_pay_failed);
                    }

                    @Override
                    public void onSuccess(ProductPrepayBean data) {
                        // 下单成功
                        handlePrepay(data);
                    }
                });
    }

    /**
     * Exactly one payment branch runs, with Alipay taking precedence. A response with neither is a
     * free order, already complete, so its state is shown. Only a null response unlocks the button.
     */
    private void handlePrepay(final ProductPrepayBean data) {
        if (data != null) {
            if (data.alipay != null) {
                // 支付宝
                BusProvider.getInstance().post(new BusEvents.ProductPrepaySuccessEvent());
                final AliPayPrepayBean aliPayPrepayBean = new AliPayPrepayBean(data.tradeId,
                        data.alipay);
                DisplayUtils.startAliPay(getActivity(), aliPayPrepayBean, new DisplayUtils.ApiCallback<AliPayResult>() {
                    @Override
                    public void onSuccess(AliPayResult object) {
                        handleAliPayResult(aliPayPrepayBean, object);
                    }
                });
            } else if (data.weixin != null) {
                // 微信
                BusProvider.getInstance().post(new BusEvents.ProductPrepaySuccessEvent());
                // Saved so that a WeChat result delivered later through handleIntent can be
                // matched to this trade.
                tradeNo = data.tradeId;
                WxPayPrepayBean wxPayPrepayBean = new WxPayPrepayBean(data.tradeId, data.weixin);
                DisplayUtils.setPayPageType(PayPageType.product_pay_page);
                DisplayUtils.startWxPay(getActivity(), null, wxPayPrepayBean);
                // The delayed check fetches the order even if no result intent ever arrives.
                scheduleWxPayCheck(data.tradeId);
            } else {
                checkWxOrder(data.tradeId);
            }
        } else {
            unlockPayButton();
        }
    }

    /**
     * Posts message 100 with the trade id in its data bundle, to be handled by handler after 10 *
     * 1000 ms, which is ten seconds.
     */
    private void scheduleWxPayCheck(String tradeNo) {
        Logger.log("tradeNo=" + tradeNo);
        Message message = handler.obtainMessage(100);
        Bundle data = new Bundle();
        data.putString("tradeNo", tradeNo);
        message.setData(data);
        handler.sendMessageDelayed(message, 10 * 1000);
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // delayed check of the WeChat order named by "tradeNo"
                case 100:
                    Bundle data = msg.getData();
                    checkWxOrder(data.getString("tradeNo"));
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed order check so it cannot open the result screen after this
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    String tradeNo;

    /**
     * Logs the raw result, then lets processAliPayResult decide. On success the order detail is
     * fetched and the result screen replaces this one; on failure the pay button is unlocked for
     * another attempt.
     */
    private void handleAliPayResult(final AliPayPrepayBean aliPayPrepayBean, AliPayResult result) {
        Logger.log("resultInfo=" + result.getResultInfo());
        String resultStatus = result.getResultStatus();
        Logger.log("resultStatus=" + resultStatus);
        DisplayUtils.processAliPayResult(getContext(), result, new DisplayUtils.AlipayResultHandleCallback() {
            @Override
            protected void doOnSuccess() {
                fetchOrderDetail(getContext(), aliPayPrepayBean.tradeNo, new DisplayUtils.ApiCallback<ProductOrderDetail>() {
                    @Override
                    public void onSuccess(ProductOrderDetail order) {
                        // 订单详情
                        Logger.log("order=" + order);
                        startActivity(ProductPayedStateActivity.newIntent(getContext(), order));
                        finish();
                    }
                });
            }

            @Override
            protected void doOnFailure() {
                unlockPayButton();
            }
        });
    }

    /**
     * On a successful WeChat result code the order is fetched and shown via checkWxOrder;
     * otherwise the button is unlocked. The delayed check from scheduleWxPayCheck can still fire
     * as well.
     */
    private void handleWxPayError(final String tradeNo, int errCode) {
        Logger.log("errCode=" + errCode);

        DisplayUtils.processWxPayResult(getContext(), errCode, new DisplayUtils.WxpayResultHandleCallback() {
            @Override
            protected void doOnSuccess() {
                checkWxOrder(tradeNo);
            }

            @Override
            protected void doOnFailure() {
                unlockPayButton();
            }
        });
    }

    /**
     * Used for WeChat and free orders alike: it fetches the order by trade id, opens
     * ProductPayedStateActivity with it and finishes this screen. On a request error,
     * fetchOrderDetail unlocks the pay button instead.
     */
    final void checkWxOrder(String tradeNo) {
        fetchOrderDetail(getContext(), tradeNo, new DisplayUtils.ApiCallback<ProductOrderDetail>() {
            @Override
            public void onSuccess(ProductOrderDetail object) {
                startActivity(ProductPayedStateActivity.newIntent(getContext(), object));
                finish();
            }
        });
    }

    @Override
    public void a(com.b.a.b.d.a_2 req) {
        // 不需要处理

    }

    @Override
    public void a(com.b.a.b.d.b resp) {
        Logger.log("onPayFinish============================================");
        Logger.log("resp=" + resp);
        Logger.log("resp.getType=" + resp.a());
        Logger.log("resp.errcode=" + resp.a);
        Logger.log("resp.openId=" + resp.d);
        Logger.log("resp.transaction=" + resp.c);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                Logger.log("");
                // Only RESULT_OK applies a coupon; on cancel the current coupon and preview stay
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Coupon coupon = (Coupon) data.getSerializableExtra("RESULT_KEY_COUPON_OBJECT");
                    Logger.log("coupon=" + coupon);
                    applyCoupon(coupon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared with the result screen. The callback runs only on a successful response and may
     * receive null. Errors are not passed to it; they end the calling screen's wait instead.
     */
    public static void fetchOrderDetail(final Context context, String tradeNo,
            final DisplayUtils.ApiCallback<ProductOrderDetail> callback) {
        String url = ApiUrls.ProductOrderApi.getOrderDetailUrl(tradeNo, DisplayUtils.getToken());
        Logger.log("url=" + url);
        ApiClient.get(url, new ApiClient.SimpleJsonResponseListener<ProductOrderDetail>() {
            @Override
            public void onSuccess(ProductOrderDetail object) {
                callback.onSuccess(object);
            }

            @Override
            public void onErrorHint(String hint) {
                super.onErrorHint(hint);
                // Recovery depends on the screen that made the request: the pay screen unlocks its
                // button, the state screen hides its loading view, and any other context gets only
                // the default handling.
                if (context instanceof ProductPayActivity) {
                    ((ProductPayActivity) context).unlockPayButton();
                } else if (context instanceof ProductPayedStateActivity) {
                    ((ProductPayedStateActivity) context).hideLoading();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is not cancellable by the user, so only hideLoading closes it.
        showWaitDialog("", "处理中", false);
    }

    @Override
    public void showWaitDialog(String title, String message, boolean cancellable) {
        // A new dialog is built on each call and stored in waitDialog; it is sized to 200 dp
        // square through its window's layout params.
        waitDialog = new Dialog(getContext(), R.style.WaitDialogSquareStyle);
        View root = getLayoutInflater().inflate(R.layout.dialog_wait, null);
        TextView wait_txtv = ButterKnife.findById(root, R.id.wait_txtv);
        wait_txtv.setText(message);
        waitDialog.setContentView(root);
        int size = DisplayUtils.dp2px(getContext(), 200);
        WindowManager.LayoutParams params = waitDialog.getWindow().getAttributes();
        params.width = size;
        params.height = size;
        waitDialog.setCancelable(cancellable);
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Dismisses only a dialog that exists and is showing, so a call when nothing is shown does
        // nothing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

}
