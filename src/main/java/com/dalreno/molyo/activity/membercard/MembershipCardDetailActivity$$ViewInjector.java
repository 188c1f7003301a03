/*
 * Binds every view field of MembershipCardDetailActivity to its layout view by id, and sets those
 * fields to null in reset. The title field is looked up under the toolbar's title id rather than
 * an id matching its own name.
 */
package com.dalreno.molyo.activity.membercard;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MembershipCardDetailActivity$$ViewInjector<T extends MembershipCardDetailActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// The toolbar title view is found by R.id.toolbar_titleTxtv but stored in title_txtv, so
		// renaming either side must keep this pairing.
		target.title_txtv = finder.castView(
				finder.findRequiredView(source, R.id.toolbar_titleTxtv,
						"field 'title_txtv'"), R.id.toolbar_titleTxtv,
				"field 'title_txtv'");
		// Each lookup fails with an error naming the field if the id is missing from the layout.
		// castView turns the found view into the field's type, such as CardDiscountInfoView or
		// CustomizedProgressBar.
		target.card_desc_txtv = finder.castView(
				finder.findRequiredView(source, R.id.card_desc_txtv,
						"field 'card_desc_txtv'"), R.id.card_desc_txtv,
				"field 'card_desc_txtv'");
		target.card_name_txtv = finder.castView(
				finder.findRequiredView(source, R.id.card_name_txtv,
						"field 'card_name_txtv'"), R.id.card_name_txtv,
				"field 'card_name_txtv'");
		target.card_category_txtv = finder.castView(
				finder.findRequiredView(source, R.id.card_category_txtv,
						"field 'card_category_txtv'"), R.id.card_category_txtv,
				"field 'card_category_txtv'");
		target.current_discount_view = finder.castView(
				finder.findRequiredView(source, R.id.current_discount_view,
						"field 'current_discount_view'"),
				R.id.current_discount_view, "field 'current_discount_view'");
		target.goto_pay_btn = finder.castView(
				finder.findRequiredView(source, R.id.goto_pay_btn,
						"field 'goto_pay_btn'"), R.id.goto_pay_btn,
				"field 'goto_pay_btn'");
		target.more_discount_btn = finder.castView(finder.findRequiredView(
				source, R.id.more_discount_btn, "field 'more_discount_btn'"),
				R.id.more_discount_btn, "field 'more_discount_btn'");
		// add_card_btn and more_operation_btn are plain View fields, so they are stored without a
		// cast.
		target.add_card_btn = finder.findRequiredView(source,
				R.id.add_card_btn, "field 'add_card_btn'");
		target.more_operation_btn = finder.findRequiredView(source,
				R.id.more_operation_btn, "field 'more_operation_btn'");
		target.star_progress_view = finder.castView(finder.findRequiredView(
				source, R.id.star_progress_view, "field 'star_progress_view'"),
				R.id.star_progress_view, "field 'star_progress_view'");
		target.card_bg_imgv = finder.castView(finder.findRequiredView(source,
				R.id.card_bg_imgv, "field 'card_bg_imgv'"), R.id.card_bg_imgv,
				"field 'card_bg_imgv'");
		target.card_logo_imgv = finder.castView(finder.findRequiredView(source,
				R.id.card_logo_imgv, "field 'card_logo_imgv'"),
				R.id.card_logo_imgv, "field 'card_logo_imgv'");
	}

	@Override
	public void reset(T target) {
		// Clearing all twelve fields, the same twelve that inject sets, releases the views held by
		// the activity.
		target.title_txtv = null;
		target.card_desc_txtv = null;
		target.card_name_txtv = null;
		target.card_category_txtv = null;
		target.current_discount_view = null;
		target.goto_pay_btn = null;
		target.more_discount_btn = null;
		target.add_card_btn = null;
		target.more_operation_btn = null;
		target.star_progress_view = null;
		target.card_bg_imgv = null;
		target.card_logo_imgv = null;
	}
}
