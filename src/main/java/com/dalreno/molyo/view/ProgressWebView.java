/*
 * WebView with zoom enabled that shows page-load progress in a thin bar held as its own child
 * view. A chrome client feeds load progress into the bar, hiding it at 100 and showing it again on
 * the next load. Scroll changes move the bar so it stays at the visible top-left.
 */
package com.dalreno.molyo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dalreno.molyo.R;

public class ProgressWebView extends WebView {

	private ProgressBar progressBar;
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width and 10 pixels tall, placed with absolute coordinates so onScrollChanged can
		// move it.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 0, 0));
		progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_states));
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
		
		WebSettings settings = getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moves the bar to the new scroll offset so it sits at the top of the visible area.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Values of 100 or more hide the bar; any lower value shows it again if it was hidden.
			if(newProgress >= 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if(progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
