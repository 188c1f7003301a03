/*
 * Lists the user's wallet trade messages in a ListView. setupViews creates the adapter, installs a
 * row click listener and starts loading. Loading checks connectivity first. It then gives a lazily
 * built paged loader the list and a footer view, and asks it for the first page. Rows are filled
 * through ViewHolders bound to each row view. Destroying the activity clears the unread message
 * count kept by CardRefreshUtils.
 */
package com.dalreno.molyo.activity.my.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.utils.helper.CardRefreshUtils;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

public class WalletMessagesActivity extends BaseNetWorkActivity {

    /**
     * Null until the first fetch; fetchNextPage builds it on demand and reuses it afterwards.
     */
    PagedLoader<PagedResult<Other.TradeMessage>> pagedLoader;
    @InjectView(R.id.messages_listview)
    ListView messages_listview;
    MessageAdapter messageAdapter;

    public int getLayoutId() {
        return R.layout.activity_wallet_messages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        readIntent(getIntent());
        setupViews();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The adapter and the item listener are installed before loading starts, so the list is
        // ready for rows when data arrive.
        messageAdapter = new MessageAdapter(getContext());
        messages_listview.setAdapter(messageAdapter);
        messages_listview.setOnItemClickListener(new MessageItemClickListener(this));
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unread count is cleared only when the activity is destroyed, not when it merely goes
        // to the background.
        CardRefreshUtils.clearUnreadMessages(getContext());
    }

    final void loadMessages() {
        // Without a connection no request is made. The network error view is shown with a callback
        // instead of the loading view.
        if (NetworkUtils.isAvailable(getContext())) {
            showLoadingView();
            fetchNextPage();
        } else {
            showNetworkError(new LoginRequiredCallback(this));
        }
    }

    private void fetchNextPage() {
        // The loader is created lazily together with its list footer
        if (pagedLoader == null) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            pagedLoader = new MessageFooterLoader(this,
                    getContext(),
                    messages_listview,
                    footerView);
        }
        // Each call requests PagedLoader.firstPage(), so repeated calls start from the first page
        // again through the same loader.
        pagedLoader.loadPage(PagedLoader.firstPage());
    }


    /**
     * Supplies the row layout, holder creation and binding hooks that BaseListAdapter uses.
     * bindViewHolder casts the holder back to this class's ViewHolder.
     */
    class MessageAdapter extends BaseListAdapter {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindViewHolder(Object viewHolder, int position) {
            fillHolder((ViewHolder) viewHolder, position);
        }

        @Override
        public View createItemView(int position) {
            // Inflated with a null parent, so layout params from the row layout's root are not
            // applied through a parent here.
            View view = getInflater().inflate(R.layout.layout_trade_message_item, null);
            return view;
        }

        @Override
        public Object createViewHolder(int position, View convertView) {
            return newViewHolder(position, convertView);
        }

        public ViewHolder newViewHolder(int position, View view) {
            return new ViewHolder(view);
        }

        public void fillHolder(ViewHolder holder, int position) {
            // Items are cast to TradeMessage; any other item type in the adapter would throw
            // ClassCastException at this line.
            Other.TradeMessage message = (Other.TradeMessage) getItem(position);
            holder.title_txtv.setText(message.title);
            holder.desc_txtv.setText(message.desc);
            holder.time_txtv.setText(DisplayUtils.formatTime(message.createTime));
        }

        public class ViewHolder extends BaseViewHolder<Other.TradeMessage> {

            @InjectView(R.id.title_txtv)
            TextView title_txtv;
            @InjectView(R.id.desc_txtv)
            TextView desc_txtv;
            @InjectView(R.id.time_txtv)
            TextView time_txtv;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding the row view in the constructor makes a holder's text views usable as
                // soon as createViewHolder returns.
                ButterKnife.inject(this, itemView);
            }
        }

    }

}
