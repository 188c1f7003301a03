/*
 * Full-screen pager over the image paths passed by the composing screen, opened at the clicked
 * index, with a title showing the position. Each page loads its file with Picasso into a zoomable
 * PhotoView. Deleting goes through a confirm dialog. Back always returns the current paths list
 * with RESULT_OK, and the caller replaces its images with that list.
 */
package com.dalreno.molyo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.view.DoubleTapListener;
import com.dalreno.molyo.view.ViewPagerFixed;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewExperiencePreviewActivity extends BaseActivity {

    ArrayList<String> paths;
    int currentIndex;

    @InjectView(R.id.imgs_viewpager)
    ViewPagerFixed imgs_viewpager;
    @InjectView(R.id.toolbar_titleTxtv)
    TextView toolbar_titleTxtv;
    @InjectView(R.id.deleteBtn)
    Button deleteBtn;
    ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_experience_preview);
        ButterKnife.inject(NewExperiencePreviewActivity.this);
        handleIntent(getIntent());
    }

    /**
     * A missing "index" extra defaults to 0. The page-change listener is set after the initial
     * setCurrentItem, and updateTitle runs once here for the first page.
     */
    @Override
    public void handleIntent(Intent intent) {
        paths = intent.getStringArrayListExtra("paths");
        currentIndex = intent.getIntExtra("index", 0);

        // The adapter keeps the same ArrayList reference as the paths field, so changes made
        // through either one show up in both.
        pagerAdapter = new ImagePagerAdapter(paths);
        imgs_viewpager.setAdapter(pagerAdapter);
        imgs_viewpager.setCurrentItem(currentIndex);
        imgs_viewpager.setOnPageChangeListener(new PreviewPageChangeListener(this));

        updateTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar back view is optional in the layout, hence the null check.
        View backView = findViewById(R.id.toolbar_backView);
        if (backView != null) {
            backView.setOnClickListener(new PreviewBackClickListener(this));
        }
    }

    @OnClick(R.id.deleteBtn)
    public void deleteCurrentImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(R.string.sure_to_delete_img);
        builder.setPositiveButton(R.string.confirm, new PreviewDeleteConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new PreviewCancelListener(this));

        AlertDialog alertdialog1 = builder.create();
        alertdialog1.show();
    }

    /**
     * The current paths go back even when nothing was deleted, so the caller always rebuilds its
     * image list from them.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", paths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Position is 1-based: the third page of five shows "3/5".
     */
    final void updateTitle() {
        toolbar_titleTxtv.setText((imgs_viewpager.getCurrentItem() + 1)
                + "/" + paths.size());
    }

    int maxSize = 600;
    class ImagePagerAdapter extends PagerAdapter {

        ArrayList<String> paths;

        public ImagePagerAdapter(ArrayList<String> paths) {
            super();
            this.paths = paths;
        }

        public void setPaths(ArrayList<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        /**
         * Passing -1 for both width and height is MATCH_PARENT. Picasso shows the same placeholder
         * while loading and on error.
         */
        public View createPage(ViewGroup container, int position) {
            View pageView = getLayoutInflater().inflate(R.layout.layout_imgwall_viewpager_item, null);
            PhotoView imgv = (PhotoView) pageView.findViewById(R.id.imgv);
            ProgressBar progressbar = (ProgressBar) pageView.findViewById(R.id.network_imgv_progressbar);
            imgv.setOnDoubleTapListener(new DoubleTapListener((PhotoViewAttacher) imgv.getIPhotoViewImplementation(), toolbar_titleTxtv));

            Picasso.with(getContext()).load(new File(paths.get(position)))
                    .placeholder(R.drawable.default_small_square_img).error(R.drawable.default_small_square_img).into(imgv);

            container.addView(pageView, -1, -1);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so pages do
         * not show removed paths.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
