/*
 * Shows a coupon subject. onCreate reads the subject id and title, and initViews requests the
 * subject detail through SubjectCallback. bindSubject fills in the header, picks a shop or package
 * list by subject type and sets the take and taken buttons. takeCoupon sends the claim request,
 * and setCouponTaken switches which of the two buttons is shown.
 */
package com.dalreno.molyo.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.ProductListAdapter;
import com.dalreno.molyo.view.adapter.SubjectShopListAdapter;

/**
 * 优惠券专题详情
 */
public class CouponSubjectDetailActivity extends BaseNetWorkActivity {

    @InjectView(R.id.toolbar_titleTxtv)
    TextView titleTxtv;
    @InjectView(R.id.share_click_view)
    View share_click_view;
    @InjectView(R.id.subject_imgv)
    ImageView subjectImgv;
    @InjectView(R.id.subject_desc_txtv)
    TextView subjectDescTxtv;
    @InjectView(R.id.data_listview)
    ListView data_listview;
    @InjectView(R.id.take_coupon_btn)
    View take_coupon_btn;

    @InjectView(R.id.coupon_taken_btn)
    View coupon_taken_btn;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * businessId is used as the subject id in every request.
     */
    String businessId, title;


    public int getLayoutId() {
        return R.layout.activity_coupont_subject;
    }


    public static Intent createIntent(Context context, String businessId, String title) {
        Intent intent = new Intent(context, CouponSubjectDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_BUSINESS_ID", businessId);
        intent.putExtra("BUNDLE_KEY_TITLE", title);
        return intent;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.inject(this);

        // readExtras must run before initViews, since fetchSubject needs businessId.
        readExtras(this.getIntent());
        initViews();
    }


    @Override
    public void readExtras(Intent extras) {
        // The base class reads its own extras first, then this class reads its two keys.
        super.readExtras(extras);

        this.businessId = extras.getStringExtra("BUNDLE_KEY_BUSINESS_ID");
        this.title = extras.getStringExtra("BUNDLE_KEY_TITLE");
    }



    @Override
    public void initViews() {
        super.initViews();

        fetchSubject(businessId);
    }



    //拉取专题详情
    private void fetchSubject(String subjectId) {
        // subjectDetail takes the user id first and the subject id second.
        String url = ApiUrls.Coupon.subjectDetail(DisplayUtils.getUserId(), subjectId);
        Logger.log("url=" + url);
        // SubjectCallback receives both this activity and the subject id.
        this.loadData(url, new SubjectCallback(this, subjectId));
    }

    final void bindSubject(Other.CouponSubject subject) {
        Logger.log("bundle_title="+title);
        // A non-empty intent title is used; null or "" falls back to subject.title.
        if (!TextUtils.isEmpty(title)) {
            titleTxtv.setText(title);
        }
        else {
            titleTxtv.setText(subject.title);
        }

        // The image is loaded asynchronously by Universal Image Loader with the
        // bigHorizontalOptions display settings.
        ImageLoader.getInstance().displayImage(subject.image, subjectImgv, ImageOptions.bigHorizontalOptions);

        // With a null or empty description, the text view is set to GONE so it takes no space.
        if (!TextUtils.isEmpty(subject.descr)) {
            subjectDescTxtv.setText(subject.descr);
        }
        else {
            subjectDescTxtv.setVisibility(View.GONE);
        }

        share_click_view.setOnClickListener(new SubjectShareListener(this,subject));


        // The null check matters because a switch on a null enum throws NullPointerException. With
        // null, or a type not listed, the list gets no adapter or item listener.
        if (subject.type != null) {
            switch (subject.type) {
                case shop:
                    SubjectShopListAdapter adapter = new SubjectShopListAdapter(getContext(), subject.shops);
                    data_listview.setAdapter(adapter);
                    data_listview.setOnItemClickListener(new ShopItemClickListener(this));
                    break;

                case packages:
                    ProductListAdapter listAdapter = new ProductListAdapter(getContext(), subject.packages);
                    data_listview.setAdapter(listAdapter);
                    data_listview.setOnItemClickListener(new ProductItemClickListener(this));
                    break;
            }

        }


        // The starting button state comes from the server; for example, isGrasped true shows
        // coupon_taken_btn and hides take_coupon_btn.
        setCouponTaken(subject.isGrasped);
        take_coupon_btn.setOnClickListener(new TakeCouponClickListener(this, subject));

        // The title starts fully transparent, and ScrollChangeListener is called on each scroll
        // change in the view tree.
        titleTxtv.setAlpha(0f);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));

    }


    //是否已经领取过这张券
    public void setCouponTaken(boolean isTaken) {
        // Exactly one of the two buttons is visible after each call.
        take_coupon_btn.setVisibility(isTaken ? View.GONE : View.VISIBLE);
        coupon_taken_btn.setVisibility(isTaken ? View.VISIBLE : View.GONE);
    }



    //领取优惠券
    final void takeCoupon(final Other.CouponSubject subject, DisplayUtils.ResultCallback<Boolean> callback) {
        // The claim request uses subject.couponId, not the subject id from the intent.
        String loadUrl = ApiUrls.Coupon.takeCoupon(DisplayUtils.getUserId(), subject.couponId);
        // Uses ApiClient directly instead of this.loadData, unlike the other requests in this
        // class.
        ApiClient.get(loadUrl, new TakeCouponCallback(this,callback));
    }






}
