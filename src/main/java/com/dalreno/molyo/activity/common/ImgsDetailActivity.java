/*
 * Full-screen gallery that pages through the image URLs in the "urls" extra, starting at "index",
 * and shows a "position/count" caption. Each page inflates a PhotoView with a progress bar,
 * attaches double-tap and tap listeners and loads its URL through AppHelper.displayImage2.
 * updatePosition writes the caption from the pager adapter's count, and a page-change listener is
 * set on the pager in initViews.
 */
package com.dalreno.molyo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.DoubleTapListener;
import com.dalreno.molyo.view.ViewPagerFixed;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImgsDetailActivity extends BaseActivity {

    TextView positionTxtv;
    ViewPagerFixed viewPager;

    int index;
    String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgs_detail);
        // initViews must run first, because handleIntent sets the adapter on the pager that
        // initViews looks up.
        initViews();
        handleIntent(getIntent());
        initImageLoader();
    }

    private void initImageLoader() {
        // The global ImageLoader is set up with the cache configuration only when it is not yet
        // initialized, so loads of other screens that use the loader are kept.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageOptions.imageLoaderConfigWithCacheOptions(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        positionTxtv = (TextView) findViewById(R.id.position_txtv);
        viewPager = (ViewPagerFixed) findViewById(R.id.imgs_viewpager);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    /**
     * Shows a 1-based position over the adapter's count; for example, position 0 with 5 images
     * gives "1/5". The adapter must already be set when this runs.
     */
    protected void updatePosition(int position) {
        int count = viewPager.getAdapter().getCount();
        positionTxtv.setText((position + 1) + "/" + count);
    }

    @Override
    public void handleIntent(Intent intent) {
        if(intent != null) {
            // With no "urls" extra the array is null and the adapter reports zero pages; a missing
            // index defaults to the first image.
            urls = intent.getStringArrayExtra("urls");
            index = intent.getIntExtra("index", 0);
            viewPager.setAdapter(new ImagePagerAdapter(urls));
            viewPager.setCurrentItem(index);
            updatePosition(index);
        }
    }

    /**
     * Each page object handed to the pager is the page's own View, which isViewFromObject compares
     * by identity and destroyItem removes from the container.
     */
    class ImagePagerAdapter extends PagerAdapter {

        String[] urls;
        final ImgsDetailActivity activity = ImgsDetailActivity.this;

        public ImagePagerAdapter(String[] urls) {
            this.urls = urls;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        public View createPageView(ViewGroup container, int position) {
            // Inflated with no parent and then added with MATCH_PARENT in both directions, so the
            // page fills the pager.
            View view = getLayoutInflater().inflate(R.layout.layout_imgwall_viewpager_item, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.imgv);
            ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.network_imgv_progressbar);
            photoView.setOnDoubleTapListener(new DoubleTapListener((PhotoViewAttacher) photoView.getIPhotoViewImplementation(), null));
            photoView.setOnViewTapListener(new ImageTapListener(this));
            // The page's progress bar is passed to displayImage2 together with the image view.
            AppHelper.displayImage2(urls[position], photoView, ImageOptions.bigHorizontalOptions, progressbar);
            container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null array counts as zero pages.
            return urls == null ? 0 : urls.length;
        }
    }
}
