/*
 * Shows one subject. It reads the subject id and an optional title from the launch intent and
 * requests the subject data with a SubjectDetailLoadCallback. showSubject fills in the header
 * image, description, content list, collect icons, and the collect and share listeners. All
 * content rows share one click listener on their shop view, which reaches its row through the
 * holder stored as that view's tag. collectSubject disables the clicked view and hands it to
 * SubjectCollectCallback, and updateCollectState switches between the collected and uncollected
 * images.
 */
package com.dalreno.molyo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.api.ApiUrls.CollectUrls;
import com.dalreno.molyo.api.ApiUrls.SubjectUrls;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

public class SubjectDetailActivity extends BaseNetWorkActivity {

	TextView toolbarTitle;
	View collectClickView;
	private ImageView collectedImgv;
	private ImageView uncollectedImgv;
	private ImageView shareClickView;
	private ImageView subjectImgv;
	private ProgressBar progressBar;
	private TextView descTxtv;
	private ListView listView;
	SubjectContentListAdapter contentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up every view by id, and initViews
		// must run before handleIntent starts the request.
		setContentView(getLayoutId());
		initViews();
		handleIntent(getIntent());
	}

	public int getLayoutId() {
		return R.layout.activity_subject_detail;
	}

	@Override
	public void initViews() {
		super.initViews();
		this.toolbarTitle = (TextView) findViewById(R.id.toolbar_titleTxtv);
		this.collectClickView = findViewById(R.id.collect_click_view);
		this.collectedImgv = (ImageView) findViewById(R.id.collected_imgv);
		this.uncollectedImgv = (ImageView) findViewById(R.id.uncollected_imgv);
		this.shareClickView = (ImageView) findViewById(R.id.share_click_view);
		this.subjectImgv = (ImageView) findViewById(R.id.subject_imgv);
		this.progressBar = (ProgressBar) findViewById(R.id.network_imgv_progressbar);
		this.descTxtv = (TextView) findViewById(R.id.subject_desc_txtv);
		this.listView = (ListView) findViewById(R.id.subject_contents_listview);
		// The adapter is attached once here; data arrives later through setItems in showSubject.
		this.contentAdapter = new SubjectContentListAdapter(
				SubjectDetailActivity.this);
		this.listView.setAdapter(contentAdapter);
		// Taps on a whole row go to SubjectItemClickListener; the shop view inside each row gets
		// its own listener in bindViewHolder.
		this.listView.setOnItemClickListener(new SubjectItemClickListener(
				SubjectDetailActivity.this));
	}

	@Override
	public void handleIntent(Intent intent) {
		// The title extra may be absent; a null title makes showSubject fall back to the subject's
		// own title.
		this.subjectId = intent.getStringExtra("subjectId");
		this.title = intent.getStringExtra("title");
		// The access token is built into the request URL.
		loadData(SubjectUrls.getSubjectInfo(subjectId, AppHelper.getAccessToken()),
				new SubjectDetailLoadCallback(SubjectDetailActivity.this));
	}

	protected void showSubject(Subject subject) {
		// A title passed in the intent takes precedence over the title from the server.
		if (this.title != null) {
			toolbarTitle.setText(title);
		}else {
			toolbarTitle.setText(subject.title);
		}
		AppHelper.displayImage2(subject.image, this.subjectImgv,
				ImageOptions.bigHorizontalOptions, progressBar);
		// A null or empty description hides the text view instead of leaving a blank line.
		if (!TextUtils.isEmpty(subject.descr)) {
			this.descTxtv.setText(subject.descr);
		} else {
			this.descTxtv.setVisibility(View.GONE);
		}
		this.contentAdapter.setItems(subject.contents);
		// 更新收藏状态
		updateCollectState(subject.isCollect);
		// 设置收藏事件
		this.collectClickView.setOnClickListener(new SubjectCollectClickListener(
				SubjectDetailActivity.this, subject));
		// 设置分享
		this.shareClickView.setOnClickListener(new SubjectShareClickListener(
				SubjectDetailActivity.this, subject));
	}

	class SubjectContentListAdapter extends BaseListAdapter2 {

		public SubjectContentListAdapter(Context context) {
			super(context);
		}

		@Override
		public View createItemView(int position) {
			// Rows are inflated without a parent view.
			return getInflater().inflate(R.layout.layout_subject_content_item, null);
		}

		public class ViewHolder {

			@InjectView(R.id.title_txtv)
			TextView titleTxtv;
			@InjectView(R.id.imgv)
			ImageView imgv;
			@InjectView(R.id.desc_txtv)
			TextView descTxtv;
			@InjectView(R.id.gotoshop_view)
			View gotoshopView;
			@InjectView(R.id.network_imgv_progressbar)
			ProgressBar progressBar;
			/**
			 * Set in bindViewHolder so the row's content can be reached from its holder.
			 */
			Subject.SubjectContent content;

			public ViewHolder(View contentView) {
				ButterKnife.inject(this, contentView);
			}

		}

		/**
		 * One listener instance serves all rows; each row's holder is set as the tag of its
		 * gotoshopView, so rows can be told apart from the clicked view.
		 */
		View.OnClickListener itemClickListener = new SubjectContentClickListener(
				this);;

		public ViewHolder createViewHolder(int position, View contentView) {
			return new ViewHolder(contentView);
		}

		public void bindViewHolder(ViewHolder holder, int position) {
			Subject.SubjectContent content = (Subject.SubjectContent) getItem(position);
			holder.content = content;
			holder.titleTxtv.setText(content.title);
			AppHelper.displayImage2(content.img, holder.imgv,
					ImageOptions.bigHorizontalOptions, holder.progressBar);
			holder.descTxtv.setText(content.descr);
			// Storing the holder as the tag lets the shared listener get this row's content from
			// the clicked view.
			holder.gotoshopView.setTag(holder);
			holder.gotoshopView.setOnClickListener(itemClickListener);
		}

		@Override
		public void bindViewHolder(Object viewHolder, int position) {
			// Bridges the untyped base-class call to the typed overload above; viewHolder must be
			// a ViewHolder made by createViewHolderFor.
			bindViewHolder((ViewHolder) viewHolder, position);
		}

		public Object createViewHolderFor(int position, View contentView) {
			return createViewHolder(position, contentView);
		}
	}

	/**
	 * Both fields are set in handleIntent; title stays null when the intent has no "title" extra.
	 */
	String subjectId;
	String title;

	protected void collectSubject(View v, String subjectId, boolean isCollect) {
		String url = CollectUrls.collectSubject(subjectId,AppHelper.getAccessToken());
		// The view is disabled before the request starts and is passed, with this activity, to
		// SubjectCollectCallback.
		v.setEnabled(false);
		// The URL depends only on the subject id and access token; isCollect is passed separately
		// to pick the direction of the request.
		AppHelper.followUserRaw(getContext(), url, isCollect,
				new SubjectCollectCallback(this, v));

	}

	/**
	 * 设置收藏状态
	 */
	void updateCollectState(boolean isCollect) {
		// INVISIBLE rather than GONE keeps both images' layout space, and exactly one of the two
		// is visible after each call.
		this.collectedImgv.setVisibility(isCollect ? View.VISIBLE
				: View.INVISIBLE);
		this.uncollectedImgv.setVisibility(isCollect ? View.INVISIBLE
				: View.VISIBLE);
	}

}
