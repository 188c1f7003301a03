package com.dalreno.molyo.fragment.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list of follow and like notifications, using two row layouts picked by event type.
 */
public class MsgFollowAndPraiseFragment extends BaseNetworkFragment {

    PullToRefreshListView listView;
    NoticeAdapter adapter;
    PagedListLoader<PagedResult<PushMessage.MsgNotice>> loader;
    /**
     * Set after the first visible load so later visibility changes do not reload the list.
     */
    private boolean loaded = false;

    public static MsgFollowAndPraiseFragment newInstance() {
        return new MsgFollowAndPraiseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_msg_follow_and_praise, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("");
        onInitView(view);

        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        loadIfVisible();
    }

    public void loadIfVisible() {
        Logger.log("getUserVisibleHint()=" + getUserVisibleHint() + ",hasLoadedOnce=" + loaded);
        // The view, listView and visibility must all be ready; otherwise the load waits for the
        // next call.
        if (getView() != null && isAdded() && getUserVisibleHint() && !loaded) {
            listView.setRefreshing();
            loadData();
            loaded = true;
        }
    }

    @Override
    public void onInitView(View view) {
        Logger.log("");
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        adapter = new NoticeAdapter(getAppContext());
        listView.setAdapter(adapter);

        AppHelper.setupPullToRefresh(getAppContext(), listView, new FollowRefresher(this));
        listView.setOnItemClickListener(new FollowItemClickListener(this));
        listView.getRefreshableView()
                .setOnItemLongClickListener(new FollowItemLongClickListener(this));

    }

    final void loadUnreadCount() {
        AppHelper.fetchUnreadCount(getAppContext(), new FollowUnreadCallback(this));
    }

    final void deleteNotice(PushMessage.MsgNotice notice, int position) {
        String deleteNoticeUrl = ApiUrls.PushUrls
                .delOneNotice(AppHelper.getAccessToken(), notice.eventId);
        AppHelper.requestUrl(getAppContext(), deleteNoticeUrl,
                             new DeleteMsgCallback(this, position));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.log("");
    }

    /**
     * The loader is built lazily because it needs the inflated empty view and list.
     */
    public void loadData() {
        if (loader == null) {
            View emptyView = getView().findViewById(R.id.empty_view);
            loader = new MsgNoticeLoader(this, getAppContext(), listView.getRefreshableView(), null,
                                         emptyView);
        }
        loader.loadPage(loader.getFirstPageNumber());
    }

    /**
     * Same action string as the comment page, so one broadcast clears both lists.
     */
    static final String ACTION_delete_all_message = "ACTION_delete_all_message";

