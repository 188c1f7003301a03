/*
 * Shows one shop: a timed image carousel, address and spending line, a web-loaded long
 * introduction, the hottest experience, the newest activity, up to six collectors, and collect and
 * uncollect buttons. onCreate injects and looks up views, builds the carousel handler, then
 * requests shop info for the shopId extra. bindShop fills every section from a Shop. reloadShop,
 * run when the experience broadcast arrives, fetches the shop again, and onShopLoaded then rebinds
 * only the hot experience and the collectors. The shop field is shared state: onResume restarts
 * the carousel only once it is set, and onActivityResult passes it on.
 */
package com.dalreno.molyo.activity.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.ImgPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseNetWorkActivity {

	/**
	 * Message code for a carousel tick; scheduleRefresh posts it and cancelRefresh removes it.
	 */
	private static final int MSG_SCROLL_IMG = 100;
	/**
	 * Delay in milliseconds before each carousel tick is delivered.
	 */
	static final int SCROLL_INTERVAL = 3000;
	// 控件
	TextView toolbarTitle;// 标题
	ViewPager imagesPager;
	TextView addrText;
	TextView consumptionText;
	View timePhoneTipsView;

	ImageView firstArticleImage;// 最热体验图片

	View shareView;

	GridView collectorsGrid;

	@InjectView(R.id.shop_imgs_viewpager_indicator)
	CirclePageIndicator shop_imgs_viewpager_indicator;// 轮播图指示器

	@InjectView(R.id.long_introduce_webview)
	WebView long_introduce_webview;

	@InjectView(R.id.webview_loading_view)
	View webview_loading_view;// 长介绍加载视图

	@InjectView(R.id.collect_shop_click_view)
	View collect_shop_click_view;// 收藏店铺按钮

	@InjectView(R.id.uncollect_shop_click_view)
	View uncollect_shop_click_view;// 取消收藏按钮

	View addrView;// 位置View

	// 变量
	String shopId;// 店铺Id
	/**
	 * Last shop bound or reloaded; it stays null until the first load, which keeps onResume from
	 * starting the carousel early.
	 */
	Shop shop;

	String title;

	CollectorsAdapter collectorsAdapter;// 收藏者适配器

	Animation likeAnimation;// 点赞动画
	/**
	 * Read in onActivityResult for request code 100, and used only when it names an existing
	 * regular file.
	 */
	File photoFile;// 照片文件
	ActionReceiver actionReceiver;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Injection must follow setContentView so the views exist; handleIntent comes last because
		// loading and binding use both the views and the handler.
		ButterKnife.inject(this);
		initViews();

		// The handler must exist before handleIntent, since binding a shop calls scheduleRefresh.
		initHandler();
		handleIntent(getIntent());
	}

	public int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

	@Override
	public void handleIntent(Intent data) {
		shopId = data.getStringExtra("shopId");
		title = data.getStringExtra("title");
		showLoading();
		loadData(ApiUrls.ShopUrls.getShopInfo(shopId, AppHelper.getAccessToken()), new ShopDetailLoader(this));
	}

	private void initHandler() {
		handler = new Handler(new ShopDetailBannerHandler(this));
	}

	final void scheduleRefresh() {
		// Dropping any pending tick first keeps at most one carousel message queued, so repeated
		// calls do not make the scroll faster.
		cancelRefresh();
		handler.sendEmptyMessageDelayed(MSG_SCROLL_IMG, SCROLL_INTERVAL);
	}

	private void cancelRefresh() {
		handler.removeMessages(MSG_SCROLL_IMG);
	}

	@Override
	public void initViews() {
		super.initViews();
		toolbarTitle = (TextView) findViewById(R.id.toolbar_titleTxtv);
		addrText = (TextView) findViewById(R.id.shop_addr_txtv);
		consumptionText = (TextView) findViewById(R.id.shop_consumption_txtv);
		imagesPager = (ViewPager) findViewById(R.id.shop_images_viewpager);
		timePhoneTipsView = findViewById(R.id.shop_time_phone_tips_view);
		shareView = findViewById(R.id.share_shop);
		shareView.setOnClickListener(new ShopDetailShareClickListener(this));
		// 修改轮播图比例
		String ratioStr = getString(R.string.detail_activity_viewpager_imgv_ratio);
		// The ratio string is split at ':' into width and height parts; anything other than
		// exactly two parts leaves the pager's layout size as it is.
		String split[] = ratioStr.split(":");
		if (split == null || split.length != 2) {
		} else {
			// Float.parseFloat throws NumberFormatException if either part is not a number.
			float widthProportion = Float.parseFloat(split[0]);
			float heightProportion = Float.parseFloat(split[1]);
			int width = DisplayUtils.getScreenWidth(this);
			// Height keeps the ratio at full screen width; a ratio of 16:9 on a 1080-pixel screen
			// gives 1080 / 16 * 9 = 607.5, truncated to 607.
			int height = (int) (width / widthProportion * heightProportion);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			imagesPager.setLayoutParams(params);
		}

		addrView = findViewById(R.id.shop_addr_view);
		firstArticleImage = (ImageView) findViewById(R.id.article_first_imgv);
	}

	final void reloadShop() {
		// Unlike handleIntent, this neither calls showLoading nor goes through loadData;
		// ShopDetailInfoCallback receives the reply.
		ApiClient.get2(ApiUrls.ShopUrls.getShopInfo(shopId, AppHelper.getAccessToken()), new ShopDetailInfoCallback(this));
	}

	/**
	 * Refresh path: only the hot experience and the collectors are rebound. A null shop keeps the
	 * previous data on screen.
	 */
	void onShopLoaded(Shop shop) {
		Logger.log("");
		if (shop != null) {
			this.shop = shop;
			bindHotExperience();
			bindCollectors();
		}
	}

	protected void requestCollect(String shopId, boolean collect) {
		ApiClient.get2(ApiUrls.CollectUrls.collectShop(shopId, AppHelper.getAccessToken()), new ShopDetailBooleanCallback(this));
	}

	void updateCollectButtons(boolean collected) {
		// Exactly one of the two buttons is visible; INVISIBLE rather than GONE keeps the hidden
		// one's space in the layout.
		collect_shop_click_view.setVisibility(collected ? View.INVISIBLE : View.VISIBLE);
		uncollect_shop_click_view.setVisibility(collected ? View.VISIBLE : View.INVISIBLE);
	}

	protected void showCollectToast(boolean collected) {
		ToastUtils.showToast(this, collected ? R.string.toast_collected : R.string.toast_uncollected);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The carousel restarts only after a shop has been bound, because until then the pager has
		// no images.
		if (shop != null) {
			scheduleRefresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping ticks while paused keeps the handler from scrolling a pager that is not on
		// screen.
		cancelRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void bindShop(Shop shop) {
		// A null shop leaves the screen as it was.
		if (shop != null) {
			this.shop = shop;
			// The title extra, when given, takes priority over the shop's own name.
			if (title != null) {
				toolbarTitle.setText(title);
			} else {
				toolbarTitle.setText(shop.name);
			}
			addrText.setText(shop.getAddress());
			consumptionText.setText("人均: " + shop.getConsumptionString());
			// 轮播图
			String mImgsArr[] = new String[shop.imgs.length];
			for (int i = 0; i < mImgsArr.length; i++) {
				mImgsArr[i] = shop.imgs[i].mImg;
			}
			imagesPager.setAdapter(new ImgPagerAdapter(this, mImgsArr, new ShopDetailPhotoClickListener(this, shop)));
			// 初始化ViewPageIndicator控件
			shop_imgs_viewpager_indicator.setViewPager(imagesPager);
			// Ticks start as soon as the carousel has images; onPause and onResume stop and
			// restart them after that.
			scheduleRefresh();
			imagesPager.setOnTouchListener(new ShopDetailTouchListener(this));

			addrView.setOnClickListener(new ShopDetailMapNavigateClickListener(this, shop));
			timePhoneTipsView.setOnClickListener(new ShopDetailViewClickListener(this, shop));
			// 长介绍，网络加载
			long_introduce_webview.setWebViewClient(new ShopDetailWebClient(this));
			// tipsUrl is appended to the API base URL, so it is a path relative to it.
			long_introduce_webview.loadUrl(ApiUrls.baseUrl + shop.tipsUrl);
			// 最热体验
			bindHotExperience();
			// 最新动态
			bindActive();

			// 前六个收藏的用户
			bindCollectors();

			// The buttons start from the shop's collect state, and both listeners receive the same
			// shop instance.
			updateCollectButtons(shop.isCollect());
			collect_shop_click_view.setOnClickListener(new ShopDetailFavoriteClickListener(this, shop));
			uncollect_shop_click_view.setOnClickListener(new ShopDetailUnfavoriteClickListener(this, shop));
		}
	}

	private void bindHotExperience() {
		// Only the first hot experience is shown; a null or empty array hides the whole section.
		if (shop.hotExps != null && shop.hotExps.length > 0) {
			findViewById(R.id.hotExperience_layout).setVisibility(View.VISIBLE);
			final Experience relatedExp = shop.hotExps[0];
			// A null or empty image URL hides the picture instead of passing it to ImageLoader.
			if (relatedExp.img == null || TextUtils.isEmpty(relatedExp.img)) {
				firstArticleImage.setVisibility(View.GONE);
			} else {
				ImageLoader.getInstance().displayImage(relatedExp.img, firstArticleImage,
						ImageOptions.bigHorizontalOptions);
			}
			findViewById(R.id.more_expe_view).setOnClickListener(new ShopDetailAllExperienceClickListener(this));
			findViewById(R.id.article_clickable_layout).setOnClickListener(
					new ShopDetailExperienceOpenListener(this, relatedExp));
			findViewById(R.id.user_clickable_layout).setOnClickListener(
					new ShopDetailExperienceUserClickListener(this, relatedExp));

			// 用户头像
			final ImageView portraitImgv = (ImageView) findViewById(R.id.user_avatar_imgv);
			ImageLoader.getInstance().displayImage(relatedExp.userImg, portraitImgv, ImageOptions.avatarOptions);
			// 用户名
			((TextView) findViewById(R.id.user_name_txtv)).setText(relatedExp.userName);
			// 体验简介
			((TextView) findViewById(R.id.article_summary_txtv)).setText(relatedExp.desc);
			// The like icons and count start from the experience's own praise state.
			updatePraise(relatedExp.isPraise(), relatedExp.praiseCount);
			final View likeView = findViewById(R.id.like_view);
			likeView.setOnClickListener(new ShopDetailExperiencePraiseClickListener(this, likeView, relatedExp));

			// The animation is loaded once and reused when this method runs again after a reload.
			if (likeAnimation == null) {
				likeAnimation = AnimationUtils.loadAnimation(this, R.anim.like_animation);
			}
		} else {
			findViewById(R.id.hotExperience_layout).setVisibility(View.GONE);
		}
	}

	protected void requestPraise(final View likeView, final Experience exp, final boolean like) {
		// The like view is disabled before the request goes out, so further taps do nothing
		// meanwhile; this method never enables it again.
		likeView.setEnabled(false);
		AppHelper.likeExperience(getContext(), exp.id, AppHelper.getAccessToken(), like,
				new ShopDetailPraiseResultListener(this, exp, likeView));
	}

	/**
	 * Shows exactly one of the liked and not-liked icons. The count is turned into a String
	 * because TextView.setText(int) would treat the number as a string resource id.
	 */
	void updatePraise(boolean praise, int count) {
		findViewById(R.id.expe_liked_imgv).setVisibility(praise ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.expe_not_like_imgv).setVisibility(praise ? View.INVISIBLE : View.VISIBLE);
		((TextView) findViewById(R.id.heart_count_txtv)).setText(count + "");
	}

	private void bindCollectors() {
		collectorsGrid = (GridView) findViewById(R.id.shop_collectors_list);
		View emptyView = findViewById(R.id.collectors_empty_view);
		// The empty view shows whenever the adapter reports no fans, including when
		// collectUserList is null.
		collectorsGrid.setEmptyView(emptyView);
		// A fresh adapter is built on every bind, so a reload replaces the grid contents outright.
		// A null item listener leaves item views without a click handler of their own, so taps
		// reach the grid's item click listener.
		collectorsAdapter = new CollectorsAdapter(this, shop.collectUserList, null);
		collectorsAdapter.setCollectCount(shop.collectCount);
		collectorsGrid.setAdapter(collectorsAdapter);
		collectorsGrid.setOnItemClickListener(new ShopDetailFanItemClickListener(this));
	}

	private void bindActive() {
		// A null or empty activity hides the newest-activity section; otherwise its title and
		// parsed time text are shown and both entries get listeners.
		if (shop.active == null || shop.active.isEmpty()) {
			findViewById(R.id.newest_active_layout).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.activetitle_txtv)).setText(shop.active.title);
			((TextView) findViewById(R.id.activetimes_txtv)).setText(shop.active.dateTimeParse);
			findViewById(R.id.newest_active_view).setOnClickListener(new ShopDetailActiveClickListener(this));
			findViewById(R.id.more_actives_view).setOnClickListener(new ShopDetailEntryClickListener(this));
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Grid adapter over at most six fans, where the sixth cell also overlays the total collect
	 * count.
	 */
	class CollectorsAdapter extends BaseAdapter {
		Context context;
		List<Shop.ShopFan> fans;
		LayoutInflater inflater;
		int collectCount;
		View.OnClickListener itemClickListener;

		public CollectorsAdapter(Context context, List<Shop.ShopFan> list, View.OnClickListener itemClickListener) {
			this.context = context;
			setFans(list);
			inflater = LayoutInflater.from(context);
			this.itemClickListener = itemClickListener;
		}

		public void setFans(List<Shop.ShopFan> list) {
			// Lists longer than six are cut with subList, which is a view backed by the original
			// list; for ten fans only indices 0 to 5 are kept. A null list stays null, and
			// getCount treats it as empty.
			int limit = 6;
			Logger.log("limit=" + limit);
			if (list != null && list.size() > limit) {
				fans = list.subList(0, limit);
			} else {
				fans = list;
			}
			notifyDataSetChanged();
		}

		public void setCollectCount(int collectCount) {
			// notifyDataSetChanged redraws the cells, so the count on the sixth cell updates.
			this.collectCount = collectCount;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return fans == null ? 0 : fans.size();
		}

		@Override
		public Object getItem(int position) {
			return getFan(position);
		}

		public Shop.ShopFan getFan(int position) {
			// There is no bounds check here; positions come from the grid, which stays below
			// getCount.
			return fans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new item view, and the fan is stored as that view's tag.
			View view = inflater.inflate(R.layout.layout_shop_user_item, null);
			if (itemClickListener != null) {
				view.setOnClickListener(itemClickListener);
			}
			ImageView img = (ImageView) view.findViewById(R.id.imgv);
			Shop.ShopFan fan = getFan(position);
			view.setTag(fan);
			// Position 5 is the sixth and last possible cell; it overlays collectCount, formatted
			// by AppHelper.formatCountLimit, on the avatar.
			if (position == 5) {
				TextView txtv = (TextView) view.findViewById(R.id.hidedShadowTxtv);
				txtv.setVisibility(View.VISIBLE);
				txtv.setText(AppHelper.formatCountLimit(collectCount));
			}
			ImageLoader.getInstance().displayImage(fan.img, img, ImageOptions.avatarOptions);
			return view;
		}
	}

	protected void openShopDetails(Shop shop) {
		// Category and open times are passed as strings. A null phone or tips text is replaced
		// with fixed placeholder text, so ShopOtherDetailsActivity receives non-null values for
		// those two.
		Intent intent = new Intent(this, ShopOtherDetailsActivity.class);
		intent.putExtra("category", Shop.ShopCategory.toString(shop.category));
		intent.putExtra("openTimes", Shop.ShopOpenTime.toString(shop.openTimes));
		intent.putExtra("phone", shop.phone == null ? "无电话" : shop.phone);
		intent.putExtra("tipsDesc", shop.tipsDesc == null ? "无" : shop.tipsDesc);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log("requestCode=" + requestCode + ",resultcode=" + resultCode);
		// Request 100 uses photoFile and request 102 reads a paths list from the result. Both
		// start a new experience for the current shop; other request codes are ignored.
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				Uri uri = null;
				// isFile already implies that the file exists; without a file there is no URI, and
				// nothing is started.
				if (photoFile != null && photoFile.isFile() && photoFile.exists()) {
					uri = Uri.fromFile(photoFile);
				}
				if (uri != null) {
					AppHelper.startNewExperienceForShop(getContext(), shop, uri);
				}
			}
			break;
		case 102:
			if (resultCode == RESULT_OK) {
				// data is read only after RESULT_OK; a missing or empty list starts nothing.
				ArrayList<String> paths = data.getStringArrayListExtra("paths");
				Logger.log("chooser,paths=" + paths);
				if (paths != null && paths.size() > 0) {
					AppHelper.startNewExperienceForShopPaths(getContext(), shop, paths);
				}
			}
			break;
		}
	}

	@Override
	public void registerReceivers() {
		// The receiver is created once and reused, so repeated register and unregister cycles
		// share one instance.
		if (actionReceiver == null) {
			actionReceiver = new ActionReceiver();
		}
		// Only this action is received, and handleAction checks for the same string.
		IntentFilter filter = new IntentFilter("ACTION_I_delete_or_edit_or_publish_new_experience");
		getContext().registerReceiver(actionReceiver, filter);
	}

	@Override
	public void unregisterReceivers() {
		if (actionReceiver != null) {
			getContext().unregisterReceiver(actionReceiver);
		}
	}

	class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logger.log("action=" + action);
			// Intents without an action are ignored.
			if (action != null) {
				handleAction(action);
			}
		}
	}

	private void handleAction(String action) {
		// Receiving this action fetches the shop again through reloadShop.
		if (action.equals("ACTION_I_delete_or_edit_or_publish_new_experience")) {
			reloadShop();
		}
	}

}
