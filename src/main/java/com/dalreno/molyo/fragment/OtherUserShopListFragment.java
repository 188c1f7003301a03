/*
 * Lists the shops followed by the user whose id comes in the arguments. newInstance stores that
 * id, and onViewCreated reads it back through onInitArgs before building the list. It then wires
 * item clicks and loads. Each load clears the adapter and requests page 1 from a loader created
 * once with no footer.
 */
package com.dalreno.molyo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.view.adapter.FollowedShopListAdapter;

public class OtherUserShopListFragment extends BaseNetworkFragment {
    ListView listView;
    FollowedShopListAdapter adapter;
    View emptyView;

    String userId;

    /**
     * The id is stored under "userId", the same key onInitArgs reads.
     */
    public static OtherUserShopListFragment newInstance(String userId){
        OtherUserShopListFragment fragment = new OtherUserShopListFragment();
        Bundle args = new Bundle();
        args.putString("userId",userId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId(){
        return R.layout.fragment_otheruser_shop_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(),null);
    }

    @Override
    public void onInitArgs(Bundle args) {
        super.onInitArgs(args);
        // Reads getArguments() instead of the args parameter. From onViewCreated the two are the
        // same bundle.
        userId = getArguments().getString("userId");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id is read again here, before the list and loader that need it are built.
        onInitArgs(getArguments());

        listView = (ListView) view.findViewById(R.id.listview);
        emptyView = view.findViewById(R.id.empty_view);
        adapter = new FollowedShopListAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OtherUserShopItemClickListener(this));

        loadData();
    }


    PagedListLoader<PagedResult<Shop.FollowedShop>> pageLoader;

    public void loadData(){
        // Clearing first means page 1 replaces the rows that are already shown.
        if(adapter!=null){
            adapter.clearItems();
        }

        if(pageLoader==null){
            // A null footer is passed to the loader, and the loader is reused for later reloads.
            pageLoader = new OtherUserShopLoader(this,getAppContext(),listView,null);
        }
        pageLoader.loadPage(1);
    }

}
