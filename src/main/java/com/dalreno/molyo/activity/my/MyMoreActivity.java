/*
 * Settings-style screen with rows for profile editing, invitations, feedback, about and
 * notification settings, plus a logout button. Each row gets a small listener class that calls
 * back into this activity or AppHelper. The logout button shows only while logged in and is
 * refreshed on login, logout and profile-edit broadcasts. Logout sends a request whose handler
 * clears the login state and closes this screen.
 */
package com.dalreno.molyo.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyMoreActivity extends BaseActivity {

    private View editProfileView, inviteFriendsView, recommendShopView, adviceFeedbackView, aboutMolyoView, molyoPointsView;
    View msgNotificationView;
    private Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_more);

        initViews();
        handleIntent(getIntent());
    }

    public void handleIntent(Intent intent) {

    }

    public void initViews() {
        super.initViews();
        editProfileView = findViewById(R.id.edit_profile_view);
        inviteFriendsView = findViewById(R.id.invite_friends_view);
        recommendShopView = findViewById(R.id.recommend_shop_view);
        adviceFeedbackView = findViewById(R.id.advice_feedback_view);
        aboutMolyoView = findViewById(R.id.about_molyo_view);
        molyoPointsView = findViewById(R.id.molyo_points_view);
        msgNotificationView = findViewById(R.id.msg_notification_view);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        // Visibility is set once here and then kept current by MoreUserInfoReceiver.
        setLogoutVisible(AppHelper.isLoggedIn(getContext()));

        editProfileView.setOnClickListener(new EditProfileClickListener(this));
        aboutMolyoView.setOnClickListener(new AboutClickListener(this));
        adviceFeedbackView.setOnClickListener(new FeedbackClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        msgNotificationView.setOnClickListener(new MsgNotificationClickListener(this));
        // Invite friends shares the app through ShareAppClickListener, which first copies the icon
        // out with saveLauncherIconToPictures.
        inviteFriendsView.setOnClickListener(new ShareAppClickListener(this));

    }


    /**
     * 把应用图标保存到本地
     */
    protected File saveLauncherIconToPictures() throws IOException {
        AssetManager am = getResources().getAssets();
        // Reads from assets, not resources, so ic_launcher.png must be in the assets folder; a
        // missing asset throws IOException to the caller.
        InputStream inputStream = am.open("ic_launcher.png");

        // Always writes molyo.png in the public Pictures directory, and FileOutputStream truncates
        // any earlier copy, so every share reuses the same file.
        File targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "molyo.png");
        OutputStream outputStream = new FileOutputStream(targetFile);

        byte[] buffer = new byte[1024];
        int bytesRead;
        // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
        while ((bytesRead = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, bytesRead);
        }
        inputStream.close();
        outputStream.close();
        return targetFile;
    }

    private void setLogoutVisible(boolean visible) {
        setViewVisible(logoutButton, visible);
    }

    private void setViewVisible(View target, boolean visible) {
        target.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 退出登录
     */
    protected void logout() {
        AppHelper.getLoggedInUserId(getContext());

        // LogoutResponseHandler clears the local login state only once the server replies with
        // JSON.
        ApiClient.get2(ApiUrls.MemberUrls.logOut(AppHelper.getAccessToken()), new LogoutResponseHandler(this));
    }


    /**
     * One receiver instance handles both actions; it is created lazily and kept across register
     * calls.
     */
    MoreUserInfoReceiver userInfoReceiver;

    @Override
    public void registerReceivers() {
        if (userInfoReceiver == null) {
            userInfoReceiver = new MoreUserInfoReceiver();
        }
        getContext().registerReceiver(userInfoReceiver, new IntentFilter("ACTION_userinfo_edited"));
        // Registered once per action with its own filter, so either broadcast reaches
        // handleBroadcastAction.
        getContext().registerReceiver(userInfoReceiver, new IntentFilter("ACTION_I_login_or_logout"));
    }

    @Override
    public void unregisterReceivers() {
        if (userInfoReceiver != null) {
            getContext().unregisterReceiver(userInfoReceiver);
        }
    }

    private void handleBroadcastAction(String action) {
        switch (action) {
            case "ACTION_userinfo_edited":
            case "ACTION_I_login_or_logout":
                // Both actions just recheck login state, since a profile edit or a login change
                // can change whether logout applies.
                setLogoutVisible(AppHelper.isLoggedIn(getContext()));
                break;
        }
    }

    /**
     * 用户信息改变
     */
    class MoreUserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Null actions are skipped so the String switch never sees null.
            if (action != null) {
                handleBroadcastAction(action);
            }
        }
    }


}
