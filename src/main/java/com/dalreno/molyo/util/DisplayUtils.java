/*
 * Static helpers for the product, order, card and payment screens: unit conversion, price
 * formatting, session lookups that forward to AppHelper, list row builders, and the payment flows.
 * The caller drives the payment steps in order. For WeChat it calls checkWeixinPayAvailable, then
 * startWxPay, then processWxPayResult once WeChat answers. For Alipay it calls checkRisk, then
 * startAliPay, then processAliPayResult on the result handed back on the main thread. Server
 * replies in the MolyoResult envelope go through parseResult, which either returns the body or
 * shows a toast saying why not. addOrRemoveMembershipCard builds on parseResult and also posts a
 * bus event. The shared static state is payPageType and dateFormat.
 */
package com.dalreno.molyo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.android.volley.Response;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.activity.membercard.PayProblemsWebviewActivity;
import com.dalreno.molyo.activity.pay.membercard.ALLMembershipCardAcitivity;
import com.dalreno.molyo.activity.pay.membercard.CompleteUserDataAcitivity;
import com.dalreno.molyo.activity.pay.membercard.MembershipCardDetailActivity;
import com.dalreno.molyo.activity.pay.membercard.MembershipCardHistoryActivity;
import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.utils.alipay.AliPayResult;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.view.custom.CustomizedProgressBar;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Screen size and dp/sp to pixel conversion; formatting, session and payment helpers of the
 * second-generation screens.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        // Pixels from the current display metrics, so width and height swap when the orientation
        // changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px, where a plain cast would give 4.
        return (int) (dp * dm.density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font size setting, so sp values follow that setting;
        // rounding works the same as in dp2px.
        return (int) (sp * dm.scaledDensity + 0.5f);
    }

    // ---- second-generation screens (products, orders, coupons) ----

    /** "¥12.50" from a yuan amount such as "12.5"; "" for none. */
    public static String formatPrice(String price) {
        // BigDecimal keeps the decimal text exact and HALF_UP rounds to two places: "3.005"
        // becomes "¥3.01" and " 7" becomes "¥7.00". toPlainString avoids exponent output. Text
        // that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(price) ? "" : "¥" + new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isZero(String fee) {
        // compareTo ignores scale, so "0.00" and "0" both count as zero, where BigDecimal.equals
        // would tell them apart. fee must be non-null numeric text.
        return new BigDecimal(fee.trim()).compareTo(BigDecimal.ZERO) == 0;
    }

    public static String getToken() {
        return AppHelper.getAccessToken();
    }

    public static String getUserId() {
        String userId = AppHelper.getLoggedInUserId(App.getContext());
        // A null id from AppHelper is turned into an empty string, so callers never receive null.
        return userId == null ? "" : userId;
    }

    public static boolean isLoggedIn(Context context) {
        return AppHelper.isLoggedIn(context);
    }

    public static UserLoggedIn getLoggedInUser(Context context) {
        return AppHelper.getLoggedInUser(context);
    }

    public static CityList.City getCurrentCity(Context context) {
        return AppHelper.getCurrentCity(context);
    }

    public static void refreshCity(Context context) {
        AppHelper.restoreDefaultCity(context);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return ApiClient.gson.fromJson(json, type);
    }

    public static String getErrorMessage(Context context, Throwable error, String content) {
        // Always returns the generic network error string; error and content do not change it.
        return context.getString(R.string.unknown_network_error);
    }

    public static void startActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void showLoadError(Context context) {
        ToastUtils.show(context, R.string.data_error_please_refresh);
    }

    /** The entry stays hidden until a screen shows it. */
    public static void setupSupportEntry(Context context, View entry) {
        entry.setVisibility(View.GONE);
    }

    public static void setupRefresh(Context context, SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    /** One text row per "label value" pair; the callback may style each row. */
    public static void fillPairs(LinearLayout container, List<Pair<String, String>> pairs, FillCallback callback) {
        // Clearing first lets a screen call this again with new pairs without stacking rows.
        container.removeAllViews();
        for (int i = 0; i < pairs.size(); i++) {
            TextView row = new TextView(container.getContext());
            row.setText(pairs.get(i).first + " " + pairs.get(i).second);
            container.addView(row);
            // The callback runs after the row is added, with i equal to the pair's index in pairs;
            // PackageInfoCallback relies on this to look the value back up. callback must not be
            // null.
            callback.onItemView(i, row);
        }
    }

    public interface FillCallback {
        void onItemView(int index, TextView itemView);
    }

    /** The product detail's menu rows: one "name price" row per menu. */
    public static void fillMenuItems(LinearLayout container, Other.ProductDetail.ProductMenu[] menus) {
        container.removeAllViews();
        // A null array leaves the container empty. A menu whose price text is empty ends its row
        // with a space, because formatPrice returns an empty string for it.
        for (int i = 0; menus != null && i < menus.length; i++) {
            TextView row = new TextView(container.getContext());
            row.setText(menus[i].name + " " + formatPrice(menus[i].price));
            container.addView(row);
        }
    }

    public static void bindShopServices(Context context, LinearLayout container, String[] services) {
        container.removeAllViews();
        // Same null rule as fillMenuItems; these views are built with the passed context, not the
        // container's.
        for (int i = 0; services != null && i < services.length; i++) {
            TextView txtv = new TextView(context);
            txtv.setText(services[i]);
            container.addView(txtv);
        }
    }

    public static void fetchCoupons(String url, ApiClient.SimpleJsonResponseListener<Other.Coupons> listener) {
        ApiClient.get(url, listener);
    }

    public interface ApiCallback<T> {
        void onSuccess(T object);
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(String message);
    }

    // ---- payments: WeChat Pay and Alipay through their SDKs; the server confirms an order paid ----

    static Other.PayPageType payPageType;

    /** Remembers the screen that starts a WeChat payment, for the WeChat result to go back to. */
    public static void setPayPageType(Other.PayPageType type) {
        // One static slot: a second call before the WeChat result arrives overwrites the first
        // screen's type.
        payPageType = type;
    }

    public static boolean checkWeixinPayAvailable(Context context) {
        // The API object here is created with a null app id only to ask whether WeChat is
        // installed. On false the user has already seen a toast, so callers just stop.
        if (WXAPIFactory.createWXAPI(context, null).isWXAppInstalled()) {
            return true;
        }
        ToastUtils.show(context, R.string.wechat_not_found);
        return false;
    }

    /** Sends the server's prepay parameters to WeChat; its answer comes to wxapi.WXPayEntryActivity. */
    public static void startWxPay(Activity activity, String extData, Other.WxPayPrepayBean prepay) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, prepay.weixin.appId);
        // The app is registered with the prepay's app id before sending, and every PayReq field is
        // copied from prepay.weixin, so that object must be complete and non-null.
        api.registerApp(prepay.weixin.appId);
        PayReq req = new PayReq();
        req.appId = prepay.weixin.appId;
        req.partnerId = prepay.weixin.partnerId;
        req.prepayId = prepay.weixin.prepayId;
        req.nonceStr = prepay.weixin.nonceStr;
        req.timeStamp = prepay.weixin.timeStamp;
        req.packageValue = prepay.weixin.packageValue;
        req.sign = prepay.weixin.sign;
        api.sendReq(req);
    }

    public static void processWxPayResult(Context context, int errCode, WxpayResultHandleCallback callback) {
        // errCode 0 is the only success. -2 gets its own fixed message and every other code gets
        // the pay-failed string; both then go on to doOnFailure.
        if (errCode == 0) {
            callback.doOnSuccess();
        } else {
            ToastUtils.show(context, errCode == -2 ? "支付已取消" : context.getString(R.string.product_pay_failed));
            callback.doOnFailure();
        }
    }

    public static abstract class WxpayResultHandleCallback {
        protected abstract void doOnSuccess();

        /**
         * Empty by default, so callers override it only when a failure needs handling.
         */
        protected void doOnFailure() {
        }
    }

    /** This version's backend has no risk service, so there is nothing to judge before Alipay. */
    public static void checkRisk(Activity activity, RiskCheckCallback callback) {
        // Runs the callback synchronously with an empty RiskJudge, so the caller's doOnSuccess
        // finishes before checkRisk returns.
        callback.doOnSuccess(new RiskJudge());
    }

    public static class RiskJudge {
    }

    public static abstract class RiskCheckCallback {
        protected abstract void doOnSuccess(RiskJudge riskJudge);
    }

    /** PayTask.pay blocks, so it runs off the main thread; the result comes back on it. */
    public static void startAliPay(final Activity activity, final Other.AliPayPrepayBean prepay, final ApiCallback<AliPayResult> callback) {
        // The blocking call runs on AppHelper.threadPool; activity stays referenced until PayTask
        // returns.
        AppHelper.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                final String raw = new PayTask(activity).pay(prepay.alipay, true);
                // The raw result is posted back through MainHandler, so callback runs on the main
                // thread and can update views.
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // onSuccess receives every outcome, including cancel and failure; pass the
                        // AliPayResult to processAliPayResult to tell them apart.
                        callback.onSuccess(new AliPayResult(raw));
                    }
                });
            }
        });
    }

    /** Alipay's resultStatus: 9000 paid, 8000 being confirmed, 6001 cancelled, anything else failed. */
    public static void processAliPayResult(Context context, AliPayResult result, AlipayResultHandleCallback callback) {
        String status = result.getResultStatus();
        // Only "9000" reaches doOnSuccess. "8000" shows its toast and then still takes the
        // doOnFailure path, the same as cancel and failure.
        if ("9000".equals(status)) {
            callback.doOnSuccess();
        } else {
            ToastUtils.show(context, "8000".equals(status) ? "支付结果确认中" : "6001".equals(status) ? "支付已取消" : context.getString(R.string.product_pay_failed));
            callback.doOnFailure();
        }
    }

    public static abstract class AlipayResultHandleCallback {
        protected abstract void doOnSuccess();

        /**
         * Empty by default, so callers override it only when a failure needs handling.
         */
        protected void doOnFailure() {
        }
    }

    // ---- member cards, wallet, shop payments ----

    /** Dates such as a birthday, "19900305". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public static String formatFee(String fee) {
        return formatPrice(fee);
    }

    public static String formatTime(String time) {
        return String.valueOf(AppHelper.formatRelativeTime(time));
    }

    public static int getTradeStatusColor(Context context, Other.TradeStatusEnum status) {
        // trade_success is green; every other status, null included, is orange.
        return context.getResources().getColor(status == Other.TradeStatusEnum.trade_success ? R.color.molyo_green_radiobtn : R.color.content_orange);
    }

    /** The body of a reply in the MolyoResult envelope, or null after a toast of why there is none. */
    public static <T> T parseResult(Context context, String json, Type type) {
        MolyoResult<T> result = null;
        try {
            // TypeToken.getParameterized builds MolyoResult<type> at run time, for example
            // MolyoResult<Other.MembershipCard> for addOrRemoveMembershipCard. Malformed JSON
            // throws a RuntimeException, which is logged and leaves result null.
            result = ApiClient.gson.fromJson(json, TypeToken.getParameterized(MolyoResult.class, type).getType());
        } catch (RuntimeException e) {
            Logger.error("json=" + json, e);
        }
        // A successful reply whose body is null also returns null, and shows no toast, so a null
        // return does not always mean the user was told why.
        if (result != null && result.isSuccess()) {
            return result.body;
        }
        // Toast choice: a missing result or head gives the parse-error string, a not-logged-in
        // reply gives the login-expired string, and any other failure shows the server's own
        // head.result text.
        ToastUtils.show(context, result == null || result.head == null ? context.getString(R.string.parse_data_error_please_retry)
                : result.notLogin() ? context.getString(R.string.login_expired) : result.head.result);
        return null;
    }

    /** Has the server send an SMS code to mobile: callback.onSuccess(mobile), else a toast and onFinish. */
    public static void sendMobileCode(final Context context, final String mobile, final AppHelper.Callback<String> callback) {
        // The request itself goes through AppHelper.sendMobileCode; this listener only judges the
        // JSON reply.
        AppHelper.sendMobileCode(context, mobile, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // optString gives "true" both for a JSON true and for the string "true". On
                // success only onSuccess runs, not onFinish.
                if (json != null && "true".equals(json.optString("result"))) {
                    callback.onSuccess(mobile);
                } else {
                    // A null reply shows the generic network error; otherwise the server's errmsg
                    // is shown, which may be empty.
                    ToastUtils.show(context, json == null ? context.getString(R.string.unknown_network_error) : json.optString("errmsg"));
                    callback.onFinish();
                }
            }
        });
    }

    /** Asks the server whether code is the SMS code sent to mobile; a wrong one is toasted. */
    public static void checkMobileCode(Context context, String mobile, String code, AppHelper.Callback<Void> callback) {
        // The server call is AppHelper.submitByIdAndValue, with mobile as the id and code as the
        // value.
        AppHelper.submitByIdAndValue(context, mobile, code, callback);
    }

    public static void verifyMobileCode(Context context, String mobile, String code, AppHelper.Callback<Void> callback) {
        // Same call as checkMobileCode under another name.
        checkMobileCode(context, mobile, code, callback);
    }

    /**
     * Puts the card in the user's wallet (add) or takes it out: onSuccess(removed) and a
     * MembercardAddOrRemoveEvent on the bus when done, onFinish in any case.
     */
    public static void addOrRemoveMembershipCard(final Context context, String cardId, String userId, boolean add, final AppHelper.Callback<Boolean> callback) {
        ApiClient.get(ApiUrls.CardApi.addOrRemoveUrl(cardId, userId, add), new ApiClient.JsonResponseHandler() {
            @Override
            public void handleJson(String json) {
                Other.MembershipCard card = parseResult(context, json, Other.MembershipCard.class);
                if (card != null) {
                    // The reply holds the card's state after the call, so removed is the inverse
                    // of addedFlag: a removal answered with addedFlag false gives onSuccess(true).
                    callback.onSuccess(!card.addedFlag);
                    // The event is posted after onSuccess and only when the reply parsed;
                    // CardItemLongClickListener depends on it to reload the wallet list.
                    BusProvider.getInstance().post(new BusEvents.MembercardAddOrRemoveEvent());
                }
                // onFinish runs on every path, including after a parse failure toast, so callers
                // can end a progress state there.
                callback.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network failures are toasted through AppHelper.showNetworkError; no onSuccess
                // runs and no event is posted.
                AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
                callback.onFinish();
            }
        });
    }

    public static void loadCardBackground(Context context, ImageView imgv, Other.CardCategory category, ImageLoadingListener listener) {
        // A null category passes a null URI to ImageLoader; listener may be null, as
        // setCardBackground passes it.
        ImageLoader.getInstance().displayImage(category == null ? null : category.bgImg, imgv, ImageOptions.bigHorizontalOptions, listener);
    }

    public static void setCardBackground(Context context, ImageView imgv, Other.CardCategory category) {
        loadCardBackground(context, imgv, category, null);
    }

    /** The level's colour on the level name and the card name. */
    public static void setCardColors(Context context, Other.CardCategory category, TextView categoryTxtv, TextView nameTxtv) {
        if (category != null && !TextUtils.isEmpty(category.color)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read; an empty
            // or null color leaves both views' colours unchanged.
            categoryTxtv.setTextColor(Color.parseColor(category.color));
            nameTxtv.setTextColor(Color.parseColor(category.color));
        }
    }

    public static void setupStarProgress(Context context, Other.CardCategory category, CustomizedProgressBar bar) {
        if (category != null && !TextUtils.isEmpty(category.color)) {
            // The colour is passed on as text, without parsing.
            bar.setBgColor(category.color);
        }
    }

    /** The support phone on btn, which dials it, and the support hours in worktimeTxtv. */
    public static void setupCustomerSupport(final Context context, Button btn, TextView worktimeTxtv) {
        final String phone = context.getString(R.string.customer_support_phone);
        btn.setText(phone);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed; phone is
                // final so the listener can capture it.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        worktimeTxtv.setText(R.string.customer_support_worktime);
    }

    /** The same, as a button and a text put in container. */
    public static void setupCustomerSupport(Context context, View container) {
        Button btn = new Button(context);
        TextView worktimeTxtv = new TextView(context);
        ((ViewGroup) container).removeAllViews();
        ((ViewGroup) container).addView(btn);
        ((ViewGroup) container).addView(worktimeTxtv);
        setupCustomerSupport(context, btn, worktimeTxtv);
    }

    public static void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, PayProblemsWebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void goToMembershipCardHistory(Context context, Other.MembershipCard card) {
        context.startActivity(MembershipCardHistoryActivity.newIntent(context, card));
    }

    public static void goToMoreDiscounts(Context context, String cardId, String shopId) {
        context.startActivity(ALLMembershipCardAcitivity.createIntent(context, cardId, shopId));
    }

    /** The shop's member card; allowPay titles it as member pay. */
    public static void openShopPage(Context context, String shopId, boolean allowPay) {
        context.startActivity(MembershipCardDetailActivity.newIntent(context, shopId, allowPay));
    }

    /** Member pay needs a login and the user's real name, birthday and mobile, asked for first when missing. */
    public static void goToShopPay(Context context, String shopId, String cardId) {
        UserLoggedIn user = getLoggedInUser(context);
        // A null user means nobody is logged in, so the login screen opens and the pay flow stops
        // here.
        if (user == null) {
            AppHelper.startLoginActivity(context);
        } else if (TextUtils.isEmpty(user.userInfo.name) || TextUtils.isEmpty(user.userInfo.birth) || TextUtils.isEmpty(user.userInfo.mobile)) {
            // If name, birthday or mobile is empty, the user goes to CompleteUserDataAcitivity
            // with the page type, shop and card, so that screen knows which payment to continue.
            // user.userInfo must be non-null.
            context.startActivity(CompleteUserDataAcitivity.newIntent(context, Other.PayPageType.shop_pay_membershipcard_page, shopId, cardId));
        } else {
            goToMembershipCardPay(context, shopId, cardId);
        }
    }

    /** The in-shop payment screen (activity.pay.ShopPayActivity) is not in this tree: nothing opens. */
    public static void goToMembershipCardPay(Context context, String shopId, String cardId) {
        Logger.w("no in-shop payment screen, shopId=" + shopId + ",cardId=" + cardId);
    }

    public static void openNoCardPayPage(Context context, String shopId) {
        // Same path as goToMembershipCardPay, with a null card id.
        goToMembershipCardPay(context, shopId, null);
    }

    public static void openProductPayPage(Context context, Other.ProductDetail product) {
        context.startActivity(ProductPayActivity.newIntent(context, product));
    }
}
