/*
 * Binds the eight @InjectView fields of CouponSubjectDetailActivity to views found by ID in
 * source, casting to the field type where it is narrower than View. reset sets every one of them
 * back to null.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CouponSubjectDetailActivity$$ViewInjector<T extends com.dalreno.molyo.activity.coupon.CouponSubjectDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the field, if its ID is missing, so the activity's
    // layout needs all eight IDs.
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
    target.titleTxtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
    view = finder.findRequiredView(source, R.id.share_click_view, "field 'share_click_view'");
    target.share_click_view = view;
    view = finder.findRequiredView(source, R.id.subject_imgv, "field 'subjectImgv'");
    target.subjectImgv = finder.castView(view, R.id.subject_imgv, "field 'subjectImgv'");
    view = finder.findRequiredView(source, R.id.subject_desc_txtv, "field 'subjectDescTxtv'");
    target.subjectDescTxtv = finder.castView(view, R.id.subject_desc_txtv, "field 'subjectDescTxtv'");
    view = finder.findRequiredView(source, R.id.data_listview, "field 'data_listview'");
    target.data_listview = finder.castView(view, R.id.data_listview, "field 'data_listview'");
    view = finder.findRequiredView(source, R.id.take_coupon_btn, "field 'take_coupon_btn'");
    // take_coupon_btn and coupon_taken_btn are plain View fields, so they are stored without a
    // cast.
    target.take_coupon_btn = view;
    view = finder.findRequiredView(source, R.id.coupon_taken_btn, "field 'coupon_taken_btn'");
    target.coupon_taken_btn = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // scrollView is cast to ScrollView because the activity registers a scroll listener on it.
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * After reset the activity must not touch these views until inject runs again.
   */
  @Override public void reset(T target) {
    target.titleTxtv = null;
    target.share_click_view = null;
    target.subjectImgv = null;
    target.subjectDescTxtv = null;
    target.data_listview = null;
    target.take_coupon_btn = null;
    target.coupon_taken_btn = null;
    target.scrollView = null;
  }
}
