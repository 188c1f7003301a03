/*
 * Shows one experience post: an image carousel, the author, the shop, the description, like and
 * comment counts, and a paged comment list under a header. onCreate builds the views, then the
 * Handler, then reads the intent extras and requests the experience. The result callback leads to
 * bindExperience, which fills the header and wires the click listeners. The carousel timer is one
 * delayed Handler message. bindExperience and onResume start it, and onPause removes it. When a
 * comment or reply screen returns OK, the comments are cleared and reloaded from page 1. When a
 * report screen returns OK, a report is sent with the text cut to 300 characters.
 */
package com.dalreno.molyo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.imbryk.viewPager.LoopViewPager;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.activity.discover.DiscoverSameCityExperiencesActivity;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;
import com.dalreno.molyo.view.adapter.ImgPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ExperienceDetailActivity extends BaseNetWorkActivity {

	/**
	 * The same message code is posted and removed, so removing it cancels any pending image
	 * switch.
	 */
	private static final int MSG_TYPE_SWITCH_IMAGE = 100;
	
	/**
	 * These codes are matched against the requestCode parameter of onActivityResult.
	 */
	private static final int REQUEST_CODE_COMMENT = 10;
	private static final int REQUEST_CODE_REPLY_COMMENT = 11;
	private static final int REQUEST_CODE_REPORT_EXPERIENCE = 12;
	private static final int REQUEST_CODE_REPORT_EXPERIENCE_COMMENT = 13;
	
	/**
	 * Created on the first showCommentFooter call and reused after that.
	 */
	PagedListLoader loadMoreFooter;
	
	TextView titleView;
	View moreOperationView;
	private TextView commentCountView;
	private TextView likeCountView;
	private  TextView imgsCountView;
	private  ImageView avatarView;
	private  TextView usernameView;
	private  TextView timeView;
	private  TextView shopNameView;
	private TextView shopName2View;
	private  TextView expeTextView;
	
	ExperienceCommentListAdapter commentAdapter;
	String experienceId;
	View headerView;
	LoopViewPager imagesPager;
	ListView commentListView;
	Handler handler;
	Animation likeAnimation;
	
	View viewPagerContainer;
	View clickToCommentView;
	private TextView commentTagView;
	private TextView likeTagView;
	
	String title;
	/**
	 * Taken from the scrollToComment extra. It is passed to the comment pager when the pager is
	 * built.
	 */
	boolean scrollToComment = false;
	
	Experience experience;
	/**
	 * Read when a comment report returns. If it is null, no report is sent.
	 */
	Experience.ExperienceComment replyComment;
	
	/**
	 * Holds the request_code extra, or -1 when the extra is absent. A value of 10 sends back and
	 * close to the same-city discover screen. Inside onActivityResult this field is hidden by the
	 * parameter of the same name.
	 */
	int requestCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews needs the layout set first. The Handler must exist before bindExperience,
		// because startImageLoop posts to it.
		setContentView(getLayoutId());
		initViews();
		initHandler();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.toolbar_titleTxtv);
		moreOperationView = findViewById(R.id.more_operation_view);
		// The header is added to the list with isSelectable false, so it takes the first list
		// position and does not act as an item.
		headerView = getLayoutInflater().inflate(R.layout.activity_experience_detail2_header, null);
	    bindHeaderViews(headerView);
	    commentListView = (ListView) findViewById(R.id.comment_listview);
	    commentListView.addHeaderView(headerView, null, false);
	    clickToCommentView = findViewById(R.id.click_to_comment_view);
	    commentTagView = (TextView) findViewById(R.id.comment_tag_txtv);
	    commentCountView = (TextView) findViewById(R.id.comment_count_txtv);
	    likeTagView = (TextView) findViewById(R.id.like_tag_txtv);
	    likeCountView = (TextView) findViewById(R.id.like_count_txtv);
	}

	private void initHandler() {
		handler = new Handler(new BannerHandlerCallback(this));
	}
	
	@Override
	public void closeActivity() {
		Logger.log("closeActivity called request_code=" + requestCode);
		// With request code 10, the activity finishes and opens the discover screen instead of
		// closing the normal way. onBackPressed uses the same rule.
		if (requestCode == 10) {
			finish();
			startActivity(new Intent(this, DiscoverSameCityExperiencesActivity.class));
		} else {
			super.closeActivity();
		}
	}
	
	@Override
	public void onBackPressed() {
		Logger.log("onBackPressed request_code=" + requestCode);
		if (requestCode == 10) {
			finish();
			startActivity(new Intent(this, DiscoverSameCityExperiencesActivity.class));
		} else {
			super.onBackPressed();
		}
	}

	final void startImageLoop() {
		// The loop is scheduled only when there is at least one image. Pending switches are
		// removed first, so calls from onResume and bindExperience do not stack. The first switch
		// fires after 3000 ms.
		if (experience.imgs != null) {
			if (experience.imgs.length > 0) {
				stopImageLoop();
				handler.sendEmptyMessageDelayed(MSG_TYPE_SWITCH_IMAGE, 3000);
			}
		}
	}
	
	private void stopImageLoop() {
		handler.removeMessages(MSG_TYPE_SWITCH_IMAGE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// experience stays null until the data is bound, and startImageLoop reads it without a
		// null check.
		if (experience != null) {
			startImageLoop();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stopImageLoop();
	}

	private void bindHeaderViews(View view) {
		imagesPager = (LoopViewPager) view.findViewById(R.id.experience_images_viewpager);
		viewPagerContainer = view.findViewById(R.id.viewpager_container_view);
		// need adjust viewpager size
		String ratio = getString(R.string.detail_activity_viewpager_imgv_ratio);
		String[] ratios = ratio.split(":");
		if (ratios != null && ratios.length == 2) {
			float ratio1 = Float.parseFloat(ratios[0]);
			float ratio2 = Float.parseFloat(ratios[1]);
			int screenWidth = DisplayUtils.getScreenWidth(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth / ratio1 * ratio2));
			imagesPager.setLayoutParams(params);
		}
	    imgsCountView = (TextView) view.findViewById(R.id.experience_imgs_count_txtv);
	    avatarView = (ImageView) view.findViewById(R.id.user_avatar_imgv);
	    usernameView = (TextView) view.findViewById(R.id.username_txtv);
	    timeView = (TextView) view.findViewById(R.id.expe_time_txtv);
	    shopNameView = (TextView) view.findViewById(R.id.shopname_txtv);
	    shopName2View = (TextView) view.findViewById(R.id.shopname2_txtv);
	    expeTextView = (TextView) view.findViewById(R.id.expe_txtv);
	}
	
	@Override
	public void handleIntent(Intent intent) {
	    experienceId = intent.getStringExtra("experienceId");
	    scrollToComment = intent.getBooleanExtra("scrollToComment", false);
	    title = intent.getStringExtra("title");
	    requestCode = intent.getIntExtra("request_code", -1);
	    // The experience id and access token build the request. ExperienceResultCallback handles
	    // the response.
	    loadData(ApiUrls.ExperienceUrls.getExperienceInfo(experienceId, AppHelper.getAccessToken()), new ExperienceResultCallback(this));
	}
	
	public int getLayoutId() {
		return R.layout.activity_experience_detail2;
	}
	 
	protected void bindExperience(final Experience experience) {
		Logger.log("experience.shopId="+ experience.shopId);
		this.experience = experience;
		
		// The toolbar title changes only when the intent supplied one.
		if (title != null) {
			titleView.setText(title);
		}
		
		moreOperationView.setOnClickListener(new ExperienceMoreClickListener(this, experience));
	    
	    // bind to header view start
	    startImageLoop();
	    
	    imagesPager.setOnTouchListener(new ExperienceTouchListener(this));
	    
	    // A null image array counts as 0.
	    imgsCountView.setText((experience.imgs == null ? 0 : experience.imgs.length) + "");
	    // With no images the carousel is hidden. With exactly one image, looping is turned off.
	    // The adapter is set in every case, even when the array is null.
	    if (experience.imgs == null || experience.imgs.length == 0) {
	    	viewPagerContainer.setVisibility(View.GONE);
	    } else if (experience.imgs.length == 1){
	    	imagesPager.setUseLoop(false);
	    }
	    
	    imagesPager.setAdapter(new ImgPagerAdapter(this, experience.imgs, new ExperienceImageClickListener(this, experience)));
	    
	    
	    usernameView.setText(experience.userName);
	    timeView.setText(AppHelper.formatRelativeTime(experience.createTime));
	    shopNameView.setText(experience.shopName);
	    
	    AppHelper.setShopTypeLabels(getContext(), shopNameView, shopName2View, experience.shopName, experience.sourceType);
	    
	    shopNameView.setOnClickListener(new ExperienceShopClickListener(this, experience));
	    
	    ImageLoader.getInstance().displayImage(experience.userImg, avatarView, ImageOptions.avatarOptions);
	    avatarView.setOnClickListener(new ExperienceUserClickListener(this, experience));
	    
	    expeTextView.setText(experience.desc);
	    
	    commentAdapter = new ExperienceCommentListAdapter(this, null, new ExperienceCommentUserClickListener(this));
	    commentListView.setAdapter(commentAdapter);
	    // This builds the pager on first use and loads page 1. scrollToComment decides whether the
	    // list scrolls.
	    showCommentFooter(scrollToComment);
	    commentListView.setOnItemClickListener(new ExperienceCommentItemClickListener(this));
	    
	    // The first count comes from the server's resCount. After a delete, the adapter's count is
	    // used instead.
	    updateCommentCount(experience.resCount);
	    
	    clickToCommentView.setOnClickListener(new ExperienceCommentClickListener(this, experience));
	    
	    // 初始化点赞状态
	    updatePraiseState(experience.isPraise(), experience.praiseCount);
	    View likeView = findViewById(R.id.click_to_like_view);
	    likeView.setOnClickListener(new ExperiencePraiseClickListener(this, likeView, experience));
	    
	    likeAnimation = AnimationUtils.loadAnimation(this, R.anim.like_animation);
	}

	
	protected void toggleLike(final View likeView, final Experience experience,
			final boolean praised) {
		// The view is disabled so another tap cannot send a second request. The view is passed to
		// ExperiencePraiseListener.
		likeView.setEnabled(false);
	    AppHelper.likeExperience(getContext(), experience.id, AppHelper.getAccessToken(), 
	    		praised, new ExperiencePraiseListener(this, experience, likeView)
	    		);
	}

	void updatePraiseState(boolean isPraise, int count) {
		// Exactly one of the liked and not-liked icons is visible.
		findViewById(R.id.expe_liked_imgv).setVisibility(isPraise ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.expe_not_like_imgv).setVisibility(!isPraise ? View.VISIBLE : View.INVISIBLE);
		// 更新
		updateLikeCount(count);
	}
	
	private void updateLikeCount(int praiseCount) {
		// A count of zero or more is shown as a number. A negative count shows the tag label
		// instead.
		if (praiseCount >= 0) {
			likeTagView.setVisibility(View.INVISIBLE);
			likeCountView.setText(praiseCount + "");
		} else {
			likeTagView.setVisibility(View.VISIBLE);
			likeCountView.setVisibility(View.INVISIBLE);
		}
	}

	void toggleCollect(final Experience experience) {
	    String url = ApiUrls.ExperienceUrls.collectExperience(experience.id, AppHelper.getAccessToken());
	    // The request sends the opposite of the current isCollect value, so each call toggles the
	    // state.
	    AppHelper.followUserRaw(getContext(), url, !experience.isCollect, new ExperienceCollectCallback(this, experience));
	}

	/**
	 * 删除体验经历
	 */
	protected void confirmDeleteExperience() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(R.string.sure_to_delete_experience);
		builder.setPositiveButton(R.string.confirm, new ExperienceConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new ExperienceCancelListener(this));
		builder.create().show();
	}

	/**
	 * 删除评论
	 */
	void confirmDeleteComment(final Experience.ExperienceComment comment, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(R.string.sure_to_delete_comment);
		builder.setPositiveButton(R.string.confirm, new ExperienceCommentDeleteListener(this, comment, position));
		builder.setNegativeButton(R.string.cancel, new ExperienceDialogCancelListener(this));
		builder.create().show();
	}
	
	// 调用接口删除评论
	void deleteComment(String commentId, int position) {
		showProgress(false);
		ApiClient.get2(ApiUrls.ExperienceUrls.removeResponse(commentId, AppHelper.getAccessToken()),
				new ExperienceDeleteCallback(this, position));
	}

	void removeCommentAt(int position) {
		// 去掉header偏移
		commentAdapter.removeItem(position - commentListView.getHeaderViewsCount());
		// After a delete, the count comes from the loaded items, not from the server total.
		updateCommentCount(commentAdapter.getCount());
		updateEmptyView(commentAdapter.getCount() == 0);
	}
	
	protected void loadComments(String experienceId) {
		showProgress(false);
		// The URL is the remove-experience request for this id. ExperienceCommentDeleteCallback
		// handles the result.
		String url = ApiUrls.ExperienceUrls.removeExperience(experienceId, AppHelper.getAccessToken());
		ApiClient.get2(url, new ExperienceCommentDeleteCallback(this));
	}

	protected void afterExperienceDeleted() {
		// Other screens are told about the change before closing. closeActivity then applies the
		// request-code-10 redirect.
		AppHelper.broadcastExperienceChanged(getContext());
		AppHelper.broadcastUserInfoEdited(getContext());
		closeActivity();
	}

	void updateCommentCount(int resCount) {
		// Zero or a negative count hides the number and shows the tag label.
		if(resCount > 0) {
			commentTagView.setVisibility(View.INVISIBLE);
			commentCountView.setVisibility(View.VISIBLE);
			commentCountView.setText(resCount + "");
		} else {
			commentTagView.setVisibility(View.VISIBLE);
			commentCountView.setText("0");
			commentCountView.setVisibility(View.INVISIBLE);
		}
	}
	
	void showCommentFooter(boolean scrollToBottom) {
		// The pager is built only once. Later calls do not pass their scrollToBottom on to it.
		if (loadMoreFooter == null) {
		    ListView listView = commentListView;
		    View footer = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
		    loadMoreFooter = new ExperienceCommentPager(this, getContext(), listView, footer, scrollToBottom);
		}
		// Each call loads from page 1 again.
		loadMoreFooter.loadPage(1);
	}
	
	private void updateEmptyView(boolean empty) {
		View emptyView = findViewById(R.id.comment_empty_view);
		if (empty) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	protected void appendComments(ArrayList<Experience.ExperienceComment> comments, boolean scrollToBottom) {
		commentAdapter.addItems(comments);
		if (scrollToBottom) {
			// Position 1 is the first row after the single header.
			commentListView.smoothScrollToPositionFromTop(1, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_COMMENT:
			if (resultCode == RESULT_OK) {
				// The items are cleared first because appendComments adds to what is already
				// there. Without this, reloading page 1 would repeat comments.
				commentAdapter.clearItems();
				showCommentFooter(true);
			}
			break;
		case REQUEST_CODE_REPLY_COMMENT:
			if (resultCode == RESULT_OK) {
				commentAdapter.clearItems();
				showCommentFooter(true);
			}
			break;
		case REQUEST_CODE_REPORT_EXPERIENCE:
			if (resultCode == RESULT_OK) {
				String reportType = data.getStringExtra("reportType");
				// Only the first 300 characters are sent. For example, a 450-character description
				// sends characters 0 to 299.
				String desc = experience.desc.length() < 300 ? experience.desc : experience.desc.substring(0, 300);
				AppHelper.reportContent(getContext(), reportType, AppHelper.ReportBusinessType.experience, experienceId, null, desc);
			}
			break;
		case REQUEST_CODE_REPORT_EXPERIENCE_COMMENT:
			if (resultCode == RESULT_OK) {
				String reportType = data.getStringExtra("reportType");
				if (replyComment != null) {
					String desc = replyComment.desc.length() < 300 ? replyComment.desc : replyComment.desc.substring(0, 300);
					AppHelper.reportContent(getContext(), reportType, AppHelper.ReportBusinessType.experienceResponse, replyComment.businessId, replyComment.id, desc);
				}
			}
			break;
		}
	}
	
	
}
