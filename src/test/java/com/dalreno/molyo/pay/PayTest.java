/*
 * Drives the member card, wallet and payment-result screens against the stub backend as the
 * logged-in user. It checks both what the screens show and what the backend then holds, through
 * backendHas. Most tests log in, open a screen with an intent from that screen's own factory, wait
 * for its data, then follow the next screen through next or started. The wallet test keeps its
 * controller so it can pause and resume the screen after logging in. expiredLogin swaps in a new
 * backend, so the token taken at login is refused.
 */
package com.dalreno.molyo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.membercard.PayProblemsWebviewActivity;
import com.dalreno.molyo.activity.membercard.TradeRecordDetailActivity;
import com.dalreno.molyo.activity.my.trade.WalletMessagesActivity;
import com.dalreno.molyo.activity.my.wallet.AddCommonCardsAcivity;
import com.dalreno.molyo.activity.my.wallet.AllTradeRecordActivity;
import com.dalreno.molyo.activity.my.wallet.MyWalletActivity;
import com.dalreno.molyo.activity.pay.PayOrderDetailActivity;
import com.dalreno.molyo.activity.pay.ShopPayResultActivity;
import com.dalreno.molyo.activity.pay.membercard.ALLMembershipCardAcitivity;
import com.dalreno.molyo.activity.pay.membercard.ChooseShopByCardActivity;
import com.dalreno.molyo.activity.pay.membercard.CompleteMobileAcitivity;
import com.dalreno.molyo.activity.pay.membercard.CompleteUserDataAcitivity;
import com.dalreno.molyo.activity.pay.membercard.MembershipCardDetailActivity;
import com.dalreno.molyo.activity.pay.membercard.MembershipCardHistoryActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;

