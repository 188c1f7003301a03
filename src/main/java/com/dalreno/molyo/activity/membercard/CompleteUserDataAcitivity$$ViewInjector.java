/*
 * Binds each view field of CompleteUserDataAcitivity to the view with the matching resource id,
 * and clears those fields again. inject has to run after the layout is set so that every lookup
 * finds its view. reset then drops all the view references.
 */
package com.dalreno.molyo.activity.membercard;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CompleteUserDataAcitivity$$ViewInjector<T extends CompleteUserDataAcitivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails with an error naming the field when the id is absent, and
		// castView converts the found view to the field's declared type. The quoted string is used
		// only in those error messages.
		target.count_down_txtv = finder.castView(
				finder.findRequiredView(source, R.id.count_down_txtv,
						"field 'count_down_txtv'"), R.id.count_down_txtv,
				"field 'count_down_txtv'");
		target.getmobilecode_btn = finder.castView(finder.findRequiredView(
				source, R.id.getmobilecode_btn, "field 'getmobilecode_btn'"),
				R.id.getmobilecode_btn, "field 'getmobilecode_btn'");
		target.realname_edit = finder.castView(
				finder.findRequiredView(source, R.id.realname_edit,
						"field 'realname_edit'"), R.id.realname_edit,
				"field 'realname_edit'");
		target.birthday_edit = finder.castView(
				finder.findRequiredView(source, R.id.birthday_edit,
						"field 'birthday_edit'"), R.id.birthday_edit,
				"field 'birthday_edit'");
		// This field and the two code-row fields below are declared as plain View, so the found
		// view is stored without a cast.
		target.birthday_pick_imgbtn = finder.findRequiredView(source,
				R.id.birthday_pick_imgbtn, "field 'birthday_pick_imgbtn'");
		target.mobile_edit = finder.castView(
				finder.findRequiredView(source, R.id.mobile_edit,
						"field 'mobile_edit'"), R.id.mobile_edit,
				"field 'mobile_edit'");
		target.mobile_code_edit = finder.castView(finder.findRequiredView(
				source, R.id.mobile_code_edit, "field 'mobile_code_edit'"),
				R.id.mobile_code_edit, "field 'mobile_code_edit'");
		target.mobile_code_state_view = finder.findRequiredView(source,
				R.id.mobile_code_state_view, "field 'mobile_code_state_view'");
		target.mobile_code_input_view = finder.findRequiredView(source,
				R.id.mobile_code_input_view, "field 'mobile_code_input_view'");
		target.submit_btn = finder.castView(
				finder.findRequiredView(source, R.id.submit_btn,
						"field 'submit_btn'"), R.id.submit_btn,
				"field 'submit_btn'");
	}

	@Override
	public void reset(T target) {
		// Setting every field back to null stops the activity from holding its views. Any use of a
		// field after this, before another inject, would hit null.
		target.count_down_txtv = null;
		target.getmobilecode_btn = null;
		target.realname_edit = null;
		target.birthday_edit = null;
		target.birthday_pick_imgbtn = null;
		target.mobile_edit = null;
		target.mobile_code_edit = null;
		target.mobile_code_state_view = null;
		target.mobile_code_input_view = null;
		target.submit_btn = null;
	}
}
