/*
 * Shows the user's orders in two tabs, plus a wallet-messages button with a red point that
 * reflects the unread message count. onCreate binds the views before setupViews installs the
 * adapter and the click handler and sets the initial red-point state. A shared-preference listener
 * is added and removed through the base class's register and unregister hooks. A click on the
 * button opens WalletMessagesActivity.
 */
package com.dalreno.molyo.activity.my.trade;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.helper.CardRefreshUtils;
import com.dalreno.molyo.util.DisplayUtils;

public class MyOrdersActivity extends BaseNetWorkActivity implements View.OnClickListener {


    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.viewpagerTabs)
    PagerSlidingTabStrip viewpagerTabs;
    @InjectView(R.id.wallet_messages_btn)
    View wallet_messages_btn;
    @InjectView(R.id.wallet_messages_red_point)
    View wallet_messages_red_point;

    int[] tabTitles = new int[]{R.string.groupon, R.string.pay_bill};
    /**
     * One listener instance is kept in a field, so the same object is handed to both the register
     * and unregister calls.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new PrefChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        readIntent(getIntent());
        setupViews();
    }

    @Override
    public void registerPrefListener() {
        super.registerPrefListener();
        ToastUtils.registerPrefListener(getContext(), prefListener);
    }

    @Override
    public void unregisterPrefListener() {
        super.unregisterPrefListener();
        ToastUtils.unregisterPrefListener(this, prefListener);
    }

    public int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        wallet_messages_btn.setOnClickListener(this);
        viewpager.setAdapter(new OrdersPagerAdapter(this, getSupportFragmentManager()));
        viewpagerTabs.setViewPager(viewpager);
        // Sets the red point once from the current unread count when the views are first set up.
        updateRedPoint();
    }

    @Override
    public void onClick(View v) {
        // Only the messages button has this activity as its click listener; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.wallet_messages_btn:
                DisplayUtils.startActivity(getContext(), WalletMessagesActivity.class);
                break;
        }
    }

    // Shows the red point while there are unread wallet messages
    final void updateRedPoint() {
        int messageCount = CardRefreshUtils.getUnreadMessageCount(getContext());
        // Example: a count of 3 shows the point. A count of 0 hides it with GONE, so it takes no
        // layout space. A negative count also hides it.
        wallet_messages_red_point.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
    }

}
