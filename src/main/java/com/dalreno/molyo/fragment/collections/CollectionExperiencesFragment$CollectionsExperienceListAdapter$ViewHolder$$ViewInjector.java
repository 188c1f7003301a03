/*
 * Fills the experience row holder's view fields from a row view, and clears them again.
 * ButterKnife.inject in the holder's constructor finds this injector by the holder's binary class
 * name plus the $$ViewInjector suffix, then calls inject with the row view as source. Every id is
 * required: findRequiredView fails with an error naming the field when the view is missing, using
 * the description string passed with it.
 */
package com.dalreno.molyo.fragment.collections;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

/**
 * The type parameter lets the same injector fill the holder or any subclass of it.
 */
public class CollectionExperiencesFragment$CollectionsExperienceListAdapter$ViewHolder$$ViewInjector<T extends CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type before it is assigned, and the
        // repeated description names the field if the type is wrong.
        target.avatarImgv = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.avatar_imgv, "field 'avatarImgv'"), R.id.avatar_imgv, "field 'avatarImgv'");
        target.usernameTxtv = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.username_txtv, "field 'usernameTxtv'"), R.id.username_txtv, "field 'usernameTxtv'");
        target.createtimeTxtv = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.createtime_txtv, "field 'createtimeTxtv'"), R.id.createtime_txtv, "field 'createtimeTxtv'");
        target.expeImgv = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.expe_imgv, "field 'expeImgv'"), R.id.expe_imgv, "field 'expeImgv'");
        target.progressBar = (android.widget.ProgressBar) finder.castView(finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'"), R.id.network_imgv_progressbar, "field 'progressBar'");
        target.contentTxtv = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.content_txtv, "field 'contentTxtv'"), R.id.content_txtv, "field 'contentTxtv'");
        // Fields declared as plain View need no cast, so the found view is assigned directly; the
        // four click areas below are bound the same way.
        target.shop_view = (android.view.View) finder.findRequiredView(source, R.id.shop_view, "field 'shop_view'");
        target.shopnameTxtv = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.shopname_txtv, "field 'shopnameTxtv'"), R.id.shopname_txtv, "field 'shopnameTxtv'");
        target.shopnameTxtv2 = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.shopname2_txtv, "field 'shopnameTxtv2'"), R.id.shopname2_txtv, "field 'shopnameTxtv2'");
        target.commentCountTxtv = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.comment_count_txtv, "field 'commentCountTxtv'"), R.id.comment_count_txtv, "field 'commentCountTxtv'");
        target.expeNotLikeImgv = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.expe_not_like_imgv, "field 'expeNotLikeImgv'"), R.id.expe_not_like_imgv, "field 'expeNotLikeImgv'");
        target.expeLikedImgv = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.expe_liked_imgv, "field 'expeLikedImgv'"), R.id.expe_liked_imgv, "field 'expeLikedImgv'");
        target.expeLikedAnimeImgv = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.expe_liked_anime_imgv, "field 'expeLikedAnimeImgv'"), R.id.expe_liked_anime_imgv, "field 'expeLikedAnimeImgv'");
        target.likeCountTxtv = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.like_count_txtv, "field 'likeCountTxtv'"), R.id.like_count_txtv, "field 'likeCountTxtv'");
        target.expe_click_view = (android.view.View) finder.findRequiredView(source, R.id.expe_click_view, "field 'expe_click_view'");
        target.user_click_view = (android.view.View) finder.findRequiredView(source, R.id.user_click_view, "field 'user_click_view'");
        target.like_click_view = (android.view.View) finder.findRequiredView(source, R.id.like_click_view, "field 'like_click_view'");
        target.comment_click_view = (android.view.View) finder.findRequiredView(source, R.id.comment_click_view, "field 'comment_click_view'");
    }

    @Override
    public void reset(T target) {
        // Sets each of the 18 fields filled by inject back to null, so the holder no longer refers
        // to the row's views.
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
        target.expe_click_view = null;
        target.user_click_view = null;
        target.like_click_view = null;
        target.comment_click_view = null;
    }
}
