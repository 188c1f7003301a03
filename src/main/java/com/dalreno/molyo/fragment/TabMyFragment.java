/*
 * Shows the user's profile tab: avatar, nickname, city, gender marker and three counts, or a blank
 * signed-out layout with a login button. After the view is created, updateUserInfo either fetches
 * the profile from the member-info URL when online or falls back to the user record saved through
 * AppHelper. showUserInfo fills the widgets and also writes the user back into that saved record.
 * A receiver for three broadcast actions re-runs updateUserInfo, a shared-preferences listener is
 * active between onPageStart and onPageStop, and updateRedPoint shows a dot from a stored unread
 * count.
 */
package com.dalreno.molyo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.my.MyMoreActivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TabMyFragment extends BaseNetworkFragment {
    public TabMyFragment() {
    }

    /**
     * Arguments are an empty bundle, which onInitArgs ignores.
     */
    public static Fragment newInstance() {
        TabMyFragment fragment = new TabMyFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }
    private Button loginButton;
    ImageView avatarImage;
    private TextView cityText;
    private TextView expeCountText;
    private TextView followCountText;
    private TextView followersCountText;
    private View expesView;
    private View followUsersView;
    private View followersView;
    private View joinedActivesView;
    private View collectionsView;
    private View msgView;
    private ImageView moreButton;
    TextView titleText;
    View maleView;
    View femaleView;
    TextView cityTagText;
    View redPointView;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the login click is wired before returning, so onViewCreated can fill
        // them.
        View v = inflater.inflate(R.layout.fragment_tab_my, null);
        bindViews(v);
        onInitArgs(getArguments());
        return v;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after bindViews, so every widget field is already set; the red-point check does not
        // depend on login state.
        updateUserInfo();
        updateRedPoint();
    }
    @Override
    public void onInitArgs(Bundle b) {
        loginButton.setOnClickListener(new TabMyLoginClickListener(this));
    }
    private void bindViews(View convertView) {

        maleView=convertView.findViewById(R.id.male_view);
        femaleView=convertView.findViewById(R.id.female_view);
        titleText = (TextView)convertView.findViewById(R.id.toolbar_titleTxtv);
        cityTagText=(TextView)convertView.findViewById(R.id.city_tag_txtv);
        loginButton = (Button) convertView.findViewById(R.id.login_btn);
        avatarImage = (ImageView)convertView.findViewById(R.id.user_avatar_imgv);
        cityText = (TextView)convertView.findViewById(R.id.city_txtv);
        expeCountText = (TextView)convertView.findViewById(R.id.expe_count_txtv);
        followCountText = (TextView)convertView.findViewById(R.id.follow_count_txtv);
        followersCountText = (TextView)convertView.findViewById(R.id.followers_count_txtv);

        expesView = convertView.findViewById(R.id.expes_view);
        followUsersView = convertView.findViewById(R.id.follow_users_view);
        followersView = convertView.findViewById(R.id.followers_view);
        joinedActivesView = convertView.findViewById(R.id.joined_actives_view);
        collectionsView = convertView.findViewById(R.id.collections_view);
        expesView.setOnClickListener(new TabMyExperienceClickListener(this));
        followUsersView.setOnClickListener(new TabMyMessageClickListener(this));
        followersView.setOnClickListener(new TabMyLocationClickListener(this));
        joinedActivesView.setOnClickListener(new TabMyJoinedActivesClickListener(this));
        collectionsView.setOnClickListener(new TabMyShareClickListener(this));

        msgView = convertView.findViewById(R.id.msg_view);
        redPointView = convertView.findViewById(R.id.red_point_view);
        msgView.setOnClickListener(new TabMyFeedbackClickListener(this));

        moreButton = (ImageView)convertView.findViewById(R.id.more_view);
        moreButton.setOnClickListener(new TabMyRefreshClickListener(this));
    }

    protected void openMoreScreen() {
        Intent intent = new Intent(getAppContext(), MyMoreActivity.class);
        getAppContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateUserInfo() {
        Logger.log("");
        // There are three outcomes. Logged in and online fetches fresh data, logged in and offline
        // shows the last saved profile, and logged out resets the widgets to the empty state.
        if (AppHelper.isLoggedIn(getAppContext())) {
            if (NetworkUtils.isNetworkAvailable(getAppContext())) {
                String userId = AppHelper.getLoggedInUserId(getAppContext());
                // Nothing is shown here; the response goes to TabMyUserResponseHandler.
                fetchUserInfo(userId);
            } else {
                UserLoggedIn user = AppHelper.getLoggedInUser(getAppContext());
                // If no saved user exists, nothing is shown and the widgets keep their current
                // content.
                if (user != null) {
                    showUserInfo(user.userInfo);
                }
            }
        } else {
            // Clearing every field means a logout broadcast, which reaches this branch through
            // reloadUserInfo, leaves no data from the previous user on screen.
            loginButton.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.INVISIBLE);
            cityTagText.setVisibility(View.INVISIBLE);
            cityText.setText("");
            expeCountText.setText("0");
            followCountText.setText("0");
            followersCountText.setText("0");
            titleText.setText("");
            femaleView.setVisibility(View.INVISIBLE);
            maleView.setVisibility(View.INVISIBLE);
        }
    }

    private void fetchUserInfo(String userId) {
        // Both the access token and the user id go into the URL built by
        // ApiUrls.MemberUrls.getMemberInfo.
        final String url = ApiUrls.MemberUrls.getMemberInfo(AppHelper.getAccessToken(), userId);
        ApiClient.get2(url, new TabMyUserResponseHandler(this));
    }

    protected void showUserInfo(User user) {
        // A null user changes nothing and is not saved.
        if (user != null) {
            loginButton.setVisibility(View.INVISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            this.titleText.setText(user.nickName);
            // Prefers bImg and falls back to img when bImg is null or empty.
            final String imageUrl = TextUtils.isEmpty(user.bImg) ? user.img : user.bImg;
            ImageLoader.getInstance().displayImage(imageUrl, avatarImage,ImageOptions.avatarOptions);
            avatarImage.setOnClickListener(new TabMyAvatarClickListener(this));
            // A null or empty city hides both the city text and its tag.
            if (TextUtils.isEmpty(user.city)) {
                cityTagText.setVisibility(View.INVISIBLE);
                cityText.setVisibility(View.INVISIBLE);
            }else {
                cityTagText.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(user.city);
            }
            // Only Female or Male shows a marker, and a null or any other gender hides both. Each
            // branch sets both views, so a previous user's marker is never left showing.
            AppHelper.Gender gender = AppHelper.findGenderByCode(user.sex);
            if (gender != null) {
                if (gender == AppHelper.Gender.Female) {
                    femaleView.setVisibility(View.VISIBLE);
                    maleView.setVisibility(View.INVISIBLE);
                }else if (gender == AppHelper.Gender.Male) {
                    maleView.setVisibility(View.VISIBLE);
                    femaleView.setVisibility(View.INVISIBLE);
                }else{
                    maleView.setVisibility(View.INVISIBLE);
                    femaleView.setVisibility(View.INVISIBLE);
                }
            }else {
                maleView.setVisibility(View.INVISIBLE);
                femaleView.setVisibility(View.INVISIBLE);
            }
            // Concatenating with an empty string hands setText a CharSequence; if a count is an
            // int, passing it directly would pick setText(int), which treats it as a resource id.
            expeCountText.setText(""+user.expCount);
            followCountText.setText(""+user.attentionCount);
            followersCountText.setText(""+user.fansCount);
            // Writes the shown profile back into the saved login record, so the offline branch of
            // updateUserInfo later shows the same data; this assumes a saved login record exists.
            UserLoggedIn loggedInUser = AppHelper.getLoggedInUser(getAppContext());
            loggedInUser.userInfo = user;
            AppHelper.saveLoggedInUser(getAppContext(), loggedInUser);
        }
    }

    MyActionReceiver actionReceiver;

    class MyActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            handleAction(action);
        }
    }

    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (actionReceiver != null) {
            return;
        }
        actionReceiver = new MyActionReceiver();
        // Registers only when a context is available; all three actions go to the same receiver.
        if (getAppContext() != null) {
            getAppContext().registerReceiver(actionReceiver, new IntentFilter("ACTION_I_login_or_logout"));
            getAppContext().registerReceiver(actionReceiver, new IntentFilter("ACTION_userinfo_edited"));
            getAppContext().registerReceiver(actionReceiver, new IntentFilter("ACTION_I_delete_or_edit_or_publish_new_experience"));
        }
    }

    @Override
    public void onStartLoading() {
        if (actionReceiver != null && getAppContext() != null) {
            getAppContext().unregisterReceiver(actionReceiver);
            // Clearing the field lets the next onPageShow register the receiver again.
            actionReceiver = null;
        }
    }

    /**
     * Added in onPageStart and removed in onPageStop, so the listener is active only between those
     * calls.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new TabMyPrefChangeListener(this);
    @Override
    public void onPageStart() {
        super.onPageStart();
        ToastUtils.registerPrefListener(getAppContext(), prefsListener);
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        ToastUtils.unregisterPrefListener(getAppContext(), prefsListener);
    }



    /**
     * All three actions take the same path, so login, logout, profile edits and experience changes
     * each re-run updateUserInfo, including a network fetch when online.
     */
    private void handleAction(String action) {
        switch (action) {
            case "ACTION_userinfo_edited":
                reloadUserInfo();
                break;
            case "ACTION_I_login_or_logout":
                reloadUserInfo();
                break;
            case "ACTION_I_delete_or_edit_or_publish_new_experience":
                reloadUserInfo();
                break;
        }
    }

    protected void updateRedPoint() {
        // Reads the int stored under PREFE_KEY_msg_unread_count through App.getContext, with a
        // default of 0. A stored 3 shows the dot, for example, while a missing key or 0 hides it.
        int unreadMyMsgCount = ToastUtils.getPrefInt(App.getContext(), "PREFE_KEY_msg_unread_count", 0);
        if (unreadMyMsgCount > 0) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every action handled in handleAction ends here, which simply re-runs updateUserInfo.
     */
    protected void reloadUserInfo() {
        updateUserInfo();
    }
}
