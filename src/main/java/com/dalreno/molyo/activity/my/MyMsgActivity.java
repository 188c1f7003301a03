/*
 * Message center with two tabs, follow/praise notices and comments, each shown as a fragment in a
 * ViewPager that stays in step with a segmented radio group. A push intent can choose the starting
 * tab, both at creation and through onNewIntent. A red dot on each tab reflects an unread count
 * stored in shared preferences and is refreshed on page changes and preference changes. A clear
 * button confirms, then clears the current tab's messages, and the unread count is refreshed when
 * the screen is destroyed.
 */
package com.dalreno.molyo.activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.PushData;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.fragment.msg.MsgCommentFragment;
import com.dalreno.molyo.fragment.msg.MsgFollowAndPraiseFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MyMsgActivity extends BaseActivity {
    Button clearMsgButton;
    /**
     * Bound by ButterKnife.inject in onCreate, so they must not be used before that call.
     */
    @InjectView(R.id.red_point_view1)
    View red_point_view1;
    @InjectView(R.id.red_point_view2)
    View red_point_view2;

    ViewPager viewPager;
    SegmentedGroup tabGroup;
    /**
     * Index of the tab to show (0 for follow/praise, 1 for comments); handleIntent sets it and
     * selectTab applies it.
     */
    int currentPosition = 0;
    /**
     * Index i of this array is both the ViewPager page and its radio button, so page order and
     * button order must match.
     */
    final int[] tabRadioIds = new int[]{R.id.attention_phraise_msg_radiobtn, R.id.comment_msg_radiobtn};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        ButterKnife.inject(this);

        // handleIntent runs before initViews so that currentPosition is already set when initViews
        // calls selectTab.
        handleIntent(getIntent());

        initViews();
    }

    @Override
    public void handleIntent(Intent intent) {
        String pushDataTypeString = intent.getStringExtra("pushDataType");
        Logger.log("pushDataTypeString=" + pushDataTypeString);
        if (pushDataTypeString != null) {
            // valueOf throws IllegalArgumentException for a string that names no constant, so the
            // extra must be an exact constant name; any type other than notice or resp keeps the
            // previous position.
            PushData.PushDataType pushDataType = PushData.PushDataType.valueOf(pushDataTypeString);
            if (pushDataType != null) {
                switch (pushDataType) {
                    case notice://查赞、关注
                        currentPosition = 0;
                        break;
                    case resp://评论
                        currentPosition = 1;
                        break;
                }
            }
        }
        Logger.log("position=" + currentPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
        // The views already exist here, so the new position is applied at once.
        selectTab(currentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recomputes the unread count as the screen is destroyed.
        AppHelper.refreshUnreadCount(getContext());
    }

    @Override
    public void initViews() {
        clearMsgButton = (Button) findViewById(R.id.clear_msg_btn);
        viewPager = (ViewPager) findViewById(R.id.collections_viewpager);
        tabGroup = (SegmentedGroup) findViewById(R.id.viewpager_radiogroup1);
        tabGroup.setTintColor(getResources().getColor(R.color.molyo_green_radiobtn));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        selectTab(currentPosition);
        clearMsgButton.setOnClickListener(new ClearMsgClickListener(this));
        updateRedPoints();
    }

    private void selectTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
        // Checking the button also fires TabCheckedChangeListener, which moves the pager to the
        // same page.
        tabGroup.check(tabRadioIds[currentTab]);
    }

    final void updateRedPoints() {
        // Counts come from preferences with 0 as the default, so a missing key shows no dot.
        int unread_notice_count = ToastUtils.getIntPref(getContext(), "PREFE_KEY_msg_unread_follow_and_praise_count", 0);
        int unread_response_count = ToastUtils.getIntPref(getContext(), "PREFE_KEY_msg_unread_response_count", 0);
        Logger.log("unread_notice_count=" + unread_notice_count + ",unread_response_count=" + unread_response_count);
        // INVISIBLE keeps each dot's space in the layout, so the tabs do not shift when a dot
        // hides.
        red_point_view1.setVisibility(unread_notice_count > 0 ? View.VISIBLE : View.INVISIBLE);
        red_point_view2.setVisibility(unread_response_count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Pairs with releaseResources below; both must use the same listener object so that
        // unregistering matches.
        ToastUtils.registerPrefListener(getContext(), preferenceListener);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ToastUtils.unregisterPrefListener(this, preferenceListener);
    }

    /**
     * Kept in a field so registration and unregistration use one instance.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new UnreadCountChangeListener(this);

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 must match the order of tabRadioIds; any other position returns
            // null.
            BaseNetworkFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MsgFollowAndPraiseFragment.newInstance();
                    break;
                case 1:
                    fragment = MsgCommentFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the number of tab buttons.
            return tabRadioIds.length;
        }
    }


}
