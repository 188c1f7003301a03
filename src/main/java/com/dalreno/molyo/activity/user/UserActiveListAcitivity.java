/*
 * Shows a user's actives in a grid, paged in by UserActiveListLoader. The intent's userId picks
 * the title and decides whether long-press removal is on, which happens only for the signed-in
 * user's own list. A removal passes through the long press, the dialog, removeActive and
 * RemoveActiveResponseHandler, and ends in removeFromAdapter.
 */
package com.dalreno.molyo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.OtherUserActiveListAdapter;

import java.util.List;

public class UserActiveListAcitivity extends BaseNetWorkActivity {
    String userId;
    @InjectView(R.id.toolbar_titleTxtv)
    TextView titleTxtv;
    GridView gridView;
    OtherUserActiveListAdapter adapter;
    PagedListLoader<PagedResult<Active.JoinedActive>> pagedLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        // Created before any data arrives; the loader appends each page to it through addItems.
        adapter = new OtherUserActiveListAdapter(this, null);
        gridView.setAdapter(adapter);
    }

    public int getLayoutId() {
        return R.layout.activity_actives_grid_of_user;
    }

    void removeActive(final Active.JoinedActive item) {
        // The removal is a GET on the interest URL built from the item's id and the access token.
        String url = ApiUrls.ActiveUrls.interest(item.id, AppHelper.getAccessToken());
        Logger.debug("url=" + url);
        ApiClient.get2(url, new RemoveActiveResponseHandler(this, item));
    }

    /**
     * Compares by id, so an equal id on another instance still matches; only the first match is
     * removed, and a null list or no match changes nothing. Example: ids [a, b, c] with b to
     * remove gives position 1.
     */
    void removeFromAdapter(Active.JoinedActive item2Remove) {
        List<Active.JoinedActive> items = adapter.getItems();
        int position = -1;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Active.JoinedActive item = items.get(i);
                if (item.id.equals(item2Remove.id)) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        userId = intent.getStringExtra("userId");
        if (AppHelper.isCurrentUser(getContext(), userId)) {
            titleTxtv.setText("我的活动");
        } else {
            titleTxtv.setText("感兴趣的活动");
        }
        // userId must be set before this, because the loader builds every page URL from it.
        reloadList();
        gridView.setOnItemClickListener(new ActiveItemClickListener(this));
        // 处理长按事件，长按删除收藏的活动
        if (AppHelper.isCurrentUser(getContext(), userId)) {
            gridView.setOnItemLongClickListener(new ActiveItemLongClickListener(this));
        }
    }

    /**
     * The loader is built once and reused; every call starts again from the first page.
     */
    public void reloadList() {
        if (pagedLoader == null) {
            pagedLoader = new UserActiveListLoader(this, getContext(), gridView, null);
        }
        pagedLoader.loadPage(pagedLoader.getFirstPageNumber());
    }
}
