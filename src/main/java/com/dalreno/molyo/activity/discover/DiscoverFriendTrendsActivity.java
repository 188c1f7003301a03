/*
 * Hosts the friend trends fragment: onCreate sets the layout and places a new fragment in the
 * R.id.content container. handleIntent is empty, so intent data is not read or passed on to the
 * fragment.
 */
package com.dalreno.molyo.activity.discover;

import android.content.Intent;
import android.os.Bundle;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.fragment.DiscoverFriendTrendsFragment;

// 发现-关注人动态
public class DiscoverFriendTrendsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discover_trends);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, DiscoverFriendTrendsFragment.newInstance())
                .commit();
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
