/*
 * Shows the user's comment and reply notifications in a pull-to-refresh list and loads them
 * lazily. The first load happens once the page is both visible and has a view. onViewCreated
 * builds the list, adapter and listeners, resets the loaded flag and the loader, then calls
 * loadIfVisible, and setUserVisibleHint also calls it. Whichever of the two comes last starts the
 * single initial load. loadData creates a CommentPager on first use and always fetches page one. A
 * broadcast receiver registered in onPageShow clears and reloads the list when the delete-all
 * action arrives.
 */
package com.dalreno.molyo.fragment.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MsgCommentFragment extends BaseNetworkFragment {

    PullToRefreshListView listView;
    CommentAdapter adapter;
    PagedListLoader<PagedResult<PushMessage.MsgComment>> loader;
    /**
     * True once the initial load has run for the current view. onViewCreated resets it so a
     * recreated view loads again.
     */
    private boolean loaded = false;

    public static MsgCommentFragment newInstance() {
        return new MsgCommentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_msg_comment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("");
        onInitView(view);
        // Resetting both means a new view gets a fresh CommentPager bound to its own list and
        // empty view, and exactly one initial load.
        loaded = false;
        loader = null;

        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This call covers the order where the view already exists when the page becomes visible.
        loadIfVisible();
    }

    public void loadIfVisible() {
        Logger.log("getUserVisibleHint()=" + getUserVisibleHint() + ",hasLoadedOnce=" + loaded);
        // Without a view, listView and the empty view lookup in loadData would be missing. The
        // loaded flag keeps repeated visibility changes from reloading.
        if (getView() != null && isAdded() && getUserVisibleHint() && !loaded) {
            // setRefreshing shows the spinner; CommentPager.stopLoading later ends it through
            // onRefreshComplete.
            listView.setRefreshing();
            loadData();
            loaded = true;
        }
    }

    @Override
    public void onInitView(View view) {
        Logger.log("");
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        adapter = new CommentAdapter(getAppContext());
        listView.setAdapter(adapter);

        // A pull runs CommentRefresher, which calls loadData and so reloads from page one.
        AppHelper.setupPullToRefresh(getAppContext(), listView, new CommentRefresher(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.getRefreshableView().setOnItemLongClickListener(new CommentItemLongClickListener(this));

    }

    /**
     * Called from CommentPager.onDataLoaded, so a new unread-count request goes out after every
     * page.
     */
    final void loadUnreadCount() {
        AppHelper.fetchUnreadCount(getAppContext(), new CommentUnreadCallback(this));
    }

    /**
     * Deletes one notice by its eventId. position is the adapter index that CommentDeleteCallback
     * removes on success.
     */
    final void deleteComment(PushMessage.MsgComment comment, int position) {
        String deleteNoticeUrl = ApiUrls.PushUrls
                .delOneNotice(AppHelper.getAccessToken(), comment.eventId);
        AppHelper.requestUrl(getAppContext(), deleteNoticeUrl, new CommentDeleteCallback(this, position));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void loadData() {
        // Created lazily because it needs the empty view from getView(). onViewCreated nulls the
        // loader so each view gets its own.
        if (loader == null) {
            View emptyView = getView().findViewById(R.id.empty_view);
            loader = new CommentPager(this, getAppContext(), listView.getRefreshableView(), null, emptyView);
        }
        // Every call starts at the first page, which CommentPager.onDataLoaded treats as a full
        // replace of the adapter's items.
        loader.loadPage(loader.getFirstPageNumber());
    }

    /**
     * Intent action that makes this fragment clear and reload its list.
     */
    static final String ACTION_delete_all_message = "ACTION_delete_all_message";

    CommentActionReceiver receiver;

    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (receiver != null) {
            return;
        }
        // The receiver field also serves as the registered flag checked above.
        receiver = new CommentActionReceiver();
        getAppContext().registerReceiver(receiver, new IntentFilter(ACTION_delete_all_message));
    }

    @Override
    public void onStartLoading() {
        if (receiver != null) {
            // Unregisters the receiver that onPageShow registered, if one exists.
            getAppContext().unregisterReceiver(receiver);
        }
    }

    class CommentActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action != null) {
                handleAction(action);
            }
        }
    }

    private void handleAction(String action) {
        if (action.equals(ACTION_delete_all_message)) {
            // Clearing first empties the visible list at once instead of waiting for the reload to
            // replace it.
            adapter.clearItems();
            loadData();
        }
    }

    class CommentAdapter extends BaseListAdapter2 {

        /**
         * One listener is shared by every avatar; it finds its row through the holder tag set in
         * bindViewHolder.
         */
        View.OnClickListener clickListener = new CommentAvatarClickListener(this);
        /**
         * The name is drawn darker than the action and message text that follow it.
         */
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#252525"));
        ForegroundColorSpan contentSpan = new ForegroundColorSpan(Color.parseColor("#767676"));

        // untyped base hooks forward to the typed holder methods below
        @Override
        public void bindViewHolder(Object holder, int position) {
            bindViewHolder((CommentViewHolder) holder, position);
        }

        public Object createHolder(int position, View itemView) {
            return createViewHolder(position, itemView);
        }

        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position) {
            return getInflater().inflate(R.layout.layout_msg_comment_item, null);
        }

        public CommentViewHolder createViewHolder(int position, View itemView) {
            return new CommentViewHolder(itemView);
        }

        public void bindViewHolder(CommentViewHolder holder, int position) {

            // getItem returns Object, so each item is cast to MsgComment, the type CommentPager
            // adds.
            PushMessage.MsgComment comment = (PushMessage.MsgComment) getItem(position);
            // Storing the comment on the holder lets the click, long-click and avatar listeners
            // read it back through the view tag.
            holder.comment = comment;
            // Unread rows get the highlight color and read rows the normal selector, so a tap that
            // marks a comment read changes its background.
            if (comment.isRead) {
                holder.root.setBackgroundResource(R.drawable.common_listitem_white_selector);
            } else {
                holder.root.setBackgroundResource(R.color.msg_unread_bg_color);
            }

            holder.avatar.setTag(holder);
            holder.avatar.setOnClickListener(clickListener);
            ImageLoader.getInstance()
                    .displayImage(comment.objPic, holder.avatar, ImageOptions.avatarOptions);
            holder.time.setText(AppHelper.formatRelativeTime(comment.createTime));
            ImageLoader.getInstance().displayImage(comment.img, holder.cover,
                                                   ImageOptions.smallSquareOptions);
            // This separator stays when responseType is null or matches neither case. The two
            // Chinese strings read "commented on you:" and "replied to you:".
            String action = " : ";
            String name = comment.nickName;
            if (comment.responseType != null) {
                switch (comment.responseType) {
                    case comment:
                        action = " 评论了你: ";
                        break;
                    case reply:
                        action = " 回复了你: ";
                        break;
                }
            }
            String content = comment.responseDescr;
            // Example: name "abc" with a reply "ok" gives "abc 回复了你: ok". The name span covers
            // indices 0 to 3, and the content span runs from 3 to the end.
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(name);
            style.setSpan(nameSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            style.append(action);
            style.append(content);
            // Starting at name.length() gives the action text the same lighter color as the
            // content.
            style.setSpan(contentSpan, name.length(), style.length(),
                          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.content.setText(style);
        }

        /**
         * Holds a row's views, looked up once, plus the comment currently bound to that row.
         */
        public class CommentViewHolder {

            private ImageView avatar;
            private TextView time;
            private TextView content;
            private ImageView cover;
            View root;
            PushMessage.MsgComment comment;

            public CommentViewHolder(View view) {
                avatar = (ImageView) view.findViewById(R.id.avatar_imgv);
                time = (TextView) view.findViewById(R.id.time_txtv);
                content = (TextView) view.findViewById(R.id.username_and_content_txtv);
                cover = (ImageView) view.findViewById(R.id.expe_cover_imgv);
                root = view.findViewById(R.id.rootview);
            }
        }
    }

}
