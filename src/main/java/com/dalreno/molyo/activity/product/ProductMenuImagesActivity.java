/*
 * Shows the images of one product menu in a swipeable pager, with a "current/total" label under
 * it. The menu arrives as a serializable intent extra that createIntent writes and readIntent
 * reads back. initViews then builds a ProductMenuPagerAdapter from the menu's image array. Each
 * page is a zoomable PhotoView with a progress bar while the big image loads, plus the image's
 * title. The pager only gets an adapter when the array is non-empty, so an empty or missing menu
 * leaves both the pager and the label untouched.
 */
package com.dalreno.molyo.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.DoubleTapListener;
import com.dalreno.molyo.view.ViewPagerFixed;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ProductMenuImagesActivity extends BaseActivity {

    @InjectView(R.id.imgs_viewpager) ViewPagerFixed imgsViewpager;
    @InjectView(R.id.position_txtv) TextView positionTxtv;

    /**
     * Holds the menu read from the intent; it is null when the extra is absent.
     */
    Other.ProductDetail.ProductMenu productMenu;

    //=========================== Activity Life Cycle =================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_menu_imgs);
        ButterKnife.inject(this);
        // Must come before initViews, which reads productMenu to decide whether to build the
        // adapter.
        readIntent(getIntent());
        initViews();
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // Uses the same key string that createIntent writes, so the two must change together.
        productMenu = (Other.ProductDetail.ProductMenu) intent.getSerializableExtra("BUNDLE_KEY_RPODUCT_MENU");
    }

    //============================= public methods ==============================
    public static Intent createIntent(Context context, Other.ProductDetail.ProductMenu productMenu) {
        Intent intent = new Intent(context, ProductMenuImagesActivity.class);
        intent.putExtra("BUNDLE_KEY_RPODUCT_MENU", productMenu);
        return intent;
    }

    @Override
    public void initViews() {
        super.initViews();

        imgsViewpager.setOnPageChangeListener(new PageChangeListener(this));
        // All three checks guard the adapter: a null menu, a null array or an empty array leaves
        // the pager without one, and updatePosition is then never called here.
        if (null != productMenu && null != productMenu.imgArr && productMenu.imgArr.length > 0) {
            imgsViewpager.setAdapter(new ProductMenuPagerAdapter(productMenu.imgArr));
            imgsViewpager.setCurrentItem(0);
            // Labels the first page; with three images the text reads "1/3".
            updatePosition(0);
        }
    }

    /**
     * Converts the zero-based page index to one-based for display. For example, pos 2 with five
     * pages gives "3/5". It reads the count from the current adapter, so call it only once
     * setAdapter has run.
     */
    protected void updatePosition(int pos) {
        PagerAdapter adapter = imgsViewpager.getAdapter();
        int size = adapter.getCount();
        positionTxtv.setText(pos+1 + "/" + size);
    }

    //=========================== inner class ====================================

    class ProductMenuPagerAdapter extends PagerAdapter {

        Other.ProductDetail.ProductMenuImg[] imgs;

        public ProductMenuPagerAdapter(Other.ProductDetail.ProductMenuImg[] imgs) {
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            // A null array yields zero pages rather than an exception.
            return null == imgs ? 0:imgs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself serves as the page key, which is why isViewFromObject compares
            // by identity and destroyItem casts the key back to a View to remove it.
            return createItemView(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createItemView(ViewGroup parent, int position) {
            // Inflated without a parent; the view is attached to the pager further down, with
            // match-parent sizing.
            View v = getLayoutInflater().inflate(R.layout.layout_product_menu_img_viewpager_item, null);

            PhotoView imgv = (PhotoView) ButterKnife.findById(v, R.id.imgv);
            TextView descTxtv = (TextView) ButterKnife.findById(v, R.id.menu_item_desc_txtv);
            ProgressBar progressBar = (ProgressBar) ButterKnife.findById(v, R.id.network_imgv_progressbar);
            imgv.setOnDoubleTapListener(new DoubleTapListener((PhotoViewAttacher) imgv.getIPhotoViewImplementation(), null));
            imgv.setOnViewTapListener(new PhotoTapListener(this));
            // Indexes the array directly; the pager only requests positions below getCount.
            Other.ProductDetail.ProductMenuImg img = imgs[position];
            AppHelper.displayImageWithProgress(img.bImg, imgv, ImageOptions.bigHorizontalOptions, progressBar);
            descTxtv.setText(img.title);

            // Adds the page to the container before returning it, as instantiateItem must;
            // destroyItem later removes this same view.
            parent.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return v;
        }
    }
}
