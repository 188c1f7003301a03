/*
 * Shows one shop's membership card for the current user, loads it from the server, and links to
 * its history, a shop payment and more discounts. It also lets the user add or remove the card.
 * onCreate reads the shop id and pay flag from the intent, and initViews starts the load. The
 * response handler parses the reply, and showCard binds the views and stores the card for the
 * click handlers. The screen subscribes to the event bus and reloads the card after a payment
 * success, a refresh event, or a card being added or removed.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.utils.helper.RequestHelper;
import com.dalreno.molyo.view.custom.CardDiscountInfoView;
import com.dalreno.molyo.view.custom.MemberCardFullView;
import com.squareup.otto.Subscribe;

import org.apache.http.Header;

import java.lang.reflect.Type;

/**
 * 会员卡详情页
 */
public class MembershipCardDetailActivity extends BaseNetWorkActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar_titleTxtv)
    TextView title_txtv;

    @InjectView(R.id.current_discount_view)
    CardDiscountInfoView current_discount_view;
    @InjectView(R.id.goto_pay_btn)
    Button goto_pay_btn;
    @InjectView(R.id.more_discount_btn)
    Button more_discount_btn;
    @InjectView(R.id.add_card_btn)
    View add_card_btn;
    @InjectView(R.id.more_operation_btn)
    View more_operation_btn;
    @InjectView(R.id.membercard_view)
    MemberCardFullView membercard_view;

    String shopId;
    /**
     * When true, the title is a fixed payment label instead of the shop name.
     */
    boolean allowPay;
    /**
     * Set only in showCard; the click handlers read its id, so they depend on a completed load.
     */
    Other.MembershipCard membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        handleIntent(getIntent());
        initViews();
    }

    public int getLayoutId() {
        return R.layout.activity_shop_membercard;
    }

    /**
     * Keys must match those read in handleIntent; a missing pay flag reads as false.
     */
    public static Intent newIntent(Context context, String shopId, boolean allowPay) {
        Intent i = new Intent(context, MembershipCardDetailActivity.class);
        i.putExtra("BUNDLE_KEY_SHOPID", shopId);
        i.putExtra("BUNDLE_KEY_ALLOW_PAY", allowPay);
        return i;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        shopId = intent.getStringExtra("BUNDLE_KEY_SHOPID");
        allowPay = intent.getBooleanExtra("BUNDLE_KEY_ALLOW_PAY", false);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Subscribes the @Subscribe methods below to the bus; unregisterListeners removes them.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void membercardInfoNeedRefresh(BusEvents.PaySuccessEvent event) {
        Logger.debug("PaySuccessEvent bundle_shopId=" + shopId);
        // Reloads only when a shop id came with the intent; otherwise it only logs an error.
        if (shopId != null) {
            loadCardInfo(shopId);
        } else {
            Logger.error("");
        }
    }

    /**
     * The reply goes to CardInfoResponseHandler, which calls showCard only for a card it could
     * parse.
     */
    private void loadCardInfo(String shopId) {
        final String url = ApiUrls.CardApi.membershipCardInfoUrl(DisplayUtils.getUserId(), shopId);
        Logger.debug("url=" + url);
        ApiClient.getClient().get(url, new CardInfoResponseHandler());
    }

    @Subscribe
    public void onGetMembercardInfoRefreshedEvent(BusEvents.MembercardInfoRefreshedEvent event) {
        loadCardInfo(this.shopId);
    }

    @Subscribe
    public void onCardAddOrRemove(BusEvents.MembercardAddOrRemoveEvent event) {
        loadCardInfo(this.shopId);
    }

    /**
     * Can run many times as bus events reload the card; each run rebinds views and listeners with
     * the newest data.
     */
    private void showCard(Other.MembershipCard data) {
        Logger.debug("data.star=" + data.star + ",data.allstar=" + data.allStar);
        this.membershipCard = data;

        goto_pay_btn.setOnClickListener(this);
        more_discount_btn.setOnClickListener(this);

        if (!allowPay) {
            title_txtv.setText(data.shopName);
        } else {
            title_txtv.setText("会员买单");
        }

        new CardDiscountInfoView.ViewBuilder(getContext(), current_discount_view)
                .setTitle("折扣须知")
                .setDiscountItems(data.discountArr)
                .setBottomSeparatorVisible(true)
                .build();

        membercard_view.bindCard(data);
        membercard_view.setOnClickListener(this);
        add_card_btn.setOnClickListener(this);
        more_operation_btn.setOnClickListener(this);

        boolean alreadyAdded = data.addedFlag;
        updateActionButtons(alreadyAdded);
    }

    /**
     * Exactly one of the two shows: add before the card is added, more operations afterwards.
     */
    private void updateActionButtons(boolean alreadyAdded) {
        add_card_btn.setVisibility(alreadyAdded ? View.GONE : View.VISIBLE);
        more_operation_btn.setVisibility(alreadyAdded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        super.initViews();


        loadCardInfo(shopId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercard_view:
                DisplayUtils.goToMembershipCardHistory(getContext(), membershipCard);
                break;
            case R.id.goto_pay_btn:
                DisplayUtils.goToShopPay(getContext(), shopId, membershipCard.id);
                break;
            case R.id.more_discount_btn:
                DisplayUtils.goToMoreDiscounts(getContext(), membershipCard.id, shopId);
                break;
            case R.id.add_card_btn:
                // Disabled while the add request runs so it is not sent twice; the callback
                // re-enables it whatever the outcome.
                add_card_btn.setEnabled(false);
                DisplayUtils.addOrRemoveMembershipCard(getContext(), membershipCard.id, DisplayUtils.getUserId(), true, new MembercardAddOrRemoveCallback() {

                    @Override
                    public void onFinishCall(boolean removed) {
                        add_card_btn.setEnabled(true);
                    }
                });
                break;

            case R.id.more_operation_btn:
                showMoreOperations(membershipCard);

                break;
        }
    }

    /**
     * Opens the operations chooser; only removal does any work, because onAdd is empty.
     */
    private void showMoreOperations(final Other.MembershipCard membershipCard) {
        RequestHelper.showCardOperations(getContext(), membershipCard, new RequestHelper.RequestCallback() {
            @Override
            public void onAdd() {
            }

            @Override
            public void onRemove() {
                //移除会员卡
                DisplayUtils.addOrRemoveMembershipCard(getContext(), membershipCard.id, DisplayUtils.getUserId(), false, new MembercardAddOrRemoveCallback() {

                    @Override
                    public void onFinishCall(boolean removed) {
                        add_card_btn.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * A failure leaves the screen as it was, and a null parse result also skips showCard.
     */
    class CardInfoResponseHandler extends TextHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            // TypeToken supplies the full generic type that parseResult needs.
            Type type = new TypeToken<Other.MembershipCard>() {
            }.getType();
            Other.MembershipCard result = DisplayUtils.parseResult(getContext(), s, type);
            if (result != null) {
                showCard(result);
            }
        }
    }

}
