/*
 * Shows the user's wallet: a list of common cards with a dismissible tips header and a footer
 * holding an add-card button, plus buttons for all trade records and for wallet messages. onCreate
 * sets the layout and injects the views, then initViews wires the clicks, builds the list and
 * starts the first load. Every reload clears the adapter and, if the user is logged in, asks a
 * paged loader created on first use for the first page; otherwise it hands a callback to
 * requireLogin. Otto bus events for payments and for cards being added or removed trigger reloads
 * while the listeners are registered.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.AbstractListLoader;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.activity.my.trade.WalletMessagesActivity;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.utils.helper.CardRefreshUtils;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;
import com.dalreno.molyo.view.custom.FitYCropXImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseNetWorkActivity implements View.OnClickListener {

    @InjectView(R.id.all_records_btn)
    View all_records_btn;
    @InjectView(R.id.wallet_messages_btn)
    View wallet_messages_btn;
    @InjectView(R.id.wallet_messages_red_point)
    View wallet_messages_red_point;
    WalletItemsAdapter adapter;
    @InjectView(R.id.common_cards_listview)
    ListView common_cards_listview;
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Injection must come after setContentView, because the fields are looked up in that
        // layout; initViews below relies on them being non-null.
        ButterKnife.inject(this);
        handleIntent(getIntent());
        initViews();
    }

    public int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initViews() {
        super.initViews();
        all_records_btn.setOnClickListener(this);
        wallet_messages_btn.setOnClickListener(this);
        adapter = new WalletItemsAdapter(getContext());
        // The footer is inflated with no parent and is attached only by addFooterView. Its button
        // is found in the footer itself, because the footer is not part of the layout that
        // ButterKnife injected.
        footerView = getLayoutInflater().inflate(R.layout.layout_my_wallet_footer, null);
        Button add_common_card_btn = ButterKnife.findById(footerView, R.id.add_common_card_btn);
        add_common_card_btn.setOnClickListener(new AddCardClickListener(this));
        // Header and footer are added before setAdapter, which older Android releases require.
        // With a header present, the positions passed to the item click listeners count the header
        // as position 0.
        common_cards_listview.addFooterView(footerView);
        View headerView = getLayoutInflater().inflate(R.layout.layout_my_wallet_header, null);
        setupTipsView(headerView);
        common_cards_listview.addHeaderView(headerView);
        common_cards_listview.setAdapter(adapter);
        common_cards_listview.setOnItemClickListener(new CardItemClickListener(this));
        common_cards_listview.setOnItemLongClickListener(new CardItemLongClickListener(this));

        // The red point is set from the unread count available now; CardRefreshUtils.refresh and
        // the first card load follow.
        updateMessageRedPoint();
        CardRefreshUtils.refresh(getContext());
        reloadData();
    }

    /**
     * 展示温馨提示
     *
     * @param rootView
     */
    private void setupTipsView(View rootView) {

        final View tipsView = ButterKnife.findById(rootView, R.id.wallet_tips_view);
        View tipsCloseView = ButterKnife.findById(rootView, R.id.wallet_tips_close_view);

        final String PREFRE_KEY_TIPS_WALLET_ONLY_SHOW_CARDS_OF_CURRENT_CITY = "PREFRE_KEY_TIPS_WALLET_ONLY_SHOW_CARDS_OF_CURRENT_CITY";
        final String KEY_SPLIT = "_";
        // The key is per user, so closing the tips under one account leaves them shown for
        // another. For user id 42 the key is
        // PREFRE_KEY_TIPS_WALLET_ONLY_SHOW_CARDS_OF_CURRENT_CITY_userid42, with no separator
        // before the id. False is passed as the fallback, so a user who has never closed the tips
        // sees them.
        final String userIdKey = PREFRE_KEY_TIPS_WALLET_ONLY_SHOW_CARDS_OF_CURRENT_CITY + KEY_SPLIT + "userid" + DisplayUtils.getUserId();
        boolean closedTips = ToastUtils.getBooleanPref(getContext(), userIdKey, false);
        if (closedTips) {
            tipsView.setVisibility(View.GONE);
        } else {
            // The close listener is attached only while the tips are visible. It receives the tips
            // view and the same key that is read above.
            tipsView.setVisibility(View.VISIBLE);
            //关闭
            tipsCloseView.setOnClickListener(new TipsCloseClickListener(this, tipsView, userIdKey));
        }
    }

    /**
     * 重新加载
     */
    private void reloadData() {
        // Clearing first keeps stale rows from an earlier load out of the freshly loaded first
        // page.
        adapter.clearItems();
        loadCards();
    }


    final void loadCards() {
        // A logged-out user triggers no request; CardsLoginCallback is passed to requireLogin
        // instead.
        boolean canRequest = AppHelper.isLoggedIn(getContext());
        if (canRequest) {
            loadCardList();
        } else {
            requireLogin(new CardsLoginCallback(this));
        }
    }

    AbstractListLoader<PagedResult<Other.WalletCard>> cardsLoader;

    private void loadCardList() {
        // The loader is created once and reused by every reload. It gets the card list and its own
        // loading footer, which is separate from the add-card footer.
        if (cardsLoader == null) {
            View loadView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            AbstractListLoader<PagedResult<Other.WalletCard>> loader = new WalletCardsLoader(this,
                    getContext(),
                    common_cards_listview,
                    loadView);
            cardsLoader = loader;
        }
        // Each call restarts from the loader's first page number rather than continuing from the
        // last page loaded.
        cardsLoader.loadPage(cardsLoader.getFirstPageNumber());
    }

    /**
     * 打开添加卡片的界面
     */
    final void openAddCard() {
        Intent intent = new Intent(getContext(), AddCommonCardsAcivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_records_btn:
                openAllRecords();
                break;
            case R.id.wallet_messages_btn:
                DisplayUtils.startActivity(getContext(), WalletMessagesActivity.class);
                break;
        }
    }

    /**
     * 查看全部交易记录
     */
    private void openAllRecords() {
        Intent intent = new Intent(getContext(), AllTradeRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        ToastUtils.registerPrefListener(getContext(), prefsListener);
        // Bus registration is what lets the @Subscribe methods below receive events, and
        // unregisterListeners must undo both this and the preference registration.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        ToastUtils.unregisterPrefListener(this, prefsListener);
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Created when the activity is constructed, so the same instance is passed to both the
     * register and unregister calls.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new WalletPrefsChangeListener(this);

    final void updateMessageRedPoint() {
        int unreadSize = CardRefreshUtils.getUnreadMessageCount(getContext());
        // For example, 3 unread messages show the red point, while 0 or any negative count hides
        // it.
        wallet_messages_red_point.setVisibility(unreadSize > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 收到PAY_SUCCESS事件后，卡片列表需要刷新
     *
     * @param paySuccessEvent
     */
    @Subscribe
    public void membercardInfoNeedRefresh(BusEvents.PaySuccessEvent paySuccessEvent) {
        Logger.log("PaySuccessEvent");
        // 更新列表
        reloadData();
        // Unlike a card add or remove, which only reloads the list, a payment also calls
        // CardRefreshUtils.refresh after the reload.
        CardRefreshUtils.refresh(getContext());
    }

    @Subscribe
    public void onWalletCardAddOrRemoved(BusEvents.MembercardAddOrRemoveEvent onvent) {
        reloadData();
    }

    /**
     * Works through BaseListAdapter's three hooks: createItemView inflates a card row,
     * createViewHolder wraps it and bindViewHolder fills it. Each hook delegates to a typed method
     * below.
     */
    class WalletItemsAdapter extends BaseListAdapter {

        public WalletItemsAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindViewHolder(Object holder, int position) {
            bindCardHolder((WalletCardHolder) holder, position);
        }

        @Override
        public Object createViewHolder(int position, View rootView) {
            return newCardHolder(position, rootView);
        }

        @Override
        public View createItemView(int position) {
            View rootView = getInflater().inflate(R.layout.layout_member_card_item2, null);
            return rootView;
        }

        public class WalletCardHolder extends BaseListAdapter.BaseViewHolder<Other.WalletCard> {

            public WalletCardHolder(View rootView) {
                super(rootView);
            }
        }

        /**
         * Returns a CardViewHolder typed as WalletCardHolder, and bindCardHolder casts it back, so
         * both methods must keep to CardViewHolder.
         */
        public WalletCardHolder newCardHolder(int position, View rootView) {
            return new CardViewHolder(rootView);
        }

        public void bindCardHolder(WalletCardHolder h, int position) {
            CardViewHolder holder = (CardViewHolder) h;
            // Binding reads the card from holder.item, not from position, and dereferences its
            // category, so every bound card needs a non-null category.
            DisplayUtils.setCardBackground(getAdapterContext(), holder.card_bg_imgv,
                    holder.item.category
            );
            DisplayUtils.setCardColors(getAdapterContext(), holder.item.category,
                    holder.card_category_txtv,
                    holder.cardname_txtv);
            holder.card_category_txtv.setText(holder.item.category.name);
            holder.cardname_txtv.setText(holder.item.name);
            ImageLoader.getInstance().displayImage(holder.item.logo,
                    holder.card_logo_imgv,
                    ImageOptions.smallSquareOptions);
        }


        public class CardViewHolder extends WalletCardHolder {
            @InjectView(R.id.card_category_txtv)
            TextView card_category_txtv;
            @InjectView(R.id.cardname_txtv)
            TextView cardname_txtv;
            @InjectView(R.id.card_bg_imgv)
            FitYCropXImageView card_bg_imgv;
            @InjectView(R.id.card_logo_imgv)
            ImageView card_logo_imgv;

            public CardViewHolder(View rootView) {
                super(rootView);
                // Fills the four fields below from the row view; a row layout missing any of these
                // ids fails here.
                ButterKnife.inject(this, rootView);
            }
        }
    }
}
