/*
 * Hosts the same-city activities fragment: onCreate sets its layout and places a new fragment in
 * R.id.content. handleIntent is empty, so no intent data reaches the fragment.
 */
package com.dalreno.molyo.activity.discover;

import android.content.Intent;
import android.os.Bundle;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.fragment.DiscoverSameCityActivesFragment;

// 发现 - 同城活动
public class DiscoverSameCityActivesActivity extends BaseActivity {

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discover_samecity_actives);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, DiscoverSameCityActivesFragment.newInstance())
                .commit();
    }
}
