/*
 * Shows a paged list of a user's fans, with a title chosen by whether the intent's userId is the
 * signed-in user's own. A FansListLoader, created on the first reloadList, loads pages into the
 * list view with a footer view. onCreate sets the layout and runs initViews before handleIntent,
 * because the title and reloadList use the views found there.
 */
package com.dalreno.molyo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ShopFansListAdapter;

public class UserFansListActivity extends BaseNetWorkActivity {
    String userId;
    TextView titleView;
    ListView listView;
    ShopFansListAdapter adapter;
    View footerView;
    PagedListLoader<PagedResult<User.FansUser>> pagedLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        handleIntent(getIntent());
    }

    public int getLayoutId() {
        return R.layout.activity_user_followers;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ShopFansListAdapter(this);
        listView.setAdapter(adapter);
        titleView = (TextView) findViewById(R.id.toolbar_titleTxtv);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Null if the intent has no userId extra; the title check and the loader both use this
        // value.
        userId = intent.getStringExtra("userId");
        if (AppHelper.isCurrentUser(getContext(), userId)) {
            titleView.setText("我的粉丝");
        } else {
            titleView.setText("全部粉丝");
        }
        reloadList();
    }

    public void reloadList() {
        if (pagedLoader == null) {
            // The footer is inflated once with no parent and kept along with the loader; later
            // calls reuse both and only reload the first page.
            footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            pagedLoader = new FansListLoader(this, getContext(), listView, footerView);
        }
        pagedLoader.loadPage(pagedLoader.getFirstPageNumber());
    }
}
