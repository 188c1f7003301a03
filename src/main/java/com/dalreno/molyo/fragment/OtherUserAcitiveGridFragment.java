/*
 * Shows the joined actives of the user whose id comes in the arguments, laid out in a grid.
 * onCreate reads the user id. onViewCreated sets up the adapter and the item-click listener, then
 * loads. Each load clears the adapter and asks a loader, created once with no footer, for page 1.
 */
package com.dalreno.molyo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.view.HeaderFooterGridView;
import com.dalreno.molyo.view.adapter.OtherUserActiveListAdapter;

public class OtherUserAcitiveGridFragment extends BaseNetworkFragment {

    String userId;
    private GridView gridView;
    OtherUserActiveListAdapter adapter;
    PagedListLoader<PagedResult<Active.JoinedActive>> pageLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; without one getArguments() returns null and this line
        // throws.
        userId = getArguments().getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otheruser_actives_grid,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is cast to HeaderFooterGridView but stored as a plain GridView.
        gridView = (HeaderFooterGridView) view.findViewById(R.id.gridview);
        adapter = new OtherUserActiveListAdapter(getActivity(),null);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OtherUserActiveItemClickListener(OtherUserAcitiveGridFragment.this));
        loadData();
    }

    public void loadData(){
        // Clears the items first, so each call replaces the grid's contents with page 1.
        if(adapter!=null)adapter.clearItems();

        if(pageLoader==null){
            // The loader gets null in place of a footer view.
            pageLoader = new OtherUserActiveLoader(this,getAppContext(),gridView,null);
        }
        pageLoader.loadPage(1);
    }
}
