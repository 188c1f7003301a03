/*
 * Hosts the same-city experiences fragment. onCreate sets the layout, then places a fresh fragment
 * in the R.id.content container. handleIntent is empty, so intent data is neither read nor
 * forwarded.
 */
package com.dalreno.molyo.activity.discover;

import android.content.Intent;
import android.os.Bundle;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.fragment.DiscoverSameCityExperiencesFragment;

// 发现 - 同城体验
public class DiscoverSameCityExperiencesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discover_samecity_expes);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, DiscoverSameCityExperiencesFragment.newInstance())
                .commit();
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
