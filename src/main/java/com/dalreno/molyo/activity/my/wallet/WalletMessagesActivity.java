/*
 * Lists the user's trade messages in a paged list. onCreate sets the layout and injects the list
 * view, then initViews attaches the adapter and item click listener and calls reloadData. A load
 * happens only when the user is logged in: it shows the loading view and asks a paged loader,
 * created on first use, for the first page. Otherwise a login callback is handed to requireLogin.
 * When the screen is destroyed the wallet count is refreshed.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.AbstractListLoader;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.utils.DisplayUtils;
import com.dalreno.molyo.utils.LoginUtils;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

/**
 * 消息中心
 */
public class WalletMessagesActivity extends BaseNetWorkActivity{

    @InjectView(R.id.messages_listview)
    ListView messages_listview;
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.inject(this);
        handleIntent(getIntent());
        initViews();
    }

    public int getLayoutResId() {
        return R.layout.activity_wallet_messages;
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new MessageAdapter(getContext());
        messages_listview.setAdapter(adapter);

        messages_listview.setOnItemClickListener(new MessageItemClickListener(this));
        reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This refresh runs every time the screen is destroyed, after the base class teardown has
        // finished.
        DisplayUtils.refreshWalletCount(getContext());
    }

    /**
     * 重新加载
     */
    final void reloadData() {
        // A logged-out user gets no loading view and no request; MessagesLoginCallback is passed
        // to requireLogin instead.
        boolean canRequest=LoginUtils.isLoggedIn(getContext());
        if(canRequest){
            showLoadingView();
            loadMessages();
        }else{
            requireLogin(new MessagesLoginCallback(this));
        }

    }

    AbstractListLoader<PagedResult<Other.TradeMessage>> loader;
    private void loadMessages() {
        // The loader is created once and reused, so each later reload only restarts from the first
        // page. The loader gets the list and its own loading footer view.
        if(loader==null){
            View footerView=getLayoutInflater().inflate(R.layout.layout_listview_footer,null);
            AbstractListLoader<PagedResult<Other.TradeMessage>> tmpLoader=new TradeMessagesLoader(
                    this,
                    getContext(),
                    messages_listview,
                    footerView);
            loader=tmpLoader;
        }
        loader.loadPage(loader.getFirstPageNumber());
    }


    /**
     * Uses the same three hooks as the wallet adapter. createItemView inflates a message row,
     * createViewHolder wraps it in ViewHolder, and bindViewHolder casts it back and fills it.
     */
    class MessageAdapter extends BaseListAdapter{

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindViewHolder(Object holder, int position) {
            bindMessageHolder((ViewHolder) holder, position);
        }

        @Override
        public Object createViewHolder(int position, View rootView) {
            return newMessageHolder(position, rootView);
        }

        @Override
        public View createItemView(int position) {
            View rootView=getInflater().inflate(R.layout.layout_trade_message_item,null);
            return rootView;
        }

        public class ViewHolder extends BaseListAdapter.BaseViewHolder<Other.TradeMessage>{

            @InjectView(R.id.title_txtv)
            TextView title_txtv;
            @InjectView(R.id.desc_txtv)
            TextView desc_txtv;
            @InjectView(R.id.time_txtv)
            TextView time_txtv;

            public ViewHolder(View rootView) {
                super(rootView);
                ButterKnife.inject(this,rootView);
            }
        }


        public ViewHolder newMessageHolder(int position, View rootView) {
            return new ViewHolder(rootView);
        }

        public void bindMessageHolder(ViewHolder holder, int position) {
            // Unlike the card adapter, this reads the message through getItem(position) and casts
            // it, so the adapter's items must be TradeMessage objects.
            Other.TradeMessage message=(Other.TradeMessage) getItem(position);
            holder.title_txtv.setText(message.title);
            holder.desc_txtv.setText(message.desc);
            String timeStr= DisplayUtils.formatTime(message.createTime);
            holder.time_txtv.setText(timeStr);
        }
    }
}