    FollowActionReceiver receiver;

    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (receiver != null) {
            return;
        }
        receiver = new FollowActionReceiver();
        getAppContext().registerReceiver(receiver, new IntentFilter(ACTION_delete_all_message));
    }

    @Override
    public void onStartLoading() {
        if (receiver != null) {
            getAppContext().unregisterReceiver(receiver);
        }
    }

    class FollowActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                handleAction(action);
            }
        }
    }

    private void handleAction(String action) {
        if (action.equals(ACTION_delete_all_message)) {
            adapter.resetNotices();
            loadData();
        }
    }

    /**
     * Adapter over a plain list; a null list counts as empty in getCount.
     */
    class NoticeAdapter extends BaseAdapter {

        List<PushMessage.MsgNotice> notices;
        MsgFollowAndPraiseFragment fragment = MsgFollowAndPraiseFragment.this;

        public NoticeAdapter(Context context) {
        }

        /**
         * Two row types: 0 for follow (attention) and every other event, 1 for praise.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Null notices, null event types and any non-praise type all map to type 0.
            int type = 0;
            PushMessage.MsgNotice notice = getNotice(position);
            if (notice != null && notice.eventType != null) {
                switch (notice.eventType) {
                    case praise:
                        type = 1;
                        break;
                }
            }
            return type;
        }

        public void addNotices(ArrayList<PushMessage.MsgNotice> datas) {
            if (notices == null) {
                notices = new ArrayList<PushMessage.MsgNotice>();
            }
            if (datas != null) {
                notices.addAll(datas);
            }

            notifyDataSetChanged();
        }

        /**
         * Unlike addNotices, this does not call notifyDataSetChanged.
         */
        public void clearNotices() {
            if (notices != null) {
                notices.clear();
            }
        }

        /**
         * Clears the list by replacing it with null; the next addNotices call creates a new list.
         */
        public void resetNotices() {
            setNotices((List<PushMessage.MsgNotice>) null);
        }

        public void setNotices(List<PushMessage.MsgNotice> datas) {
            notices = datas;
            notifyDataSetChanged();
        }

        /**
         * The position must already be adapter-relative; the callers take one off the list
         * position first.
         */
        public void removeNotice(int position) {
            if (notices != null) {
                notices.remove(position);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return notices == null ? 0 : notices.size();
        }

        @Override
        public Object getItem(int position) {
            return getNotice(position);
        }

        public PushMessage.MsgNotice getNotice(int position) {
            // Throws if called while the list is null, so it is only safe for positions below
            // getCount.
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled views keep their holder in the tag; a view is only reused within its own
            // row type, because getViewTypeCount is 2.
            if (view == null) {

                view = createItemView(position);
            }

            switch (getItemViewType(position)) {
                case 0:
                    AttentionViewHolder avh = (AttentionViewHolder) view.getTag();
                    if (avh == null) {
                        avh = new AttentionViewHolder(view);
                        view.setTag(avh);
                    }

                    avh.bind(getNotice(position));
                    break;
                case 1:
                    PraiseViewHolder pvh = (PraiseViewHolder) view.getTag();
                    if (pvh == null) {
                        pvh = new PraiseViewHolder(view);
                        view.setTag(pvh);
                    }
                    pvh.bind(getNotice(position));
                    break;
            }

            return view;
        }

        public View createItemView(int position) {
            View view = null;
            switch (getItemViewType(position)) {
                case 0:
                    view = MsgFollowAndPraiseFragment.this.getInflater()
                            .inflate(R.layout.layout_msg_notice_attention_item, null);
                    break;
                case 1:
                    view = MsgFollowAndPraiseFragment.this.getInflater()
                            .inflate(R.layout.layout_msg_notice_praise_item, null);
                    break;
            }
            return view;
        }

        class NoticeViewHolder {
            NoticeAdapter adapter = NoticeAdapter.this;

            public PushMessage.MsgNotice notice;
        }

        /**
         * Holder for a follow row: avatar, time, name and read state, with no cover image.
         */
        class AttentionViewHolder extends NoticeViewHolder {

            View.OnClickListener clickListener = new NoticeLikeClickListener(this);
            private ImageView avatar;
            private TextView time;
            private TextView username;
            View root;

            public AttentionViewHolder(View view) {
                super();
                avatar = (ImageView) view.findViewById(R.id.avatar_imgv);
                time = (TextView) view.findViewById(R.id.time_txtv);
                username = (TextView) view.findViewById(R.id.username_txtv);
                root = view.findViewById(R.id.rootview);
            }

            public void bind(PushMessage.MsgNotice data) {
                this.notice = data;

                // The avatar tag holds the notice itself, so the click listener reads the notice
                // from the view it was given.
                avatar.setTag(data);
                avatar.setOnClickListener(clickListener);
                ImageLoader.getInstance().displayImage(data.objPic, avatar, ImageOptions.avatarOptions);

                time.setText(AppHelper.formatRelativeTime(data.createTime));
                username.setText(data.nickName);

                if (data.isRead) {
                    root.setBackgroundResource(R.drawable.common_listitem_white_selector);
                } else {
                    root.setBackgroundResource(R.color.msg_unread_bg_color);
                }
            }
        }

        /**
         * Holder for a like row; like a follow row, but it adds the cover image of the item that
         * was liked.
         */
        class PraiseViewHolder extends NoticeViewHolder {

            View.OnClickListener clickListener = new NoticeFollowClickListener(this);
            View root;
            private ImageView avatar;
            private TextView time;
            private TextView username;
            private ImageView cover;

            public PraiseViewHolder(View view) {
                super();

                root = view.findViewById(R.id.rootview);
                avatar = (ImageView) view.findViewById(R.id.avatar_imgv);
                time = (TextView) view.findViewById(R.id.time_txtv);
                username = (TextView) view.findViewById(R.id.username_txtv);
                cover = (ImageView) view.findViewById(R.id.expe_cover_imgv);

            }

            public void bind(PushMessage.MsgNotice data) {
                notice = data;

                avatar.setTag(data);
                avatar.setOnClickListener(clickListener);
                ImageLoader.getInstance().displayImage(data.objPic, avatar, ImageOptions.avatarOptions);
                time.setText(AppHelper.formatRelativeTime(data.createTime));
                username.setText(data.nickName);
                ImageLoader.getInstance().displayImage(data.img, cover, ImageOptions.smallSquareOptions);

                if (data.isRead) {
                    root.setBackgroundResource(R.drawable.common_listitem_white_selector);
                } else {
                    root.setBackgroundResource(R.color.msg_unread_bg_color);
                }
            }
        }
    }

}
