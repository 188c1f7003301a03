/*
 * Shows a list of experiences for a shop, for another user or for the current user, chosen by the
 * "type" extra. onCreate sets the layout and builds the ListView, footer and adapter; handleIntent
 * then reads the extras, sets the title and loads the first page through an ExperiencesPageLoader.
 * A registered broadcast receiver clears and reloads the list when its one action arrives.
 * onActivityResult passes a captured photo, a picked URI or a list of paths on to the
 * new-experience screen. ExpeListAdapter binds each experience into a row and tags each row's
 * clickable views with its holder for the shared click listeners.
 */
package com.dalreno.molyo.activity.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class ExperiencesListActivity extends BaseNetWorkActivity {

    /**
     * Read from the intent in handleIntent. type picks the title and the adapter's shop-block
     * mode, and businessId is compared with the current user.
     */
    String type;
    String businessId;
    String title;

    ListView listView;
    ExpeListAdapter adapter;

    /**
     * Created on the first load and reused afterwards, so refreshes go through the same loader.
     */
    PagedListLoader<PagedResult<Experience>> pagedLoader;

    /**
     * Kept in the saved state, so that after the activity is recreated the result for request 100
     * can still find the file.
     */
    File photoFile;

    TextView titleTxtv;
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already registered the broadcast receiver. setContentView must come
        // before initViews, which looks its views up in that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_experiences);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = (File) savedInstanceState.getSerializable("photoFile");
    }

    @Override
    public void initViews() {
        titleTxtv = (TextView) findViewById(R.id.toolbar_titleTxtv);
        this.listView = (ListView) findViewById(R.id.listview);
        // Inflated with no parent; the same footer view is handed to the page loader.
        this.footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        this.adapter = new ExpeListAdapter(this, ExperiencesListActivity.this);
        // The footer is added before setAdapter and removed right after, so the ListView wraps the
        // adapter in a form that allows footers to be added and removed later, as older Android
        // versions require. The list starts without a footer.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);

        listView.setOnItemClickListener(new ExperienceItemClickListener(this));
    }

    @Override
    public void handleIntent(Intent intent) {
        type = intent.getStringExtra("type");
        businessId = intent.getStringExtra("businessId");
        title = intent.getStringExtra("title");
        // The adapter needs type before any rows are bound, because setShopView reads it.
        adapter.setType(type);
        setTitleByType(type);
        loadExperiences();
    }

    private void setTitleByType(String type) {
        // An unknown type leaves the title as the layout sets it.
        switch (type) {
            case "experiences_of_shop":
                titleTxtv.setText("全部体验");
                break;
            case "experiences_of_other_user":
                titleTxtv.setText("全部体验");
                break;
            case "experiences_of_me":
                titleTxtv.setText("我的体验");
                // The new-experience button appears only when a user is logged in and businessId
                // is that user's id; otherwise it keeps its layout visibility.
                if (AppHelper.isLoggedIn(getContext())
                        && AppHelper.isCurrentUser(getContext(), businessId)) {
                    View newExpeImgv = findViewById(R.id.new_expe_imgv);
                    newExpeImgv.setVisibility(View.VISIBLE);
                    newExpeImgv.setOnClickListener(new NewExperienceClickListener(this));
                }
                break;
        }
    }

    /**
     * Forwards only broadcasts that carry an action.
     */
    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null) {
                onBroadcastAction(action);
            }
        }
    }

    ActionReceiver actionReceiver;

    @Override
    public void registerReceivers() {
        if(actionReceiver == null) {
            actionReceiver = new ActionReceiver();
        }
        getContext().registerReceiver(actionReceiver
                , new IntentFilter("ACTION_I_delete_or_edit_or_publish_new_experience"));
    }

    @Override
    public void unregisterReceivers() {
        // Runs from BaseActivity.onDestroy, pairing with the registration made during onCreate.
        if(actionReceiver != null) {
            getContext().unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Any other action is ignored.
     */
    private void onBroadcastAction(String action) {
        if(action.equals("ACTION_I_delete_or_edit_or_publish_new_experience")) {
            refreshList();
        }
    }

    /**
     * Each call requests the loader's first page number.
     */
    public void loadExperiences() {
        if(pagedLoader == null) {
            this.pagedLoader = new ExperiencesPageLoader(this, getContext(), listView, footerView);
        }
        pagedLoader.loadPage(pagedLoader.getFirstPageNumber());
    }

    /**
     * Shows DialogHelper's camera-or-file dialog, with PhotoCaptureListener and
     * GalleryPickListener as its two handlers.
     */
    protected void ensureLogin() {
        DialogHelper.showCameraOrFileDialog(getContext(),
                new PhotoCaptureListener(this),
                new GalleryPickListener(this)
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.debug("requestCode=" + requestCode + ",resultcode=" + resultCode);
        // Non-OK results and other request codes do nothing. Each handled branch starts the
        // new-experience screen only when it has something to pass on.
        switch (requestCode) {
            case 100:
                // For request 100 the image is taken from photoFile rather than from the returned
                // intent; a missing path, or one that is not an existing file, ends the branch
                // without action.
                if(resultCode == Activity.RESULT_OK) {
                    Uri uri = null;
                    if(photoFile != null && photoFile.isFile() && photoFile.exists()) {
                        uri = Uri.fromFile(photoFile);
                    }
                    if(uri != null) {
                        AppHelper.startNewExperience(getContext(), uri);
                    }
                }
                break;
            case 101:
                if(resultCode == Activity.RESULT_OK) {
                    // For request 101 the returned intent's data URI is passed on.
                    Uri uri = intent.getData();
                    if(uri != null) {
                        AppHelper.startNewExperience(getContext(), uri);
                    }
                }
                break;
            case 102:
                if(resultCode == Activity.RESULT_OK) {
                    // For request 102 the result carries a "paths" string list; a null or empty
                    // list starts nothing.
                    ArrayList<String> paths = intent.getStringArrayListExtra("paths");
                    Logger.debug("chooser,paths=" + paths);
                    if(paths != null && paths.size() > 0) {
                        AppHelper.startNewExperienceWithPaths(getContext(), paths);
                    }
                }
                break;
        }
    }

    /**
     * Clears the adapter's rows before reloading the first page, so the old rows disappear from
     * the list while it loads.
     */
    protected void refreshList() {
        if (this.adapter != null) {
            adapter.clearItems();
        }
        this.loadExperiences();
    }

    /**
     * Row adapter that can be built for an Activity or for a Fragment. The Activity constructor
     * leaves type null until setType is called, and while type is null setShopView changes
     * nothing.
     */
    public static class ExpeListAdapter extends BaseListAdapter2 {

        Activity activity;
        Fragment fragment;
        String type;

        Animation likeAnimation;

        public ExpeListAdapter(Activity activity, Context context) {
            super(context);
            this.activity = activity;
            initAnimation();
        }

        public ExpeListAdapter(Fragment fragment, Context context, String type) {
            super(context);
            this.fragment = fragment;
            initAnimation();
            this.type = type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void initAnimation() {
            likeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.like_animation);
        }

        @Override
        public View createItemView(int position) {
            return getInflater().inflate(R.layout.layout_discover_expe_list_item, null);
        }

        @Override
        public Object createViewHolder(int position, View view) {
            return newViewHolder(position, view);
        }

        public ViewHolder newViewHolder(int position, View view) {
            return new ViewHolder(view);
        }

        /**
         * BaseListAdapter2 passes holders as Object; this method casts the holder and calls the
         * typed overload below.
         */
        @Override
        public void bindViewHolder(Object holder, int position) {
            bindViewHolder((ViewHolder) holder, position);
        }

        /**
         * One instance of each listener is shared by every row. bindViewHolder tags each clickable
         * view with its row's holder so that the clicked row can be told apart.
         */
        View.OnClickListener shopClickListener = new ShopClickListener(this);
        View.OnClickListener userClickListener = new UserClickListener(this);
        View.OnClickListener expeClickListener = new ExperienceClickListener(this);
        View.OnClickListener commentClickListener = new CommentClickListener(this);
        View.OnClickListener likeClickListener = new PraiseClickListener(this);

        /**
         * Shop lists hide the shop block with INVISIBLE, which keeps its space. Lists for a user
         * show the shop name and its type labels. For any other type, the block keeps whatever
         * visibility the recycled row had.
         */
        public void setShopView(ViewHolder holder, Experience item, int position) {
            if(type == null) return;
            switch (type) {
                case "experiences_of_shop":
                    holder.shop_view.setVisibility(View.INVISIBLE);
                    break;
                case "experiences_of_other_user":
                case "experiences_of_me":
                    holder.shop_view.setVisibility(View.VISIBLE);
                    holder.shopnameTxtv.setText(item.shopName);

                    AppHelper.setShopTypeLabels(getContext(), holder.shopnameTxtv, holder.shopnameTxtv2, item.shopName, item.sourceType);

                    break;
            }
        }

        public void bindViewHolder(ViewHolder holder, int position) {
            // holder.item is refreshed on every bind, because a recycled row keeps the holder it
            // had for an earlier position.
            Experience item = (Experience) getItem(position);
            holder.item = item;
            ImageLoader.getInstance().displayImage(item.userImg, holder.avatarImgv, ImageOptions.avatarOptions);
            holder.usernameTxtv.setText(item.userName);
            holder.createtimeTxtv.setText(AppHelper.formatRelativeTime(item.createTime));
            // A row with no cover collapses the image with GONE rather than leaving an empty gap.
            if(item.cover == null || item.cover.length() == 0) {
                holder.expeImgv.setVisibility(View.GONE);
            } else {
                holder.expeImgv.setVisibility(View.VISIBLE);
                AppHelper.displayImage2(item.cover, holder.expeImgv, ImageOptions.bigHorizontalOptions, holder.progressBar);
            }
            holder.contentTxtv.setText(item.desc);
            setShopView(holder, item, position);
            // The counts are turned into strings first, because setText with a bare int would be
            // read as a resource id.
            holder.commentCountTxtv.setText(item.resCount + "");
            holder.likeCountTxtv.setText(item.praiseCount + "");
            // The liked and not-liked icons are always set to opposite states, so exactly one of
            // them shows.
            holder.expeLikedImgv.setVisibility(item.isPraise() ? View.VISIBLE : View.INVISIBLE);
            holder.expeNotLikeImgv.setVisibility(item.isPraise() ? View.INVISIBLE : View.VISIBLE);

            holder.user_click_view.setTag(holder);
            holder.user_click_view.setOnClickListener(userClickListener);

            holder.expe_click_view.setTag(holder);
            holder.expe_click_view.setOnClickListener(expeClickListener);

            holder.like_click_view.setTag(holder);
            holder.like_click_view.setOnClickListener(likeClickListener);
            holder.comment_click_view.setTag(holder);
            holder.comment_click_view.setOnClickListener(commentClickListener);

            // shopnameTagView is the shop-name TextView, so a tap on the shop name goes to
            // shopClickListener.
            holder.shopnameTagView.setTag(holder);
            holder.shopnameTagView.setOnClickListener(shopClickListener);
        }



        class ViewHolder {
            Experience item;

            View shopnameTagView;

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

            @InjectView(R.id.shop_view)
            View shop_view;
            @InjectView(R.id.shopname_txtv)
            TextView shopnameTxtv;
            @InjectView(R.id.shopname2_txtv)
            TextView shopnameTxtv2;

            @InjectView(R.id.user_click_view)
            View user_click_view;
            @InjectView(R.id.expe_click_view)
            View expe_click_view;
            @InjectView(R.id.like_click_view)
            View like_click_view;
            @InjectView(R.id.comment_click_view)
            View comment_click_view;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
                // Must follow inject, because shopnameTxtv is still null before that call.
                shopnameTagView = shopnameTxtv;
            }
        }
    }

}
