/*
 * Binds each view field of ExperiencesListActivity's list-row ViewHolder to its view in a row
 * layout through ButterKnife, and clears those fields again. inject looks up each id through the
 * Finder, requires it to exist, casts it to the field's type and stores it in the holder. reset
 * sets every one of those fields back to null. The ViewHolder constructor calls
 * ButterKnife.inject, which reaches this injector.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ExperiencesListActivity$ExpeListAdapter$ViewHolder$$ViewInjector<T extends ExperiencesListActivity.ExpeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so an id missing from the row layout makes the Finder throw. The
   * quoted string names the field in that error, and the single View local is reused for each
   * lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the view typed as the target field (ImageView, TextView or ProgressBar),
    // which is why each found view is passed through it before assignment.
    view = finder.findRequiredView(source, R.id.avatar_imgv, "field 'avatarImgv'");
    target.avatarImgv = finder.castView(view, R.id.avatar_imgv, "field 'avatarImgv'");
    view = finder.findRequiredView(source, R.id.username_txtv, "field 'usernameTxtv'");
    target.usernameTxtv = finder.castView(view, R.id.username_txtv, "field 'usernameTxtv'");
    view = finder.findRequiredView(source, R.id.createtime_txtv, "field 'createtimeTxtv'");
    target.createtimeTxtv = finder.castView(view, R.id.createtime_txtv, "field 'createtimeTxtv'");
    view = finder.findRequiredView(source, R.id.expe_imgv, "field 'expeImgv'");
    target.expeImgv = finder.castView(view, R.id.expe_imgv, "field 'expeImgv'");
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.content_txtv, "field 'contentTxtv'");
    target.contentTxtv = finder.castView(view, R.id.content_txtv, "field 'contentTxtv'");
    // shop_view and the four click views are declared as plain View, so they are assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.shop_view, "field 'shop_view'");
    target.shop_view = view;
    view = finder.findRequiredView(source, R.id.shopname_txtv, "field 'shopnameTxtv'");
    target.shopnameTxtv = finder.castView(view, R.id.shopname_txtv, "field 'shopnameTxtv'");
    view = finder.findRequiredView(source, R.id.shopname2_txtv, "field 'shopnameTxtv2'");
    target.shopnameTxtv2 = finder.castView(view, R.id.shopname2_txtv, "field 'shopnameTxtv2'");
    view = finder.findRequiredView(source, R.id.comment_count_txtv, "field 'commentCountTxtv'");
    target.commentCountTxtv = finder.castView(view, R.id.comment_count_txtv, "field 'commentCountTxtv'");
    view = finder.findRequiredView(source, R.id.expe_not_like_imgv, "field 'expeNotLikeImgv'");
    target.expeNotLikeImgv = finder.castView(view, R.id.expe_not_like_imgv, "field 'expeNotLikeImgv'");
    view = finder.findRequiredView(source, R.id.expe_liked_imgv, "field 'expeLikedImgv'");
    target.expeLikedImgv = finder.castView(view, R.id.expe_liked_imgv, "field 'expeLikedImgv'");
    view = finder.findRequiredView(source, R.id.expe_liked_anime_imgv, "field 'expeLikedAnimeImgv'");
    target.expeLikedAnimeImgv = finder.castView(view, R.id.expe_liked_anime_imgv, "field 'expeLikedAnimeImgv'");
    view = finder.findRequiredView(source, R.id.like_count_txtv, "field 'likeCountTxtv'");
    target.likeCountTxtv = finder.castView(view, R.id.like_count_txtv, "field 'likeCountTxtv'");
    view = finder.findRequiredView(source, R.id.user_click_view, "field 'user_click_view'");
    target.user_click_view = view;
    view = finder.findRequiredView(source, R.id.expe_click_view, "field 'expe_click_view'");
    target.expe_click_view = view;
    view = finder.findRequiredView(source, R.id.like_click_view, "field 'like_click_view'");
    target.like_click_view = view;
    view = finder.findRequiredView(source, R.id.comment_click_view, "field 'comment_click_view'");
    target.comment_click_view = view;
  }

  /**
   * Clears exactly the fields that inject sets. shopnameTagView and item are left alone, because
   * the holder sets them itself.
   */
  @Override public void reset(T target) {
    target.avatarImgv = null;
    target.usernameTxtv = null;
    target.createtimeTxtv = null;
    target.expeImgv = null;
    target.progressBar = null;
    target.contentTxtv = null;
    target.shop_view = null;
    target.shopnameTxtv = null;
    target.shopnameTxtv2 = null;
    target.commentCountTxtv = null;
    target.expeNotLikeImgv = null;
    target.expeLikedImgv = null;
    target.expeLikedAnimeImgv = null;
    target.likeCountTxtv = null;
    target.user_click_view = null;
    target.expe_click_view = null;
    target.like_click_view = null;
    target.comment_click_view = null;
  }
}
