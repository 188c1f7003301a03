/*
 * Shows one article. The articleId and title come from the intent, and the article info is
 * requested with ArticleResultCallback. bindArticle then fills the title, author, relative
 * creation time and an optional shop block. It also loads the article body into a WebView and
 * wires the share and collect controls. The collect icons are switched by updateCollectState, both
 * on first bind and whenever callers report a new state.
 */
package com.dalreno.molyo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Article;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

public class ArticleDetailActivity extends BaseNetWorkActivity {
	TextView toolbarTitle;

	View collectClickView;

	private ImageView collectedImgv;

	private ImageView uncollectedImgv;

	private TextView articleTitleTxtv;

	private TextView nicknameTxtv;

	View authorTagView;

	private TextView createtimeTxtv;

	private WebView webView;

	private View shopView;

	private TextView shopNameTxtv;

	private TextView gotoShopTxtv;

	private TextView shopAddrTxtv;

	private TextView shopPhoneTxtv;

	private ImageView shareClickView;

	String articleTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();
		collectClickView = findViewById(R.id.collect_click_view);
		// FAV IMAGE
		collectedImgv = (ImageView) findViewById(R.id.collected_imgv);
		uncollectedImgv = (ImageView) findViewById(R.id.uncollected_imgv);

		shareClickView = (ImageView) findViewById(R.id.share_click_view);

		articleTitleTxtv = (TextView) findViewById(R.id.article_title_txtv);
		authorTagView = findViewById(R.id.author_tag_view);
		nicknameTxtv = (TextView) findViewById(R.id.nickname_txtv);
		createtimeTxtv = (TextView) findViewById(R.id.createtime_txtv);

		webView = (WebView) findViewById(R.id.webView);

		// 店铺
		shopView = findViewById(R.id.article_shop_view);

		shopNameTxtv = (TextView) findViewById(R.id.shopname_txtv);
		gotoShopTxtv = (TextView) findViewById(R.id.gotoshop_txtv);
		shopAddrTxtv = (TextView) findViewById(R.id.shopaddr_txtv);
		shopPhoneTxtv = (TextView) findViewById(R.id.shopphone_txtv);

		toolbarTitle = (TextView) findViewById(R.id.toolbar_titleTxtv);
	}

	@Override
	public void handleIntent(Intent intent) {
		String articleId = intent.getStringExtra("articleId");
		articleTitle = intent.getStringExtra("title");
		loadData(ApiUrls.ArticleUrls.getArticleInfo(articleId, AppHelper.getAccessToken()),
				new ArticleResultCallback(this));
	}

	public int getLayoutId() {
		return R.layout.activity_article_detail;
	}

	protected void bindArticle(final Article article) {

		// The intent title is applied even when the article is null; every other field is bound
		// only for a non-null article.
		if (articleTitle != null)
			toolbarTitle.setText(articleTitle);

		if (article != null) {
			articleTitleTxtv.setText(article.title);
			nicknameTxtv.setText(article.nickName);
			// The author tag is hidden when the nickname is null or empty.
			authorTagView.setVisibility(TextUtils.isEmpty(article.nickName) ? View.GONE
					: View.VISIBLE);
			createtimeTxtv.setText(AppHelper.formatRelativeTime(article.createTime));

			shareClickView.setOnClickListener(new ArticleShareClickListener(this, article));

			// shopview
			if (article.shop != null && (!TextUtils.isEmpty(article.shop.name))
					&& (!TextUtils.isEmpty(article.shop.id)))
			{
				// Reached only when the shop exists and has a non-empty name and id; otherwise the
				// whole shop block is GONE.
				shopView.setVisibility(View.VISIBLE);
				shopNameTxtv.setText(article.shop.name);
				if (!TextUtils.isEmpty(article.shop.id)) {
					gotoShopTxtv.setOnClickListener(new ArticleShopClickListener(this, article));
				}
				shopAddrTxtv.setText(article.shop.address);
				shopPhoneTxtv.setText(article.shop.phone);
			} else
				shopView.setVisibility(View.GONE);

			webView.setWebViewClient(new ArticleWebViewClient(this));
			// The page URL is ApiUrls.baseUrl and contentUrl joined by plain concatenation, with
			// no separator added; ArticleWebViewClient handles the page's navigation events.
			webView.loadUrl(ApiUrls.baseUrl + article.contentUrl);

			// isCollect sets the initial icon state.
			updateCollectState(article.isCollect);

			collectClickView.setOnClickListener(new ArticleCollectClickListener(this, article));

		}
	}

	// -- Article Ops
	protected void shareArticle(final View button, final String id, final boolean unfollow) {
		// Builds the collect URL for the given id with the current access token. The unfollow flag
		// is passed on to AppHelper.followUserRaw.
		String url = ApiUrls.CollectUrls.collectArticle(id, AppHelper.getAccessToken());
		// The button is disabled before the request starts and is handed to ArticleCollectCallback
		// along with this activity.
		button.setEnabled(false);
		AppHelper.followUserRaw(getActivity(), url, unfollow, new ArticleCollectCallback(this, button));
	}

	/**
	 * Exactly one of the two icons is visible; INVISIBLE keeps both in the layout so they share
	 * their place.
	 */
	void updateCollectState(boolean collect) {
		collectedImgv.setVisibility(collect ? View.VISIBLE : View.INVISIBLE);
		uncollectedImgv.setVisibility(collect ? View.INVISIBLE : View.VISIBLE);
	}

}
