/*
 * Shows a user's profile page. The userId from the launching intent drives a member-info request,
 * and OtherUserResponseHandler passes the parsed User to bindUser, which fills the header, counts,
 * gender mark and follow state. onCreate must set the layout and inject views before initViews and
 * handleIntent, because loading and binding use those views. The small listener classes in this
 * package read userId and followClickView from here, and a follow toggle comes back through
 * FollowResultCallback into updateFollowState.
 */
package com.dalreno.molyo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OtherUserActivity extends BaseNetWorkActivity {
    /**
     * Set by handleIntent and read by the click listeners and the retry task; null if the intent
     * has no userId extra.
     */
    String userId;
    @InjectView(R.id.collections_view)
    View collectedShopView;
    @InjectView(R.id.joined_actives_view)
    View interestingActiveView;
    private View expesView, followUsersView, followersView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView cityTagView, cityView, articleCountView, followingCountView, followersCountView;
    /**
     * updateFollowState keeps exactly one of these two icons visible.
     */
    View followedImageView, notFollowedImageView;
    View maleView, femaleView;
    /**
     * Package-visible so FollowClickListener can hand it to toggleFollow, which disables it while
     * a request is in flight.
     */
    View followClickView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initViews();
        handleIntent(getIntent());
    }

    public int getLayoutId() {
        return R.layout.activity_other_user;
    }

    @Override
    public void initViews() {
        maleView = findViewById(R.id.male_view);
        femaleView = findViewById(R.id.female_view);
        titleView = (TextView) findViewById(R.id.toolbar_titleTxtv);
        avatarView = (ImageView) findViewById(R.id.user_avatar_imgv);
        cityTagView = (TextView) findViewById(R.id.city_tag_txtv);
        cityView = (TextView) findViewById(R.id.city_txtv);
        articleCountView = (TextView) findViewById(R.id.article_count_txtv);
        followingCountView = (TextView) findViewById(R.id.following_count_txtv);
        followersCountView = (TextView) findViewById(R.id.followers_count_txtv);
        followClickView = findViewById(R.id.follow_click_view);
        followedImageView = findViewById(R.id.user_followed_imgv);
        notFollowedImageView = findViewById(R.id.user_not_follow_imgv);
        expesView = findViewById(R.id.expes_view);
        followUsersView = findViewById(R.id.follow_users_view);
        followersView = findViewById(R.id.followers_view);
    }

    @Override
    public void handleIntent(Intent intent) {
        userId = intent.getStringExtra("userId");
        Logger.debug("userId=" + userId);
        loadUserInfo(userId);
    }

    /**
     * Shows the loading state, then sends the request; the handler later shows either the content
     * or a network error whose retry calls this method again.
     */
    void loadUserInfo(String userId) {
        showLoading();
        ApiClient.get2(ApiUrls.MemberUrls.getMemberInfo(AppHelper.getAccessToken(), userId), new OtherUserResponseHandler(this));
    }

    protected void bindUser(final User user) {
        // Uses bImg when it is non-empty, otherwise falls back to img.
        String avatarUrl = TextUtils.isEmpty(user.bImg) ? user.img : user.bImg;
        ImageLoader.getInstance()
                .displayImage(avatarUrl, avatarView, ImageOptions.avatarOptions);
        titleView.setText(user.nickName);
        if (TextUtils.isEmpty(user.city)) {
            cityTagView.setVisibility(View.INVISIBLE);
            cityView.setVisibility(View.INVISIBLE);
        } else {
            cityView.setText(user.city);
        }
        // A code that maps to no Gender, or to a value other than Female or Male, leaves both
        // gender views at their layout visibility.
        AppHelper.Gender gender = AppHelper.findGenderByCode(user.sex);
        if (gender != null) {
            if (gender == AppHelper.Gender.Female) {
                femaleView.setVisibility(View.VISIBLE);
            } else if (gender == AppHelper.Gender.Male) {
                maleView.setVisibility(View.VISIBLE);
            }
        }
        if (AppHelper.isCurrentUser(getContext(), userId)) {
            // 当前所看的是自己的主页
            followClickView.setVisibility(View.INVISIBLE);
        } else {
            // 当前所看的是其它用户的主页
            followClickView.setVisibility(View.VISIBLE);
        }
        // If these counts are ints, the empty-string prefix matters: setText(int) would read them
        // as resource ids.
        articleCountView.setText("" + user.expCount);
        followingCountView.setText("" + user.attentionCount);
        followersCountView.setText("" + user.fansCount);
        expesView.setOnClickListener(new ExperienceClickListener(this));
        followUsersView.setOnClickListener(new FollowingClickListener(this));
        followersView.setOnClickListener(new FollowersClickListener(this));
        collectedShopView.setOnClickListener(new CollectedShopsClickListener(this));
        interestingActiveView.setOnClickListener(new InterestingActivesClickListener(this));

        // Shows the server's follow flag before attaching the click handler; the handler gets this
        // same User object, so later toggles update its flag in place.
        updateFollowState(user.isAttention());
        followClickView.setOnClickListener(new FollowClickListener(this, user));
    }

    void updateFollowState(boolean isAttention) {
        followedImageView.setVisibility(isAttention ? View.VISIBLE : View.INVISIBLE);
        notFollowedImageView.setVisibility(!isAttention ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Disabling the view blocks overlapping requests from repeated taps; FollowResultCallback
     * enables it again in both onSuccess and onFinish.
     */
    protected void toggleFollow(View view, User user, boolean follow) {
        view.setEnabled(false);
        AppHelper.followUser(getContext(), user.userId, follow, new FollowResultCallback(this, view, user));
    }

}
