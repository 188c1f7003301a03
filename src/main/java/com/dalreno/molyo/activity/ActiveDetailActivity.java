/*
 * Shows the detail page of one Active together with its comment list. onCreate sets the layout,
 * looks up the views and then reads activeId and title from the intent to request the Active's
 * info. The header that holds the Active's own fields is a separate layout added to the comment
 * ListView, so it scrolls with the comments and takes list position 0. bindActive fills the
 * header, photo wall, joiner grid, comment adapter and join/share buttons, and it creates the two
 * adapters. Later steps use those adapters: the comment-delete, comment-load, refresh and
 * activity-result methods. Each listener, loader and handler is built with this activity passed
 * in.
 */
package com.dalreno.molyo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailActivity extends BaseNetWorkActivity {
	TextView toolbarTitle;

	View headerView;

	private TextView nameTxtv;

	private TextView timeTxtv;

	private TextView addrTxtv;

	private TextView categoryTxtv;

	private TextView costTxtv;

	// 跳转地图
	View navigationView;

	private TextView interestCountTxtv;

	// 发起人
	private TextView sponsorTxtv;

	// 活动过期（灰色）
	View expiredView;

	// 活动描述
	TextView descTxtv;

	// 向下箭头
	View arrowDownView;

	// 向上箭头
	View arrowUpView;

	// 照片墙
	View photoWallView;

	// 显示更多的照片
	View moreImgsView;

	// 活动的照片墙
	GridView imgsGridView;

	// 参与的用户
	GridView interestorsGridView;

	/**
	 * Created in bindActive; onActiveRefreshed dereferences it, so it must not run before an
	 * Active has been bound.
	 */
	JoinerAdapter joinersAdapter;

	// 评论列表
	ListView commentListView;

	/**
	 * Created with no items in bindActive, then filled page by page; onCommentDeleted,
	 * onCommentsLoaded and onActivityResult all depend on it being set.
	 */
	ExperienceCommentListAdapter commentAdapter;


	// 分享按钮
	View shareView;

	// 我要参与
	View interestView;

	// 我以参与
	View uninterestView;

	// 活动已经过期
	View expiredClickView;

	// 发表评论
	View commentView;

	/**
	 * Taken from the intent's activeId extra in handleIntent; loadActive reuses it to fetch the
	 * same Active again.
	 */
	String activeId;
	String activeTitle;

	/**
	 * Read by the request-code 10002 branch of onActivityResult; while it is null, a successful
	 * report result sends nothing.
	 */
	Experience.ExperienceComment selectedComment;

	private TextView commentTagTxtv;

	private TextView commentCountTxtv;

	private ImageView shareImgv;
	/**
	 * Built once, on the first showCommentFooter call, and reused afterwards, so the show flag of
	 * any later call is not passed to it.
	 */
	PagedListLoader footerHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews can find views, and the views must exist before
		// handleIntent starts the load that fills them.
		setContentView(getLayoutId());
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();
		toolbarTitle = (TextView) findViewById(R.id.toolbar_titleTxtv);
		shareImgv = (ImageView) findViewById(R.id.share_shop);

		// The header's views are looked up on headerView itself, because it is not part of the
		// content layout.
		headerView = getLayoutInflater().inflate(R.layout.activity_active_detail_header, null);
		// 初始化各个View
		initHeaderViews(headerView);

		commentListView = (ListView) findViewById(R.id.comment_listview);
		// isSelectable is false, so the header is not clickable as a list item. It still counts as
		// position 0, which shifts every comment position by one. It is added here, before
		// bindActive sets the adapter, which older Android versions require.
		commentListView.addHeaderView(headerView, null, false);

		commentView = findViewById(R.id.comment_active_view);
		commentTagTxtv = (TextView) findViewById(R.id.comment_tag_txtv);
		commentCountTxtv = (TextView) findViewById(R.id.comment_count_txtv);
		interestView = findViewById(R.id.click_to_interest_view);
		uninterestView = findViewById(R.id.click_to_uninterest_view);
		expiredClickView = findViewById(R.id.active_expired_click_view);

		commentView.setOnClickListener(new ActiveCommentClickListener(this));

		shareView = findViewById(R.id.share_click_view);
	}

	/**
	 * Resolves every header field from the inflated header rather than from the activity layout;
	 * call it before bindActive.
	 */
	private void initHeaderViews(View headerView) {
		navigationView = headerView.findViewById(R.id.active_navigation_view);
		// 活动名称
		nameTxtv = (TextView) headerView.findViewById(R.id.activename_txtv);
		// 活动时间
		timeTxtv = (TextView) headerView.findViewById(R.id.activetime_txtv);
		// 活动地址
		addrTxtv = (TextView) headerView.findViewById(R.id.addr_txtv);
		// 活动类型(类别)
		categoryTxtv = (TextView) headerView.findViewById(R.id.category_txtv);
		costTxtv = (TextView) headerView.findViewById(R.id.cost_txtv);
		// 活动类型(类别)
		categoryTxtv = (TextView) headerView.findViewById(R.id.category_txtv);
		// 感兴趣的人数
		interestCountTxtv = (TextView) headerView.findViewById(R.id.interest_count_txtv);
		// 发起人
		sponsorTxtv = (TextView) headerView.findViewById(R.id.sponsor_txtv);

		// 活动过期（灰色）
		expiredView = headerView.findViewById(R.id.active_expired_view);

		// 活动描述
		descTxtv = (TextView) headerView.findViewById(R.id.activeDesc_txtv);

		// 向下箭头
		arrowDownView = headerView.findViewById(R.id.arrowdown_view);
		// 向上箭头
		arrowUpView = headerView.findViewById(R.id.arrowup_view);

		// 照片墙
		photoWallView = headerView.findViewById(R.id.photowall_view);
		// 显示更多的照片
		moreImgsView = headerView.findViewById(R.id.active_moreimgs_view);
		// 活动的照片墙
		imgsGridView = (GridView) headerView.findViewById(R.id.activeimgs_gridview);

		// 参与的用户
		interestorsGridView = (GridView) headerView.findViewById(R.id.active_interestors_list);
	}

	@Override
	public void handleIntent(Intent intent) {
		// Both extras come from the starting intent. activeId goes straight into the info URL
		// together with the current access token.
		activeId = intent.getStringExtra("activeId");
		activeTitle = intent.getStringExtra("title");
		loadData(ApiUrls.ActiveUrls.getActiveInfo(activeId, AppHelper.getAccessToken()),
				new ActiveDetailLoader(this));
	}

	public int getLayoutId() {
		return R.layout.activity_active_detail;
	}

	protected void bindActive(Active active) {

		// The intent title is applied before the null check, so the toolbar shows it even when the
		// load yields no Active.
		if (activeTitle != null)
			toolbarTitle.setText(activeTitle);

		if (active == null) return;

		// The map link appears only when both coordinates are non-zero; for example, longitude
		// 116.4 with latitude 0 hides it.
		if (active.longitude != 0 && active.latitude != 0) {
			navigationView.setVisibility(View.VISIBLE);
			navigationView.setOnClickListener(new MapClickListener(this, active));
		} else {
			navigationView.setVisibility(View.GONE);
		}

		nameTxtv.setText(active.title);
		timeTxtv.setText(active.getFormattedOpenTime());
		addrTxtv.setText(active.address);
		categoryTxtv.setText(active.type);
		costTxtv.setText(active.cost);
		// Concatenating with an empty string passes a CharSequence. Passing the int directly would
		// select setText(int resId) and look up a string resource instead.
		interestCountTxtv.setText("" + active.interestCount);
		sponsorTxtv.setText(active.sponsorName);

		// 活动描述
		descTxtv.setText(active.desc);
		descTxtv.setOnClickListener(new ActionClickListener(this));

		// Logs the photo count, treating a null photo wall as 0.
		Logger.log("active.photoWall=" + (active.photoWall == null ? 0 : active.photoWall.length));
		if (active.isExpired()) {
			expiredView.setVisibility(View.VISIBLE);
		} else {
			expiredView.setVisibility(View.GONE);
		}

		// 更多图片
		if (active.photoWall != null && active.photoWall.length > 0) {
			photoWallView.setVisibility(View.VISIBLE);
			// 设置adapter
			String[] smallImgs = new String[active.photoWall.length];
			String[] bigImgs = new String[active.photoWall.length];
			// Builds two parallel arrays with the same indices as photoWall. The mImg values feed
			// the grid adapter, and the bImg values go to both gallery listeners.
			for (int i = 0; i < smallImgs.length; i++) {
				smallImgs[i] = active.photoWall[i].mImg;
				bigImgs[i] = active.photoWall[i].bImg;
			}

			moreImgsView.setOnClickListener(new GalleryClickListener(this, active, bigImgs));

			imgsGridView.setAdapter(new PhotoWallAdapter(this, smallImgs));
			imgsGridView.setOnItemClickListener(new GalleryItemClickListener(this, bigImgs));
		} else {
			photoWallView.setVisibility(View.GONE);
		}

		// bind joiners
		List<Active.ActiveJoiner> joiners = active.interestUser;
		// No per-cell click listener is given, so taps reach InterestingUserItemClickListener
		// through the grid. The total count is set after the list so the sixth cell can show it.
		joinersAdapter = new JoinerAdapter(this, joiners, null);
		joinersAdapter.setJoinerCount(active.interestCount);
		interestorsGridView.setAdapter(joinersAdapter);
		// The empty view is looked up in the activity layout, not the header, and the grid shows
		// it while the adapter has no joiners.
		interestorsGridView.setEmptyView(findViewById(R.id.joiners_empty_view));
		interestorsGridView.setOnItemClickListener(new InterestingUserItemClickListener(this));

		// comment
		commentAdapter = new ExperienceCommentListAdapter(this, null,
				new JoinerClickListener(this));
		// The adapter starts empty; showCommentFooter then creates the page loader and asks for
		// page 1.
		commentListView.setAdapter(commentAdapter);
		showCommentFooter(false);
		commentListView.setOnItemClickListener(new CommentItemClickListener(this));

		// Expired wins over joined: see updateJoinButtons.
		updateJoinButtons(active.isInterested(), active.isExpired());

		interestView.setOnClickListener(new ActiveFavoriteClickListener(this, active));
		uninterestView.setOnClickListener(new ActiveUnfavoriteClickListener(this, active));

		shareView.setOnClickListener(new ActiveShareClickListener(this, active));

	}

	/**
	 * Grid adapter over thumbnail URLs. Each getView call inflates a new item view and hands its
	 * URL to the image loader with bigHorizontalOptions.
	 */
	class PhotoWallAdapter extends BaseAdapter {
		Context context;
		String[] imageUrls;

		public PhotoWallAdapter(Context mContext, String[] urls) {
			super();
			this.context = mContext;
			this.imageUrls = urls;
		}

		@Override
		public int getCount() {
			// A null array counts as an empty grid.
			return imageUrls == null ? 0 : imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return getUrl(position);
		}

		public String getUrl(int position) {
			return imageUrls[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = getLayoutInflater().inflate(R.layout.layout_active_imgs_item, null);
			ImageView imgv = (ImageView) convertView.findViewById(R.id.imgv);

			ImageLoader.getInstance().displayImage(imageUrls[position], imgv,
					ImageOptions.bigHorizontalOptions);
			return convertView;
		}
	}

	/**
	 * Grid adapter for at most six joiners. The cell at position 5 also shows the formatted total
	 * joiner count over the avatar.
	 */
	class JoinerAdapter extends BaseAdapter {
		List<Active.ActiveJoiner> joiners;
		/**
		 * Total from interestCount, which can exceed the number of joiner entries held.
		 */
		int joinerCount;
		Context context;
		LayoutInflater inflater;
		View.OnClickListener itemClickListener;

		public JoinerAdapter(Context ctx, List<Active.ActiveJoiner> data, View.OnClickListener clickListener) {
			context = ctx;
			setJoiners(data);
			inflater = LayoutInflater.from(ctx);
			itemClickListener = clickListener;
		}

		public void setJoinerCount(int joinerCount) {
			this.joinerCount = joinerCount;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return joiners == null ? 0 : joiners.size();
		}

		@Override
		public Object getItem(int position) {
			return getJoiner(position);
		}

		public Active.ActiveJoiner getJoiner(int position) {
			return joiners.get(position);
		}

		// 最多显示6个参与者
		public void setJoiners(List<Active.ActiveJoiner> data) {
			// For example, 9 joiners keep only the first 6 (positions 0 to 5). subList is a view
			// backed by the caller's list, not a copy.
			if (data != null && data.size() > 6) {
				joiners = data.subList(0, 6);
			} else
				joiners = data;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = inflater.inflate(R.layout.layout_shop_user_item, null);
			if (itemClickListener != null) {
				view.setOnClickListener(itemClickListener);
			}

			ImageView userimgv = (ImageView) view.findViewById(R.id.imgv);

			Active.ActiveJoiner shopJoiner = getJoiner(position);
			// The joiner is attached to the cell view so a click listener given the view can read
			// it.
			view.setTag(shopJoiner);

			// Position 5 is the last of the six cells. With interestCount 23, the overlay shows
			// formatCountLimit(23). Each cell is freshly inflated, so this overlay cannot carry
			// over to another position.
			if (position == 5) {
				TextView hidedShadowTxtv = (TextView) view.findViewById(R.id.hidedShadowTxtv);
				hidedShadowTxtv.setVisibility(View.VISIBLE);
				hidedShadowTxtv.setText(AppHelper.formatCountLimit(joinerCount));
			}

			ImageLoader.getInstance().displayImage(shopJoiner.img, userimgv,
					ImageOptions.avatarOptions);

			return view;
		}

	}

	/**
	 * Asks the user to confirm. The positive button receives the comment and its list position,
	 * and the negative button gets a cancel listener.
	 */
	void confirmDeleteComment(Experience.ExperienceComment comment, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.sure_to_delete_comment);
		builder.setPositiveButton(R.string.confirm, new ActiveCommentDeleteListener(this, comment,
				position));
		builder.setNegativeButton(R.string.cancel, new ActiveDialogCancelListener(this));
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * Shows progress, then sends the remove request. The list position travels with
	 * DeleteCommentHandler so the row can be removed later.
	 */
	void deleteComment(String commentId, final int position) {
		showProgress(false);
		ApiClient.request(ApiUrls.ActiveUrls.removeResponse(commentId,
				AppHelper.getAccessToken()), new DeleteCommentHandler(this, position));
	}

	/**
	 * Expects a ListView position, which includes the header. It removes the row, refreshes the
	 * counter, and shows the empty view when no comments remain.
	 */
	void onCommentDeleted(int position) {
		// 列表有header，position需要减1
		commentAdapter.removeItem(position - 1);

		// For example, deleting list position 3 removes adapter index 2, and the counter then
		// shows the new adapter size.
		updateCommentCount(commentAdapter.getCount());
		Logger.log("commentListAdapter.getCount()=" + commentAdapter.getCount());

		setCommentEmptyVisible(commentAdapter.getCount() == 0);
	}

	/**
	 * A positive count shows the number and hides the tag. Zero shows the tag instead. INVISIBLE
	 * keeps both views' space in the layout.
	 */
	void updateCommentCount(int count) {
		if (count > 0) {
			commentTagTxtv.setVisibility(View.INVISIBLE);
			commentCountTxtv.setVisibility(View.VISIBLE);
			commentCountTxtv.setText("" + count);
		} else {
			commentTagTxtv.setVisibility(View.VISIBLE);
			commentCountTxtv.setText("0");
			commentCountTxtv.setVisibility(View.INVISIBLE);
		}
	}

	private void showCommentFooter(boolean show) {
		// The loader receives the list, a newly inflated footer view and the show flag only when
		// it is first built.
		if (footerHelper == null) {
			footerHelper = new CommentPageLoader(this, getActivity(), commentListView, getLayoutInflater()
					.inflate(R.layout.layout_listview_footer, null), show);
		}
		// Every call restarts loading at page 1, whether or not the loader was just created.
		footerHelper.loadPage(1);
	}

	/**
	 * The empty view is looked up in the activity layout each time.
	 */
	final void setCommentEmptyVisible(boolean visible) {
		findViewById(R.id.comment_empty_view).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Appends the page to the adapter. A fresh load scrolls to position 1, the first comment below
	 * the header.
	 */
	protected void onCommentsLoaded(ArrayList<Experience.ExperienceComment> comments, boolean fresh) {
		commentAdapter.addItems(comments);
		if (fresh) commentListView.smoothScrollToPositionFromTop(1, 0);
	}


	/**
	 * Sends the interest request for the given active.
	 */
	protected void openActiveUrl(final String url, final boolean openOrClose) {
		// The url argument is passed to ApiUrls.ActiveUrls.interest together with the access
		// token, and the response goes to BooleanResponseHandler.
		String openUrl = ApiUrls.ActiveUrls.interest(url, AppHelper.getAccessToken());

		Logger.log("url=" + openUrl);
		ApiClient.request(openUrl, new BooleanResponseHandler(this));

	}

	/**
	 * Picks the toast text from the new join state.
	 */
	protected void onJoinToggled(boolean joined) {
		ToastUtils.show(this, joined ? R.string.toast_joined
				: R.string.toast_join_canceled);
	}


	/**
	 * All three buttons are hidden first, then exactly one is shown. For example, joined=true and
	 * expired=false shows only uninterestView.
	 */
	void updateJoinButtons(boolean joined, boolean expired) {
		interestView.setVisibility(View.INVISIBLE);
		uninterestView.setVisibility(View.INVISIBLE);

		expiredClickView.setVisibility(View.INVISIBLE);

		if (expired) {
			expiredClickView.setVisibility(View.VISIBLE);
		} else {
			interestView.setVisibility(joined ? View.INVISIBLE : View.VISIBLE);
			uninterestView.setVisibility(joined ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Requests the Active again using the activeId stored by handleIntent, with ActiveLoadHandler
	 * receiving the result.
	 */
	final void loadActive() {
		ApiClient.request(ApiUrls.ActiveUrls.getActiveInfo(activeId,
				AppHelper.getAccessToken()), new ActiveLoadHandler(this));
	}

	/**
	 * Only the joiner grid, the total and the count text are refreshed; the other header fields
	 * keep their bound values. A null Active changes nothing.
	 */
	protected void onActiveRefreshed(Active active) {
		if (active == null) return;
		joinersAdapter.setJoiners(active.interestUser);
		joinersAdapter.setJoinerCount(active.interestCount);
		interestCountTxtv.setText("" + active.interestCount);
	}

	protected void toggleDescExpanded() {
		// The down arrow's visibility serves as the collapsed state. When it is visible, the
		// description is expanded to unlimited lines; otherwise it goes back to 6 lines.
		if (arrowDownView.getVisibility() == View.VISIBLE) {
            descTxtv.setMaxLines(Integer.MAX_VALUE);
            arrowDownView.setVisibility(View.INVISIBLE);
			arrowUpView.setVisibility(View.VISIBLE);
		} else {
            descTxtv.setMaxLines(6);
            arrowDownView.setVisibility(View.VISIBLE);
			arrowUpView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String reportType;
		String desc;
		// Request codes 10000 and 10001 react the same way: on RESULT_OK they clear the comments
		// and reload from page 1. Request code 10002 reports selectedComment.
		switch (requestCode) {
			case 10000:
				if (resultCode == RESULT_OK) {
					commentAdapter.clearItems();
					// footerHelper already exists by now, so the true flag is not passed to it;
					// only the page 1 reload takes effect.
					showCommentFooter(true);
				}
				break;
			case 10001:
				if (resultCode == RESULT_OK) {
					commentAdapter.clearItems();
					showCommentFooter(true);
				}
				break;
			case 10002:
				if (resultCode == RESULT_OK) {
					reportType = data.getStringExtra("reportType");
					if (selectedComment != null) {
						// The reported text is capped at 300 characters. A 450-character comment
						// sends its first 300, and a 120-character one is sent whole.
						desc = selectedComment.desc.length() < 300 ? selectedComment.desc : selectedComment.desc.substring(0, 300);
						// The report carries the comment's businessId and id under the
						// activeResponse business type.
						AppHelper.reportContent(getActivity(), reportType, AppHelper.ReportBusinessType.activeResponse,
								selectedComment.businessId, selectedComment.id, desc);
					}
				}
				break;
			default:
				break;
		}
	}
}
