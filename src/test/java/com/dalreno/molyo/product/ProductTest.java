/*
 * Walks the product purchase flow against the stub backend. It builds the pay screen from a
 * product's detail, answers payment through WXPayEntryActivity, tries another payment option,
 * applies coupons with their minimum spend, and checks the stock limit and an expired login. It
 * then follows paid orders through their vouchers, redemption, refunds by voucher count or as a
 * whole for coupon orders, the menu images, and the my-products and my-orders pages. Checks read
 * both the screens and the backend, through lastOrder, product, api, and the server's own order,
 * payOrder and consumeVoucher calls.
 */
package com.dalreno.molyo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.coupon.UsableCouponListActivity;
import com.dalreno.molyo.activity.my.MyProductsActivity;
import com.dalreno.molyo.activity.my.trade.MyOrdersActivity;
import com.dalreno.molyo.activity.product.ProductMenuImagesActivity;
import com.dalreno.molyo.activity.product.ProductOrderDetailActivity;
import com.dalreno.molyo.activity.product.ProductOrderQrcodeValidateResultActivity;
import com.dalreno.molyo.activity.product.ProductPayActivity;
import com.dalreno.molyo.activity.product.ProductPayedStateActivity;
import com.dalreno.molyo.activity.product.ProductQRCodeDetailActivity;
import com.dalreno.molyo.activity.product.ProductRefundActivity;
import com.dalreno.molyo.activity.product.ProductRefundResultActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProductTest extends ProductTestBase {

    ActivityController<ProductPayActivity> pay(String productId) throws Exception {
        // The pay screen is built from the detail that product(productId) returns and run through
        // to resumed.
        ActivityController<ProductPayActivity> c = Robolectric.buildActivity(ProductPayActivity.class,
                ProductPayActivity.newIntent(ctx(), product(productId))).setup();
        // Drains the main looper so work posted while the screen started has run before the test
        // reads it. The controller is returned so a test can later hand the screen a new intent.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** WeChat Pay answers through its stand-in and WXPayEntryActivity, which hands the result back. */
    void wechatAnswers(ProductPayActivity a, ActivityController<ProductPayActivity> c) {
        // The pay click started WXPayEntryActivity, and that screen in turn starts the pay screen
        // with the answer.
        WXPayEntryActivity wx = next(a, WXPayEntryActivity.class);
        Intent back = started(wx);
        assertEquals(ProductPayActivity.class.getName(), back.getComponent().getClassName());
        // Handing the returned intent to the same controller delivers it through onNewIntent to
        // the pay screen that already exists, not to a new one.
        c.newIntent(back);
    }

    @Test
    public void wechatPayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        ActivityController<ProductPayActivity> c = pay("p1");
        ProductPayActivity a = c.get();
        // p1 costs 88.00 for one item.
        assertEquals("¥88.00", text(a, R.id.total_fee_txtv));
        assertEquals("138****0001", text(a, R.id.mobile_txtv));
        // The coupon line fills in after a separate load, so it is waited for before paying.
        until(() -> text(a, R.id.coupon_info_txtv).equals("-¥5.00"));
        click(a, R.id.pay_btn);
        wechatAnswers(a, c);
        toast("支付已取消");
        // After the cancelled answer, the pay button is enabled again for another try.
        assertTrue(a.findViewById(R.id.pay_btn).isEnabled());
        // The backend order stays wait_pay.
        assertEquals("wait_pay", lastOrder().get("state").getAsString());
        // the delayed look-up shows the order's state: still to pay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ProductPayedStateActivity state = next(a, ProductPayedStateActivity.class);
        until(() -> text(state, R.id.refund_state_txtv).equals("待付款"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        ProductPayActivity a = pay("p1").get();
        LinearLayout payments = (LinearLayout) a.findViewById(R.id.payments_container);
        // Child 2 of the payments container is the option the order then records as payType
        // alipay.
        payments.getChildAt(2).performClick();
        click(a, R.id.pay_btn);
        toast("支付已取消");
        assertTrue(a.findViewById(R.id.pay_btn).isEnabled());
        JsonObject order = lastOrder();
        assertEquals("alipay", order.get("payType").getAsString());
        assertEquals("wait_pay", order.get("state").getAsString());
        // p1's stock is still 20, so an unpaid order takes none.
        assertEquals(20, product("p1").restNum);
    }

    @Test
    public void aCouponCoveringTheWholePriceCompletesTheOrderWithoutPayment() throws Exception {
        ProductPayActivity a = pay("p2").get();
        // Waits until a coupon has been applied before the picker is opened.
        until(() -> text(a, R.id.coupon_info_txtv).startsWith("-"));
        click(a, R.id.coupon_click_view);
        Intent pick = started(a);
        // The picker is opened with the intent the pay screen started. Its result is handed back
        // through receiveResult, as if it had been returned from startActivityForResult.
        UsableCouponListActivity picker = open(UsableCouponListActivity.class, pick);
        ListView coupons = rows(picker.getWindow().getDecorView(), R.id.listview, 2);
        // Row 1 is uc2, a 30 coupon with no minimum (sillFee null), which covers all of p2's
        // price.
        clickRow(coupons, 1);
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("uc2", ((Other.Coupon) picked.getSerializableExtra("RESULT_KEY_COUPON_OBJECT")).id);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        // With the price covered, the total is 0.00 and the pay button shows the free-order text.
        assertEquals("¥0.00", text(a, R.id.total_fee_txtv));
        assertEquals(a.getString(R.string.pay_free), text(a, R.id.pay_btn));
        click(a, R.id.pay_btn);
        ProductPayedStateActivity state = next(a, ProductPayedStateActivity.class);
        until(() -> text(state, R.id.refund_state_txtv).equals("交易成功"));
        JsonObject order = lastOrder();
        assertEquals("free", order.get("payType").getAsString());
        // One voucher for the single item bought.
        assertEquals(1, order.getAsJsonArray("identify").size());
        // p2's stock of 2 drops to 1 after this free order.
        assertEquals(1, product("p2").restNum);
        // Matched on the exact JSON text of uc2's entry, so a change in field order or spacing in
        // the reply breaks this check.
        assertTrue(api("mCoupon/getList?pageSize=9").contains("\"id\":\"uc2\",\"couFee\":\"30\",\"sillFee\":null,\"descArr\":[\"老吉士酒家专用\",\"无门槛\"],\"state\":\"used\""));
    }

    @Test
    public void aCouponNeedsItsMinimumSpend() throws Exception {
        ProductPayActivity a = pay("p4").get();
        // 15.00 for one: the 20-yuan minimum of c1 isn't reached, the other coupon is for another shop
        until(() -> text(a, R.id.coupon_info_txtv).equals("无可用"));
        // Two items make 30.00, which passes c1's 20 minimum, so the 5.00 coupon becomes usable.
        a.findViewById(R.id.add_imgbtn).performClick();
        until(() -> text(a, R.id.coupon_info_txtv).equals("-¥5.00"));
        click(a, R.id.coupon_click_view);
        Intent pick = started(a);
        UsableCouponListActivity picker = open(UsableCouponListActivity.class, pick);
        clickRow(rows(picker.getWindow().getDecorView(), R.id.listview, 1), 0);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // 30.00 - 5.00 = 25.00.
        assertEquals("¥25.00", text(a, R.id.total_fee_txtv));
        // Back to one item: 15.00 is under the minimum, so the coupon is dropped with a toast and
        // the total returns to the plain 15.00.
        a.findViewById(R.id.minus_imgbtn).performClick();
        toast(a.getString(R.string.order_fee_reduced_coupon_cannot_use));
        assertEquals("¥15.00", text(a, R.id.total_fee_txtv));
        // The backend itself refuses uc1 for a single p4 with status 04.
        assertEquals("04", stat(api("mPackages/order/createFree?packagesId=p4&num=1&couponId=uc1")));
    }

    @Test
    public void stockIsChecked() throws Exception {
        ProductPayActivity a = pay("p3").get();
        // p3 can't be bought, and the pay click brings the sold-out toast.
        click(a, R.id.pay_btn);
        toast(a.getString(R.string.product_sold_out));
        ProductPayActivity b = pay("p2").get();
        // p2 has 2 in stock: one click reaches 2 and disables the add button.
        b.findViewById(R.id.add_imgbtn).performClick();
        assertEquals("2", text(b, R.id.buy_count_txtv));
        assertFalse(b.findViewById(R.id.add_imgbtn).isEnabled());
        // Asking the backend directly for 3 is refused as well.
        assertEquals("04", stat(api("mPackages/order/create?packagesId=p2&num=3&payType=weixin&couponId=")));
    }

    @Test
    public void anExpiredLoginCreatesNoOrder() throws Exception {
        // Logs in with the token string expired-token.
        login("expired-token");
        ProductPayActivity a = pay("p1").get();
        click(a, R.id.pay_btn);
        toast(a.getString(R.string.product_pay_failed));
        assertTrue(a.findViewById(R.id.pay_btn).isEnabled());
        // No order was created: the order list has no tradeFee field at all.
        assertFalse(api("mPackages/order/getList?type=all").contains("tradeFee"));
    }

    @Test
    public void aPaidOrderShowsItsVouchersAndTheirRedeemedState() throws Exception {
        ActivityController<ProductPayActivity> c = pay("p1");
        ProductPayActivity a = c.get();
        click(a, R.id.pay_btn);
        WXAPIFactory.payNextOrder();
        WXPayEntryActivity wx = next(a, WXPayEntryActivity.class);
        // The backend marks the order paid before the answer is handed back, so the state screen
        // finds it paid.
        server.payOrder(lastOrder().get("id").getAsString());
        c.newIntent(started(wx));
        ProductPayedStateActivity state = next(a, ProductPayedStateActivity.class);
        until(() -> text(state, R.id.refund_state_txtv).equals("交易成功"));
        LinearLayout codes = (LinearLayout) state.findViewById(R.id.qrCodeListView);
        until(() -> codes.getChildCount() == 3);
        // Child 1 is read as the first voucher; its code is compared below with identify[0] of the
        // order.
        View voucher = codes.getChildAt(1);
        assertEquals("可使用", text(voucher, R.id.mark_state_txtv));
        voucher.performClick();
        ProductQRCodeDetailActivity qr = next(state, ProductQRCodeDetailActivity.class);
        String code = text(qr, R.id.identify_code_textv);
        assertEquals(lastOrder().getAsJsonArray("identify").get(0).getAsJsonObject().get("code").getAsString(), code);
        // The clock is moved forward 3 s before and after the voucher is consumed on the backend,
        // so the QR screen's later work sees the voucher redeemed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        server.consumeVoucher(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Redemption opens the validation-result screen, which lists the two menu items, and
        // finishes the QR screen.
        ProductOrderQrcodeValidateResultActivity done = next(qr, ProductOrderQrcodeValidateResultActivity.class);
        LinearLayout menus = (LinearLayout) done.findViewById(R.id.menus_container_view);
        assertEquals(2, menus.getChildCount());
        assertEquals("红烧肉 ¥58.00", ((android.widget.TextView) menus.getChildAt(0)).getText().toString());
        assertTrue(qr.isFinishing());
    }

    @Test
    public void anOrderIsRefundedForTheChosenVouchers() throws Exception {
        // paidOrder(2) gives a paid order of two items at 88.00 each: 2 x 88.00 = 176.00.
        String id = paidOrder(2);
        ProductOrderDetailActivity d = open(ProductOrderDetailActivity.class, ProductOrderDetailActivity.createIntent(ctx(), id));
        // Waits until the voucher list has been built before reading the total.
        until(() -> d.findViewById(R.id.qrCodeListView) != null && ((LinearLayout) d.findViewById(R.id.qrCodeListView)).getChildCount() == 5);
        assertEquals("¥176.00", text(d, R.id.total_fee_txtv));
        click(d, R.id.more_click_view);
        ProductRefundActivity r = next(d, ProductRefundActivity.class);
        assertEquals("2", text(r, R.id.refund_count_txtv));
        assertEquals("¥176.00", text(r, R.id.total_refund_fee_txtv));
        // No reason has been chosen yet, so the refund is refused.
        click(r, R.id.refund_btn);
        toast(r.getString(R.string.please_choose_refund_reason));
        // One voucher fewer: 176.00 - 88.00 = 88.00.
        r.findViewById(R.id.minus_imgbtn).performClick();
        assertEquals("¥88.00", text(r, R.id.total_refund_fee_txtv));
        ((RadioButton) ((RadioGroup) r.findViewById(R.id.refund_reasons_radiogroup)).getChildAt(1)).setChecked(true);
        // The reason at index 1 was checked on the line before this.
        click(r, R.id.refund_btn);
        ProductRefundResultActivity result = next(r, ProductRefundResultActivity.class);
        until(() -> result.findViewById(R.id.refund_state_txtv) != null);
        assertEquals("退款已受理", text(result, R.id.refund_state_txtv));
        assertEquals("¥88.00", text(result, R.id.total_refund_fee_txtv));
        assertEquals("微信", text(result, R.id.refund_account_type_txtv));
        JsonObject order = json(server.order(id));
        // Refunding one of two vouchers marks the first refunding and leaves the second usable.
        assertEquals("refunding", order.getAsJsonArray("identify").get(0).getAsJsonObject().get("useState").getAsString());
        assertEquals("usable", order.getAsJsonArray("identify").get(1).getAsJsonObject().get("useState").getAsString());
    }

    @Test
    public void aCouponOrderIsRefundedWholeAtItsDiscountedTotal() throws Exception {
        // An order of two p1 items with coupon uc1, created straight through the API and then paid
        // on the server.
        String id = json(api("mPackages/order/create?packagesId=p1&num=2&payType=weixin&couponId=uc1"))
                .getAsJsonObject("body").get("tradeId").getAsString();
        server.payOrder(id);
        ProductOrderDetailActivity d = open(ProductOrderDetailActivity.class, ProductOrderDetailActivity.createIntent(ctx(), id));
        until(() -> d.findViewById(R.id.qrCodeListView) != null && ((LinearLayout) d.findViewById(R.id.qrCodeListView)).getChildCount() == 5);
        click(d, R.id.more_click_view);
        ProductRefundActivity r = next(d, ProductRefundActivity.class);
        // 2 x 88.00 = 176.00, less the 5.00 coupon, gives 171.00. A coupon order is refunded whole
        // at its discounted total.
        assertEquals("¥171.00", text(r, R.id.total_refund_fee_txtv));
        ((RadioButton) ((RadioGroup) r.findViewById(R.id.refund_reasons_radiogroup)).getChildAt(1)).setChecked(true);
        click(r, R.id.refund_btn);
        ProductRefundResultActivity result = next(r, ProductRefundResultActivity.class);
        until(() -> result.findViewById(R.id.refund_state_txtv) != null);
        assertEquals("¥171.00", text(result, R.id.total_refund_fee_txtv));

        // An order detail that carries no coupon fee is one without a coupon.
        Other.ProductOrderDetail detail = ApiClient.gson.fromJson(json(api("mPackages/order/getInfo?tradeId=" + paidOrder(1)))
                .get("body"), Other.ProductOrderDetail.class);
        detail.couFee = null;
        ProductRefundActivity plain = open(ProductRefundActivity.class, ProductRefundActivity.createIntent(ctx(), detail));
        // With couFee cleared, a one-item order is refunded at the plain 88.00.
        assertEquals("¥88.00", text(plain, R.id.total_refund_fee_txtv));
    }

    @Test
    public void aRefundIsRefusedByTheOrdersState() throws Exception {
        // Created but never paid, so the detail screen's refund entry is refused with a toast.
        String unpaid = json(api("mPackages/order/create?packagesId=p1&num=1&payType=weixin&couponId="))
                .getAsJsonObject("body").get("tradeId").getAsString();
        ProductOrderDetailActivity d = open(ProductOrderDetailActivity.class, ProductOrderDetailActivity.createIntent(ctx(), unpaid));
        until(() -> d.findViewById(R.id.more_click_view).getVisibility() == View.VISIBLE && d.findViewById(R.id.total_fee_txtv) != null);
        click(d, R.id.more_click_view);
        toast("订单未支付，不能退款");
        // The backend refuses it too, with result false sent as a string.
        assertTrue(api("mPackages/order/refund?tradeId=" + unpaid + "&reason=x&num=1").contains("\"result\":\"false\""));
    }

    @Test
    public void aProductsMenuImagesShowFullScreen() throws Exception {
        // The first menu of p1 has two images.
        Other.ProductDetail.ProductMenu menu = product("p1").menus[0];
        ProductMenuImagesActivity m = open(ProductMenuImagesActivity.class, ProductMenuImagesActivity.createIntent(ctx(), menu));
        // The position reads index + 1 over the count, so item 0 of 2 shows 1/2.
        assertEquals("1/2", text(m, R.id.position_txtv));
        ((ViewPager) m.findViewById(R.id.imgs_viewpager)).setCurrentItem(1);
        assertEquals("2/2", text(m, R.id.position_txtv));
    }

    @Test
    public void myProductsAndMyOrders() throws Exception {
        paidOrder(1);
        // Collecting p4 gives the second products tab one row.
        api("mPackages/collect/collect?id=p4");
        MyProductsActivity p = open(MyProductsActivity.class, new Intent(ctx(), MyProductsActivity.class));
        // Tab 0 lists the product bought by paidOrder(1); tab 1 lists the collected one.
        assertEquals(1, rows(fragment(p, 0), R.id.listview, 1).getCount());
        assertEquals("本帮菜双人套餐", text(fragment(p, 0), R.id.product_title_txtv));
        assertEquals("龙井茶饮券", text(rows(fragment(p, 1), R.id.listview, 1), R.id.product_title_txtv));
        MyOrdersActivity o = open(MyOrdersActivity.class, new Intent(ctx(), MyOrdersActivity.class));
        // The orders pager has two tabs.
        assertEquals(2, ((ViewPager) o.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("团购", ((ViewPager) o.findViewById(R.id.viewpager)).getAdapter().getPageTitle(0));
        // The first order tab's row shows its voucher as usable.
        assertEquals("可使用", text(rows(fragment(o, 0), R.id.listview, 1), R.id.useStateTxtv));
    }

    static View fragment(android.support.v4.app.FragmentActivity a, int page) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null);
        // instantiateItem gives back the page's fragment, cast to Fragment; its view may not exist
        // yet, so it is waited for.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        until(() -> f.getView() != null);
        return f.getView();
    }
}
