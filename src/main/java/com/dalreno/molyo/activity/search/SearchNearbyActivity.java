/*
 * Nearby-shop screen that swaps a single fragment in the container between a shop list and a map.
 * Two toggle views act as a switch, and the fragment shown is the opposite of whichever toggle is
 * visible. Each tap hides the tapped toggle, shows the other, and then updateModeFragment replaces
 * the fragment to match.
 */
package com.dalreno.molyo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.fragment.search.SearchInMapFragment;
import com.dalreno.molyo.fragment.search.SearchNearbyShopListFragment;

public class SearchNearbyActivity extends BaseNetWorkActivity implements View.OnClickListener {

    @InjectView(R.id.map_mode_view)
    View map_mode_view;    //地图模式
    @InjectView(R.id.list_mode_view)
    View list_mode_view;    //列表模式

    public int getLayoutId() {
        return R.layout.activity_search_by_nearby_in_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection must run after setContentView so the two toggle fields can be found, and
        // before initViews, which reads them.
        ButterKnife.inject(this);
        initViews();

    }

    @Override
    public void handleIntent(final Intent intent) {

    }

    @Override
    public void initViews() {
        super.initViews();
        // The first fragment comes from the toggles' visibility in the layout; with map_mode_view
        // visible, the list fragment shows first.
        updateModeFragment();
        map_mode_view.setOnClickListener(this);
        list_mode_view.setOnClickListener(this);
    }

    private void updateModeFragment() {
        // If neither toggle is visible, no fragment is placed.
        if (map_mode_view.getVisibility() == View.VISIBLE) {
            showListFragment();
        } else if (list_mode_view.getVisibility() == View.VISIBLE) {
            showMapFragment();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_mode_view:
                // Worked case: tapping the map toggle leaves only list_mode_view visible, so
                // updateModeFragment shows the map fragment.
                map_mode_view.setVisibility(View.GONE);
                list_mode_view.setVisibility(View.VISIBLE);
                updateModeFragment();
                break;

            case R.id.list_mode_view:
                list_mode_view.setVisibility(View.GONE);
                map_mode_view.setVisibility(View.VISIBLE);
                updateModeFragment();
                break;
        }
    }

    private void showListFragment() {
        // replace removes whatever fragment the container held, so only one mode's fragment is in
        // the container at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchNearbyShopListFragment.newInstance()).commit();
    }

    private void showMapFragment(){
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchInMapFragment.newInstance(100)).commit();
    }
}
