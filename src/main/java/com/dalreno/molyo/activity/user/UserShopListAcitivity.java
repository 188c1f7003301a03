/*
 * Hosts a fragment listing the shops of the user whose id arrives in the intent; the layout is set
 * first so the container exists for the fragment.
 */
package com.dalreno.molyo.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.fragment.OtherUserShopListFragment;

public class UserShopListAcitivity extends BaseActivity {
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list_of_user);
        handleIntent(getIntent());
    }

    @Override
    public void handleIntent(Intent intent) {
        userId = intent.getStringExtra("userId");
        // Replace clears whatever fragment the container holds before adding the new one, and
        // commit runs the transaction later rather than at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, OtherUserShopListFragment.newInstance(userId)).commit();
    }
}
