/*
 * Shows a swipeable, zoomable gallery of local image files whose paths and starting page arrive in
 * the launching intent. onCreate inflates the layout, injects the views, attaches the page-change
 * and done listeners, then reads the intent. handleIntent builds an ImagePagerAdapter over the
 * path array. The adapter inflates one PhotoView page per path and loads the file with Picasso or
 * Glide, sized by ImageLoader.calculateSize and kept out of the memory cache.
 */
package com.dalreno.molyo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dalreno.molyo.R;
import com.dalreno.molyo.utils.ImageLoader;
import com.dalreno.molyo.view.ViewPagerFixed;
import com.dalreno.molyo.view.DoubleTapListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CameraResultPreviewActivity extends BaseActivity {
    @InjectView(R.id.toolbar_titleTxtv) TextView toolbar_titleTxtv;
    @InjectView(R.id.imgs_viewpager) ViewPagerFixed imgsViewpager;
    @InjectView(R.id.done_btn) Button done_btn;
    /**
     * Holds local file paths despite the name, because each entry is wrapped in a File before
     * loading.
     */
    String[] imageUrls;
    /**
     * Zero-based page to open, taken from the "index" extra with a default of 0.
     */
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_result_preview);
        // Injection must come before initListeners and handleIntent, because both dereference the
        // injected fields.
        ButterKnife.inject(this);
        initListeners();
        handleIntent(getIntent());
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

    public void initListeners() {
        imgsViewpager.setOnPageChangeListener(new PageChangeListener(this));
        done_btn.setOnClickListener(new CameraPreviewDoneClickListener(this));
    }

    /**
     * Called once by handleIntent with the starting index; it is empty here, so a subclass can
     * override it.
     */
    protected void onIndexSelected(int index){
    }

    @Override
    public void handleIntent(Intent intent) {
        // A null intent leaves the pager without an adapter.
        if (intent == null){
            return;
        }
        // A missing "urls" extra yields null, which getCount reports as zero pages.
        imageUrls = intent.getStringArrayExtra("urls");
        currentIndex = intent.getIntExtra("index", 0);
        imgsViewpager.setAdapter(new ImagePagerAdapter(imageUrls));
        imgsViewpager.setCurrentItem(currentIndex);
        this.onIndexSelected(currentIndex);
    }

    class ImagePagerAdapter extends PagerAdapter {
        String[] urls;
        final CameraResultPreviewActivity activity = CameraResultPreviewActivity.this;
        public ImagePagerAdapter(String[] urls){
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        public View createPageView(ViewGroup container, int position){
            // The page is inflated with no parent and is attached to the container explicitly by
            // addView below.
            View view = getLayoutInflater().inflate(R.layout.layout_imgwall_viewpager_item, null);
            PhotoView imgv = (PhotoView) view.findViewById(R.id.imgv);
            ProgressBar pb = (ProgressBar) view.findViewById(R.id.network_imgv_progressbar);
            imgv.setOnDoubleTapListener(new DoubleTapListener((PhotoViewAttacher) imgv.getIPhotoViewImplementation(), null));
            imgv.setOnViewTapListener(new ViewTapListener(this));
            // A null entry still produces a page, but no load is attempted, so it shows only what
            // the layout itself contains.
            String urlStr = urls[position];
            if (urlStr != null){
                File imgFile = new File(urlStr);
                // Load the local file with whichever image library is enabled
                if (ImageLoader.usePicasso()){
                    // The bounds passed in are 1000 by 1000, and resizing to the computed size
                    // means the bitmap is decoded at that size instead of the file's own, with
                    // both cache policies turned off.
                    ImageLoader.ImageSize2 targetSize = ImageLoader.calculateSize(imgFile, 1000, 1000);
                    Picasso.with(getContext())
                            .load(imgFile)
                            .placeholder(R.drawable.default_big_vertical_img)
                            .error(R.drawable.default_big_vertical_img)
                            .resize(targetSize.width, targetSize.height)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .into(imgv);
                }else if (ImageLoader.useGlide()){
                    // Uses the same sizing and placeholder as the Picasso branch, with
                    // skipMemoryCache in place of NO_CACHE and NO_STORE; if neither library is
                    // enabled, the page stays without an image.
                    ImageLoader.ImageSize2 targetSize = ImageLoader.calculateSize(imgFile, 1000, 1000);
                    Glide.with(getContext())
                            .load(imgFile)
                            .placeholder(R.drawable.default_big_vertical_img)
                            .error(R.drawable.default_big_vertical_img)
                            .skipMemoryCache(true)
                            .override(targetSize.width, targetSize.height)
                            .into(imgv);
                }
            }
            // Both -1 values equal MATCH_PARENT, so the page fills the pager.
            container.addView(view, -1, -1);

            // The page view itself is returned as the key, which lets isViewFromObject compare by
            // identity and lets destroyItem cast the key back to a View.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
