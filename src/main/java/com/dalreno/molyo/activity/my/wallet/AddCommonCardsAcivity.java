/*
 * Lists wallet cards in pages and lets the user add or remove each card from the common cards.
 * initView builds the CardsListAdapter and calls loadCards. When connected, loadCards asks a
 * lazily created CardsFooterLoader for the first page; when offline, it shows a network error with
 * CardsLoadListener. The activity also registers on the Otto bus, and each card add or remove
 * event reloads the list from the first page. Each row shows either an add button or an added
 * button, depending on the card's addedFlag.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;
import com.dalreno.molyo.view.custom.FitYCropXImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

public class AddCommonCardsAcivity extends BaseNetWorkActivity{

    @InjectView(R.id.cards_listview)
    ListView cards_listview;
    CardsListAdapter adapter;
    PagedLoader<PagedResult<Other.WalletCard>> loadMoreHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.inject so that cards_listview can be found.
        // initView runs last because it uses the injected list.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        parseIntent(getIntent());
        initView();
    }

    public int getLayoutId() {
        return R.layout.activity_add_common_cards;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new CardsListAdapter(getContext());
        cards_listview.setAdapter(adapter);
        cards_listview.setOnItemClickListener(new CardClickListener(this));
        loadCards();
    }

    final void loadCards(){
        if(NetworkUtils.isConnected(getContext())){
            loadMore();
        }else {
            showNetworkError(new CardsLoadListener(this));
        }
    }

    private void loadMore() {
        // The loader and its footer are created once and then reused. Every call, including
        // reloads after bus events, restarts at getFirstPageNumber rather than the next page.
        if (loadMoreHelper == null) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            loadMoreHelper = new CardsFooterLoader(this, getContext(), cards_listview, footerView);
        }
        loadMoreHelper.loadPage(loadMoreHelper.getFirstPageNumber());
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Must be paired with unregisterListeners; while registered, onCardAddedOrRemoved receives
        // bus events.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe public void onCardAddedOrRemoved(BusEvents.MembercardAddOrRemoveEvent event){
        Logger.debug("MembercardAddOrRemoveEvent");
        loadCards();
    }

    class CardsListAdapter extends BaseListAdapter<CardsListAdapter.ViewHolder> {

        public CardsListAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position) {
            return getInflater().inflate(R.layout.layout_member_card_item3, null);
        }

        @Override
        public ViewHolder createViewHolder(int position, View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void bindViewHolder(ViewHolder holder, int position) {
            // Exactly one of the two buttons is visible. With addedFlag true the added button
            // shows and the add button is gone; otherwise it is the reverse.
            holder.add_to_common_card_btn.setVisibility((holder.item.addedFlag)? View.GONE : View.VISIBLE);
            holder.added_common_card_btn.setVisibility((holder.item.addedFlag)? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().displayImage(holder.item.logo, holder.card_logo_imgv, ImageOptions.smallSquareOptions);
            // Listeners are replaced on every bind because row views are reused for other cards,
            // and each new listener captures the current holder.
            holder.add_to_common_card_btn.setOnClickListener(new AddCardListener(this, holder));
            holder.added_common_card_btn.setOnClickListener(new RemoveCardListener(this, holder));
            // Both the background and the text colors follow the card's category.
            DisplayUtils.setCardBackground(getAdapterContext(), holder.card_bg_imgv, holder.item.category);
            DisplayUtils.setCardColors(getAdapterContext(), holder.item.category, holder.card_category_txtv, holder.cardname_txtv);
            holder.card_category_txtv.setText(holder.item.category.name);
            holder.cardname_txtv.setText(holder.item.name);
        }

        public class ViewHolder extends BaseListAdapter.BaseViewHolder<Other.WalletCard>{

            @InjectView(R.id.card_category_txtv) TextView card_category_txtv;
            @InjectView(R.id.cardname_txtv) TextView cardname_txtv;
            @InjectView(R.id.card_logo_imgv) ImageView card_logo_imgv;
            @InjectView(R.id.card_bg_imgv) FitYCropXImageView card_bg_imgv;
            @InjectView(R.id.add_to_common_card_btn) View add_to_common_card_btn;
            @InjectView(R.id.added_common_card_btn) View added_common_card_btn;

            public ViewHolder(View convertView) {
                super(convertView);
                ButterKnife.inject(this, convertView);
            }
        }
    }
}
