/*
 * Lists membership cards on a wallet screen, with an add-card footer, a closable tip banner, and
 * click and long-click handlers on items. initViews wires these up and calls refreshCards.
 * refreshCards empties the adapter, then either loads the first page or shows a retry prompt when
 * offline. While the fragment is registered on the bus, pay-success events and card add-or-remove
 * events trigger the same refresh. A single loader is created lazily and reused, so every refresh
 * restarts at the first page.
 */
package com.dalreno.molyo.fragment.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.activity.my.wallet.AddCommonCardsAcivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.utils.helper.CardRefreshUtils;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;
import com.dalreno.molyo.view.custom.MemberCardFullView;
import com.squareup.otto.Subscribe;

/**
 * 会员卡列表
 */
public class CardsListFragment extends BaseNetworkFragment {
    @InjectView(R.id.common_cards_listview)
    ListView common_cards_listview;

    /**
     * Holds the loaded cards; refreshCards clears it before each reload.
     */
    WalletItemsAdapter adapter;
    /**
     * The add-card footer at the end of the list, a different view from the loader's own footer.
     */
    View footerView;

    PagedLoader<PagedResult<Other.MembershipCard>> cardLoader;

    public int getLayoutId() {
        return R.layout.fragment_cards_list;
    }

    public static CardsListFragment newInstance(){
        CardsListFragment fragment = new CardsListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before initViews, which uses common_cards_listview.
        ButterKnife.inject(this,view);
        initViews(view);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        adapter = new WalletItemsAdapter(getHostActivity());
        footerView = getInflater().inflate(R.layout.layout_my_wallet_footer, null);
        View add_common_card_click_view = ButterKnife.findById(footerView,R.id.add_common_card_click_view);
        add_common_card_click_view.setOnClickListener(new AddCardClickListener(this));
        // The footer is added before setAdapter, because older ListView versions show footers only
        // when they are added in that order.
        common_cards_listview.addFooterView(footerView);
        setupTipsView(ButterKnife.findById(view,R.id.tipsView));
        common_cards_listview.setAdapter(adapter);
        common_cards_listview.setOnItemClickListener(new CardItemClickListener(this));
        // Item clicks and long clicks each get their own listener holding this fragment.
        common_cards_listview.setOnItemLongClickListener(new CardItemLongClickListener(this));

        refreshCards();
    }

    private void setupTipsView(View tipsView) {
        View walet_tips_view = ButterKnife.findById(tipsView,R.id.wallet_tips_view);
        View wallet_tips_close_view = ButterKnife.findById(tipsView, R.id.wallet_tips_close_view);
        // the "closed" flag is stored per user
        String tipsSign = "PREFRE_KEY_TIPS_WALLET_ONLY_SHOW_CARDS_OF_CURRENT_CITY_userid" + DisplayUtils.getUserId();
        // Defaults to false, so a user who never closed the tip still sees it.
        boolean closed = ToastUtils.getBooleanPref(getHostActivity(), tipsSign,false);
        if (closed){
            walet_tips_view.setVisibility(View.GONE);
        }else{
            walet_tips_view.setVisibility(View.VISIBLE);
            // The close listener is attached only when the banner is shown, and it receives the
            // banner view and the per-user key.
            wallet_tips_close_view.setOnClickListener(new TipsCloseListener(this,walet_tips_view,tipsSign));
        }
    }

    private void refreshCards(){
        // Clearing happens before the network check, so an offline refresh leaves the list empty.
        adapter.clearItems();
        checkNetworkAndLoad();
    }

    final void checkNetworkAndLoad(){
        if (NetworkUtils.isNetworkAvailable(getHostActivity())){
            requestCards();
        }else{
            showNoNetwork(new CardsRetryAction2(this));
        }
    }

    private void requestCards(){
        if (cardLoader == null){
            // This local footerView shadows the field; it is the loading footer handed to the
            // loader and is inflated only once, along with the loader.
            View footerView = getInflater().inflate(R.layout.layout_listview_footer,null);
            cardLoader = new CardsLoader(this,getHostActivity(),common_cards_listview,footerView);
        }
        cardLoader.loadPage(PagedLoader.firstPage());
    }

    final void openAddCard(){
        startActivity(new Intent(getHostActivity(), AddCommonCardsAcivity.class));
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // Pairs with the unregister in onUnregister; bus events reach this fragment only between
        // the two calls.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void membercardInfoNeedRefresh(BusEvents.PaySuccessEvent event){
        Logger.log("PaySuccessEvent");
        refreshCards();
        CardRefreshUtils.refresh(getHostActivity());
    }

    /**
     * Adding or removing a card reloads the list from the first page.
     */
    @Subscribe
    public void onWalletCardAddOrRemoved(BusEvents.MembercardAddOrRemoveEvent event){
        refreshCards();
    }


    /**
     * Adapter whose rows are full member-card views: createItemView inflates the row,
     * createViewHolder wraps it in a CardViewHolder, and bindViewHolder pushes the card for that
     * row into the view.
     */
    class WalletItemsAdapter extends BaseListAdapter<WalletItemsAdapter.CardItemHolder>{

        public WalletItemsAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position) {
            View view = getLayoutInflater().inflate(R.layout.layout_member_card_full_item, null);
            return view;
        }

        @Override
        public CardItemHolder createViewHolder(int position, View view) {
            CardItemHolder holder = new CardViewHolder(view);
            return holder;
        }

        /**
         * Every holder comes from createViewHolder as a CardViewHolder, so this cast holds.
         */
        @Override
        public void bindViewHolder(CardItemHolder holder, int position) {
            CardViewHolder cardHolder = (CardViewHolder) holder;

            // The card is read through the base holder's item field, which CardItemHolder types as
            // MembershipCard.
            Other.MembershipCard card = holder.item;
            cardHolder.membercard_view.bindCard(card);
        }

        /**
         * Adds the injected card view to the base holder; createViewHolder always builds this
         * subtype.
         */
        public class CardViewHolder extends CardItemHolder{

            @InjectView(R.id.membercard_view)
            MemberCardFullView membercard_view;

            public CardViewHolder(View view){
                super(view);
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Base holder typed to MembershipCard and used as the adapter's holder type; it injects no
         * views of its own.
         */
        public class CardItemHolder extends BaseListAdapter.BaseViewHolder<Other.MembershipCard>{
            public CardItemHolder(View view) {
                super(view);
            }
        }
    }
}
