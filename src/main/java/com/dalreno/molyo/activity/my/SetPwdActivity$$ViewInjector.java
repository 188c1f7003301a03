/*
 * Finds the two password fields and the submit button of SetPwdActivity by resource id, assigns
 * them to its fields, and nulls them on reset. It attaches no listeners, so SetPwdActivity's
 * initViews must run after inject to wire them.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SetPwdActivity$$ViewInjector<T extends SetPwdActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and throws, naming the quoted field, if the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
        target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
        view = finder.findRequiredView(source, R.id.edit_repeat_pwd, "field 'editRepeatPwd'");
        target.editRepeatPwd = finder.castView(view, R.id.edit_repeat_pwd, "field 'editRepeatPwd'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    }

    @Override public void reset(T target) {
        target.editPwd = null;
        target.editRepeatPwd = null;
        target.submitBtn = null;
    }
}
