/*
 * Shows the user's collected experiences in a paged list, each row with avatar, image, shop, like
 * and comment details, and reloads it when a collect-or-uncollect broadcast arrives. Each time the
 * view is created, the loader is dropped and rebuilt for the new list, then the first page is
 * loaded. A receiver registered in onPageShow and unregistered in onStartLoading calls
 * refreshList, which clears the adapter before loading again. Each row holder fills its views
 * through ButterKnife and passes itself to its click listeners, both when building them and as the
 * tag of the clicked views.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CollectionExperiencesFragment extends BaseNetworkFragment {
    public CollectionExperiencesFragment() {
    }

    public static CollectionExperiencesFragment newInstance() {
        CollectionExperiencesFragment fragment = new CollectionExperiencesFragment();
        // Gives the fragment an empty argument bundle, so getArguments is not null for instances
        // made this way.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onInitArgs(Bundle args) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_collections_expe_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the view is set up here; the empty onInitArgs is not called.
        onInitView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    ListView listView;
    BaseListAdapter2 adapter;

    @Override
    public void onInitView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new CollectionsExperienceListAdapter(this, getAppContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExperienceItemClickListener(this));
        listView.setOnItemLongClickListener(new ExperienceItemLongClickListener(this));
        // Dropping the old loader makes loadList build a new one bound to this view's ListView, so
        // a recreated view is not served by a loader holding the previous list.
        loader = null;
        loadList();
    }

    void fetchExperience(Collection.CollectionExperience experience) {
        // The URL carries the experience id and the access token; ExperienceRemoveCallback, given
        // this fragment, handles the response.
        String url = ApiUrls.ExperienceUrls.collectExperience(experience.expId, AppHelper.getAccessToken());
        AppHelper.followUserRaw(getAppContext(), url, false, new ExperienceRemoveCallback(this));
    }

    PagedListLoader<Collection.CollectionPagedResult> loader;

    public void loadList() {
        // Built lazily, so repeated calls reuse one loader until onInitView resets it; every call
        // loads the first page number.
        if (loader == null)
            loader = new ExperiencePagedLoader(this, getAppContext(), listView, null);
        loader.loadPage(loader.getFirstPageNumber());
    }

    protected void refreshList() {
        // The null check covers a call made before onInitView has built the adapter.
        if (adapter != null)
            adapter.clearItems();
        loadList();
    }

    ExperienceReceiver receiver;

    @Override
    public void onPageShow() {
        // Registered once (onPageShow runs on every resume); the instance is kept so it can be
        // unregistered later.
        if (receiver != null) return;
        receiver = new ExperienceReceiver();
        getAppContext().registerReceiver(receiver, new IntentFilter("ACTION_do_collect_or_uncollect"));
    }

    @Override
    public void onStartLoading() {
        if (receiver != null) {
            // Unregisters on the same application context used for registration.
            getAppContext().unregisterReceiver(receiver);
            // Clearing the field lets the next onPageShow register a fresh receiver.
            receiver = null;
        }
    }

    private void onCollectionChanged(String action) {
        // Only this action reloads the list; any other action is ignored.
        if (action.equals("ACTION_do_collect_or_uncollect")) {
            refreshList();
        }
    }

    class ExperienceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A broadcast without an action is dropped before it reaches onCollectionChanged.
            if (action != null) {
                onCollectionChanged(action);
            }
        }
    }

    /**
     * Row adapter that keeps the owning fragment and a like animation, loaded once from resources
     * when the adapter is built.
     */
    class CollectionsExperienceListAdapter extends BaseListAdapter2<CollectionsExperienceListAdapter.ViewHolder> {

        Fragment fragment;
        Animation likeAnimation;

        public CollectionsExperienceListAdapter(Fragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
            loadAnimation();
        }

        private void loadAnimation() {
            likeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.like_animation);
        }

        @Override
        public View createItemView(int pos) {
            View view = getInflater().inflate(R.layout.layout_discover_expe_list_item, null);
            return view;
        }

        public ViewHolder createViewHolder(int position, View view) {
            return new ViewHolder(view);
        }


        /**
         * Holds one row's views, the experience it shows, and five click listeners created once
         * per holder, each given this holder.
         */
        class ViewHolder {
            /**
             * Explicit reference to the enclosing adapter instance.
             */
            CollectionsExperienceListAdapter adapter = CollectionsExperienceListAdapter.this;
            @InjectView(R.id.expe_click_view)
            View expe_click_view;
            @InjectView(R.id.user_click_view)
            View user_click_view;
            @InjectView(R.id.like_click_view)
            View like_click_view;
            @InjectView(R.id.comment_click_view)
            View comment_click_view;

            @InjectView(R.id.avatar_imgv)
            ImageView avatarImgv;
            @InjectView(R.id.username_txtv)
            TextView usernameTxtv;
            @InjectView(R.id.createtime_txtv)
            TextView createtimeTxtv;
            @InjectView(R.id.expe_imgv)
            ImageView expeImgv;
            @InjectView(R.id.network_imgv_progressbar)
            ProgressBar progressBar;
            @InjectView(R.id.content_txtv)
            TextView contentTxtv;
            @InjectView(R.id.shop_view)
            View shop_view;
            @InjectView(R.id.shopname_txtv)
            TextView shopnameTxtv;
            @InjectView(R.id.shopname2_txtv)
            TextView shopnameTxtv2;
            @InjectView(R.id.comment_count_txtv)
            TextView commentCountTxtv;
            @InjectView(R.id.expe_not_like_imgv)
            ImageView expeNotLikeImgv;
            @InjectView(R.id.expe_liked_imgv)
            ImageView expeLikedImgv;
            @InjectView(R.id.expe_liked_anime_imgv)
            ImageView expeLikedAnimeImgv;
            @InjectView(R.id.like_count_txtv)
            TextView likeCountTxtv;
            public Collection.CollectionExperience experience;

            /**
             * These are field initializers, so they run before the constructor body and before
             * inject; each listener is built with this holder.
             */
            View.OnClickListener shopClickListener = new ExperienceShopClickListener(this);
            View.OnClickListener userClickListener = new ExperienceUserClickListener(this);
            View.OnClickListener expeClickListener = new ExperienceDetailClickListener(this);
            View.OnClickListener commentClickListener = new ExperienceCommentClickListener(this);
            View.OnClickListener likeClickListener = new ExperiencePraiseClickListener(this);

            public ViewHolder(View v) {
                ButterKnife.inject(this, v);
                // Shop clicks are taken on the shop name text view, not on shop_view; this alias
                // has to be set after inject, or it would still be null.
                shopClickView = shopnameTxtv;
            }

            View shopClickView;

            public void bind(int position) {
                // Storing the item on the holder keeps it current when a recycled holder is bound
                // to a new position, and the listeners hold this same holder.
                Collection.CollectionExperience model = (Collection.CollectionExperience) getItem(position);
                experience = model;
                ImageLoader.getInstance().displayImage(model.userImg, avatarImgv, ImageOptions.avatarOptions);
                usernameTxtv.setText(model.nickName);
                createtimeTxtv.setText(AppHelper.formatRelativeTime(model.createTime));
                AppHelper.displayImage2(model.img, expeImgv, ImageOptions.bigHorizontalOptions, progressBar);
                contentTxtv.setText(model.descr);
                shopnameTxtv.setText(model.shopName);
                // Both shop text views, the shop name and the source type go to AppHelper after
                // the plain name has been set above.
                AppHelper.setShopTypeLabels(getContext(), shopnameTxtv, shopnameTxtv2, model.shopName, model.sourceType);
                // Exactly one like icon shows: isPraise true shows the liked icon, false the
                // not-liked one; INVISIBLE keeps each icon's space in the layout.
                expeLikedImgv.setVisibility(model.isPraise ? View.VISIBLE : View.INVISIBLE);
                expeNotLikeImgv.setVisibility(model.isPraise ? View.INVISIBLE : View.VISIBLE);
                // Concatenating with "" passes the counts as strings, so a numeric count is shown
                // as text and does not go to the setText overload that takes a resource id.
                commentCountTxtv.setText("" + model.resCount);
                likeCountTxtv.setText("" + model.praiseCount);
                // Each clickable area is tagged with this holder on every bind; the user, like,
                // comment and shop areas also get their listener here.
                user_click_view.setTag(this);
                user_click_view.setOnClickListener(userClickListener);
                expe_click_view.setTag(this);
                like_click_view.setTag(this);
                like_click_view.setOnClickListener(likeClickListener);
                comment_click_view.setTag(this);
                comment_click_view.setOnClickListener(commentClickListener);
                shopClickView.setTag(this);
                shopClickView.setOnClickListener(shopClickListener);
            }
        }

        public void bindViewHolder(ViewHolder holder, int position) {
            // Binding is handed to the holder, which reads the item at this position from the
            // adapter.
            holder.bind(position);
        }

    }

}