import molyo.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends PayTestBase {

    static boolean backendHas(String path, String s) {
        // Wraps api so the until conditions and test methods without a throws clause can call it.
        // Any failure becomes a RuntimeException that fails the test.
        try {
            return api(path).contains(s);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A shop's card added and removed, a card already added refused, its discounts, its history. */
    @Test
    public void shopCard() throws Exception {
        login();
        // Shop s3 is opened with the flag false; the member-pay test opens s1 with true.
        MembershipCardDetailActivity d = open(MembershipCardDetailActivity.class, MembershipCardDetailActivity.newIntent(ctx(), "s3", false));
        until(() -> "梧桐咖啡".equals(text(d, R.id.toolbar_titleTxtv)));
        assertTrue(shown(d, R.id.add_card_btn));
        click(d, R.id.add_card_btn);
        // The more-operation button takes the place of the add button once the add has gone
        // through.
        until(() -> shown(d, R.id.more_operation_btn));
        // c2 is s3's card, the one-shop card that chooseShop resolves to s3. Finding it in the
        // added list confirms the change on the backend.
        assertTrue(backendHas("mCard/getList?added=1", "\"c2\""));
        // the card is already in the wallet: a second add is refused
        DisplayUtils.addOrRemoveMembershipCard(d, "c2", "u1", true, new AppHelper.Callback<Boolean>() {
            // Both callbacks are empty; the refusal shows only through the toast checked below.
            public void onSuccess(Boolean removed) {
            }

            public void onFinish() {
            }
        });
        toast("已添加过该会员卡");
        click(d, R.id.more_operation_btn);
        // Item 0 of the more-operation dialog removes the card. The add button comes back and c2
        // leaves the backend's added list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        until(() -> shown(d, R.id.add_card_btn));
        assertFalse(backendHas("mCard/getList?added=1", "\"c2\""));

        click(d, R.id.more_discount_btn);
        ALLMembershipCardAcitivity all = next(d, ALLMembershipCardAcitivity.class);
        // The validity date appears once the card's discounts have loaded, so the discount text is
        // read after it.
        until(() -> "2027-06-30".equals(text(all, R.id.validDateTxtv)));
        assertEquals("饮品9.5折", ((TextView) all.findViewById(R.id.txtv)).getText().toString());

        click(d, R.id.membercard_view);
        MembershipCardHistoryActivity h = next(d, MembershipCardHistoryActivity.class);
        // rows waits for at least one row and returns the real count, so asserting 1 also fails if
        // extra rows arrived.
        assertEquals(1, rows(h, R.id.record_listview, 1));
        until(() -> "¥38.00".equals(text(h, R.id.all_fee_txtv)));
    }

    /** Choosing a shop for a card; a card of one shop opens that shop's card at once. */
    @Test
    public void chooseShop() {
        login();
        ChooseShopByCardActivity c = open(ChooseShopByCardActivity.class, ChooseShopByCardActivity.createIntent(ctx(), "c1", true));
        // Card c1 lists two shops.
        assertEquals(2, rows(c, R.id.shop_listview, 2));
        ((ListView) c.findViewById(R.id.shop_listview)).performItemClick(null, 1, 1);
        Intent i = started(c);
        assertEquals("s6", i.getStringExtra("BUNDLE_KEY_SHOPID"));
        // The started intent is opened for real, to check that it leads to the member-pay card
        // screen.
        MembershipCardDetailActivity d = open(MembershipCardDetailActivity.class, i);
        until(() -> "会员买单".equals(text(d, R.id.toolbar_titleTxtv)));

        // Card c2 belongs to a single shop, so the choose screen finishes by itself and starts
        // s3's card screen without any click.
        ChooseShopByCardActivity one = open(ChooseShopByCardActivity.class, ChooseShopByCardActivity.createIntent(ctx(), "c2", false));
        until(one::isFinishing);
        assertEquals("s3", started(one).getStringExtra("BUNDLE_KEY_SHOPID"));
    }

    /** Real name, birthday and a verified mobile before member pay; an empty and a wrong code refused. */
    @Test
    public void completeUserDataBeforeMemberPay() {
        login();
        MembershipCardDetailActivity d = open(MembershipCardDetailActivity.class, MembershipCardDetailActivity.newIntent(ctx(), "s1", true));
        // the pay button takes clicks once the card has arrived (the title is set then); the layout shows both card buttons before
        until(() -> "会员买单".equals(text(d, R.id.toolbar_titleTxtv)) && shown(d, R.id.more_operation_btn));
        click(d, R.id.goto_pay_btn);
        CompleteUserDataAcitivity u = next(d, CompleteUserDataAcitivity.class);
        type(u, R.id.realname_edit, "张三");
        type(u, R.id.birthday_edit, "19900305");
        type(u, R.id.mobile_edit, "13800000001");
        // The first submit has no code yet and is refused with the code prompt.
        click(u, R.id.submit_btn);
        toast(ctx().getString(R.string.please_input_mobile_code));
        click(u, R.id.getmobilecode_btn);
        // The code is read from the backend, so no SMS is really sent. It becomes non-null once
        // the code request has reached the server.
        until(() -> server.lastSmsCode("13800000001") != null);
        // 000000 is typed as the wrong code before the real one.
        type(u, R.id.mobile_code_edit, "000000");
        click(u, R.id.submit_btn);
        toast(ctx().getString(R.string.mobile_code_not_correct));
        type(u, R.id.mobile_code_edit, server.lastSmsCode("13800000001"));
        click(u, R.id.submit_btn);
        until(u::isFinishing);
        // The new name is checked both in the stored logged-in user and in the backend's member
        // info.
        assertEquals("张三", AppHelper.getLoggedInUser(ctx()).userInfo.name);
        assertTrue(backendHas("mMember/getInfo?userId=u1", "\"name\":\"张三\""));
        assertTrue(backendHas("mMember/getInfo?userId=u1", "\"birth\":\"19900305\""));
        // the mobile is verified now: no code is asked for again
        assertFalse(open(CompleteUserDataAcitivity.class, null).findViewById(R.id.mobile_edit).isShown());
    }

    /** Verifying a mobile before paying at a shop without a card; an empty and a wrong code refused. */
    @Test
    public void verifyMobileBeforePaying() {
        login();
        // Uses the no-card shop-pay page type with shop s1. Only a mobile is asked for, and the
        // code steps match the member-pay test.
        CompleteMobileAcitivity m = open(CompleteMobileAcitivity.class,
                CompleteMobileAcitivity.createShopIntent(ctx(), Other.PayPageType.shop_pay_nocard_page, "s1"));
        type(m, R.id.mobile_edit, "13900000009");
        click(m, R.id.submit_btn);
        toast(ctx().getString(R.string.please_input_mobile_code));
        click(m, R.id.getmobilecode_btn);
        until(() -> server.lastSmsCode("13900000009") != null);
        type(m, R.id.mobile_code_edit, "000000");
        click(m, R.id.submit_btn);
        toast(ctx().getString(R.string.mobile_code_not_correct));
        type(m, R.id.mobile_code_edit, server.lastSmsCode("13900000009"));
        click(m, R.id.submit_btn);
        until(m::isFinishing);
        assertEquals("13900000009", AppHelper.getLoggedInUser(ctx()).userInfo.mobile);
        assertTrue(backendHas("mMember/getInfo?userId=u1", "\"mobile\":\"13900000009\""));
    }

    /** One trade record, its FAQ page and the support contact. */
    @Test
    public void tradeRecordAndFaq() {
        login();
        TradeRecordDetailActivity t = open(TradeRecordDetailActivity.class,
                new Intent(ctx(), TradeRecordDetailActivity.class).putExtra("tradeRecordId", "t1"));
        // The shop name shows once the record has loaded, so the other fields are read after it.
        until(() -> "老吉士酒家".equals(text(t, R.id.cardname_txtv)));
        assertEquals("微信支付", text(t, R.id.payment_name_txtv));
        assertEquals("支付成功", text(t, R.id.order_state_txtv));
        click(t, R.id.problem_btn);
        PayProblemsWebviewActivity p = next(t, PayProblemsWebviewActivity.class);
        assertEquals("常见疑问", text(p, R.id.toolbar_titleTxtv));
        // The WebView shadow records the last URL loaded. The page itself is fetched separately
        // below, to check that the backend serves it.
        String url = shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(ApiUrls.baseUrl + "/mPage/payFaq", url);
        // The path ends in ?, so the &accessToken appended by api still lands in the query.
        assertTrue(backendHas("mPage/payFaq?", "常见疑问"));
        assertEquals(ctx().getString(R.string.customer_support_phone), text(p, R.id.customer_support_btn));
        click(p, R.id.customer_support_btn);
        // The support button starts a dial intent; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, started(p).getAction());
    }

    /** The wallet asks for a login, then shows my cards, the messages with their unread count, all records. */
    @Test
    public void wallet() {
        // Built with no one logged in. setup runs the screen through to resumed, and the wallet
        // starts the login screen at once.
        ActivityController<MyWalletActivity> wc = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity w = wc.get();
        assertEquals(LoginActivity.class.getName(), started(w).getComponent().getClassName());
        login();
        // Pausing and resuming runs the wallet's resume step again now that a user is logged in.
        // The rows and the red point below come after this.
        wc.pause().resume();
        assertEquals(1, rows(w, R.id.common_cards_listview, 1));
        until(() -> shown(w, R.id.wallet_messages_red_point));
        ListView cards = w.findViewById(R.id.common_cards_listview);
        // The first card row follows the header views, so its position is the header count; id 0
        // is passed.
        cards.performItemClick(null, cards.getHeaderViewsCount(), 0);
        assertEquals("c1", started(w).getStringExtra("BUNDLE_KEY_CARDID"));

        click(w, R.id.wallet_messages_btn);
        // The messages screen is built from the intent the wallet started, with a controller of
        // its own so the test can tear it down later.
        ActivityController<WalletMessagesActivity> mc = Robolectric.buildActivity(WalletMessagesActivity.class, started(w)).setup();
        assertEquals(3, rows(mc.get(), R.id.messages_listview, 3));
        // After the messages are shown, the backend's unread count is 0.
        assertTrue(backendHas("mTrade/getUnreadMessageCount?", "\"body\":0"));
        mc.pause().stop().destroy();
        // Once the messages screen is destroyed, the wallet's red point must hide.
        until(() -> !shown(w, R.id.wallet_messages_red_point));

        click(w, R.id.all_records_btn);
        AllTradeRecordActivity r = next(w, AllTradeRecordActivity.class);
        assertEquals(3, rows(r, R.id.records_listview, 3));
    }

    /** Adding and removing common cards. */
    @Test
    public void addAndRemoveCommonCards() {
        login();
        AddCommonCardsAcivity a = open(AddCommonCardsAcivity.class, new Intent(ctx(), AddCommonCardsAcivity.class));
        // Two cards are listed: c1 already common, c2 not yet.
        assertEquals(2, rows(a, R.id.cards_listview, 2));
        ListView l = a.findViewById(R.id.cards_listview);
        // Row views are built straight from the adapter, so their buttons can be clicked without a
        // laid-out list.
        View c1 = l.getAdapter().getView(0, null, l), c2 = l.getAdapter().getView(1, null, l);
        assertTrue(c1.findViewById(R.id.added_common_card_btn).getVisibility() == View.VISIBLE);
        // c2 is added and confirmed on the backend before c1 is removed, so each wait watches a
        // single change.
        c2.findViewById(R.id.add_to_common_card_btn).performClick();
        until(() -> backendHas("mCard/getList?added=1", "\"c2\""));
        c1.findViewById(R.id.added_common_card_btn).performClick();
        until(() -> !backendHas("mCard/getList?added=1", "\"c1\""));
    }

    /** An unpaid result of paying at a shop, asked again; a shop-payment order's detail. */
    @Test
    public void shopPayResultAndOrderDetail() {
        login();
        // A one-element array holds the result, because the anonymous callback can only capture
        // effectively final locals.
        Other.PayOrderDetail[] order = new Other.PayOrderDetail[1];
        // requestDetail is called directly to get the order detail that createIntent needs.
        ShopPayResultActivity.requestDetail(ctx(), "t2", new DisplayUtils.ResultCallback<Other.PayOrderDetail>() {
            public void onSuccess(Other.PayOrderDetail result) {
                order[0] = result;
            }

            public void onFailure(String message) {
            }
        });
        // Waits until onSuccess has stored the detail.
        until(() -> order[0] != null);
        ShopPayResultActivity s = open(ShopPayResultActivity.class, ShopPayResultActivity.createIntent(ctx(), order[0]));
        View fail = s.findViewById(R.id.pay_fail_view);
        assertTrue(fail.getVisibility() == View.VISIBLE && !shown(s, R.id.success_view));
        assertEquals("支付失败", ((TextView) fail.findViewById(R.id.order_state_txtv)).getText().toString());
        // The problem button asks for the result again. The loading view shows at once, then the
        // fail view returns because t2 is still unpaid.
        fail.findViewById(R.id.problem_btn).performClick();
        assertTrue(shown(s, R.id.loading_view));
        until(() -> fail.getVisibility() == View.VISIBLE);

        PayOrderDetailActivity p = open(PayOrderDetailActivity.class, PayOrderDetailActivity.createIntent(ctx(), "t1"));
        until(() -> "¥180.00".equals(text(p, R.id.payed_fee_txtv)));
        assertEquals("支付成功", text(p, R.id.order_state_txtv));
        // Seven detail rows are expected in items_container for t1.
        assertEquals(7, ((ViewGroup) p.findViewById(R.id.items_container)).getChildCount());
    }

    /** An expired login: the card screen's request is refused and says so. */
    @Test
    public void expiredLogin() {
        login();
        server.stop();
        // A new BackendServer is served in place of the stopped one. The token from login()
        // belongs to the old server, and the card screen's request is refused as expired.
        server = serve(new BackendServer());
        open(MembershipCardDetailActivity.class, MembershipCardDetailActivity.newIntent(ctx(), "s1", false));
        toast(ctx().getString(R.string.login_expired));
    }
}
