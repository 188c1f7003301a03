/*
 * Shows the user's collected articles in a paged list and reloads them when a collect-or-uncollect
 * broadcast arrives. View setup creates the adapter and starts loading the first page through a
 * lazily built paged loader. A receiver registered in onPageShow clears the adapter and loads the
 * first page again when that broadcast comes in. Row clicks and long clicks go to separate
 * listener classes. Removing a collected article sends a request whose response goes to a callback
 * that receives this fragment.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CollectionArticlesFragment extends BaseNetworkFragment {

    public CollectionArticlesFragment() {
    }

    @Override
    public void onInitArgs(Bundle args) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_collections_article_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set up before the arguments are read, and setting it up already starts the
        // first load; onInitArgs is empty here.
        onInitView(view);
        onInitArgs(getArguments());
    }

    @Override
    public void onPageShow() {
        // Registered once (onPageShow runs on every resume), so register and unregister act on
        // the same object.
        if (receiver != null) return;
        receiver = new ArticleReceiver();
        getAppContext().registerReceiver(receiver, new IntentFilter("ACTION_do_collect_or_uncollect"));
    }

    @Override
    public void onStartLoading() {
        // Unregisters on the same application context that onPageShow registered on.
        if (receiver != null) getAppContext().unregisterReceiver(receiver);
    }

    private void onCollectionChanged(String action) {
        // Only the collect-or-uncollect action leads to a reload from the first page.
        if (action.equals("ACTION_do_collect_or_uncollect")) {
            refreshList();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    ListView listView;

    @Override
    public void onInitView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        articleAdapter = new ArticleListAdapter(getAppContext());
        listView.setAdapter(articleAdapter);
        // Called after the adapter is set, so the first page starts loading as part of view setup.
        canGoBack();
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        listView.setOnItemLongClickListener(new ArticleItemLongClickListener(this));
    }

    void fetchArticle(final Collection.CollectionArticle article) {
        // The URL holds the article id and the access token; ArticleRemoveCallback, given this
        // fragment, handles the response.
        String url = ApiUrls.CollectUrls.collectArticle(article.articleId, AppHelper.getAccessToken());
        AppHelper.followUserRaw(getAppContext(), url, false, new ArticleRemoveCallback(this));
    }

    PagedListLoader<Collection.CollectionPagedResult> loader;

    public void canGoBack() {
        // The loader is built once, on the first call, with the current list and no extra view;
        // every call, including refreshes, loads its first page number.
        if (loader == null) loader = new ArticlePagedLoader(this, getAppContext(), listView, null);
        loader.loadPage(loader.getFirstPageNumber());
    }

    ArticleListAdapter articleAdapter;

    protected void refreshList() {
        // Rows are cleared before reloading, so the first page does not stack onto the items
        // already shown.
        articleAdapter.clearItems();
        canGoBack();
    }

    /**
     * The base adapter asks this class for a row view, a holder for that view, and a bind step for
     * each position.
     */
    class ArticleListAdapter extends BaseListAdapter2<ArticleListAdapter.ArticleViewHolder> {

        public ArticleListAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int pos) {
            View view = getInflater().inflate(R.layout.layout_article_collections_list_item, null);
            return view;
        }

        public ArticleViewHolder createViewHolder(int position, View view) {
            return new ArticleViewHolder(view);
        }


        class ArticleViewHolder {
            private TextView titleTxtv;
            private TextView authorTxtv;
            private TextView createTimeTxtv;
            private ImageView imageView;
            public Collection.CollectionArticle article;
            View authorTagView;

            /**
             * Looks up the row's child views once; bind then only sets their contents.
             */
            public ArticleViewHolder(View convertView) {
                titleTxtv = (TextView) convertView.findViewById(R.id.title_txtv);
                authorTxtv = (TextView) convertView.findViewById(R.id.author_txtv);
                createTimeTxtv = (TextView) convertView.findViewById(R.id.create_time_txtv);
                imageView = (ImageView) convertView.findViewById(R.id.imgv);
                authorTagView = convertView.findViewById(R.id.author_tag_view);
            }

            public void bind(int position) {
                // Keeps the bound article on the holder. The author tag is hidden when the
                // nickname is null or empty, and Universal Image Loader loads the image
                // asynchronously into the row.
                Collection.CollectionArticle model = (Collection.CollectionArticle) getItem(position);
                article = model;
                titleTxtv.setText(model.title);
                authorTxtv.setText(model.nickName);
                authorTagView.setVisibility(TextUtils.isEmpty(model.nickName) ? View.GONE : View.VISIBLE);
                createTimeTxtv.setText(AppHelper.formatDate(model.createTime));
                ImageLoader.getInstance().displayImage(article.img, imageView, ImageOptions.bigHorizontalOptions);
            }
        }

        public void bindViewHolder(ArticleViewHolder holder, int position) {
            holder.bind(position);
        }
    }

    class ArticleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Broadcasts without an action are ignored, so onCollectionChanged never gets null.
            if (action != null) {
                onCollectionChanged(action);
            }
        }
    }

    /**
     * Non-null once onPageShow has registered it; the null check there stops a second
     * registration.
     */
    ArticleReceiver receiver;
}
