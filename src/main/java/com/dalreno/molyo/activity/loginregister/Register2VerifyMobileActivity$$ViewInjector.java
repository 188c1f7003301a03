/*
 * Binds the verify-mobile layout to Register2VerifyMobileActivity. It looks up five views by id,
 * stores each in the activity's matching field, and attaches listeners that call back into the
 * activity: an editor listener on the code field and click listeners on the resend and next
 * buttons. reset drops the view references.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class Register2VerifyMobileActivity$$ViewInjector<T extends Register2VerifyMobileActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout; the text argument names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.mobile_code_state_txtv, "field 'mobile_code_state_txtv'");
        target.mobile_code_state_txtv = finder.castView(view, R.id.mobile_code_state_txtv, "field 'mobile_code_state_txtv'");
        // The code field both fills a field and gets Register2PasswordEditorListener, which hands
        // its keyboard actions back to the target activity.
        view = finder.findRequiredView(source, R.id.mobile_code_edit, "field 'mobile_code_edit' and method 'onPasswordEditEditorAction'");
        target.mobile_code_edit = finder.castView(view, R.id.mobile_code_edit, "field 'mobile_code_edit'");
        ((TextView) view).setOnEditorActionListener(new Register2PasswordEditorListener(this, target));
        view = finder.findRequiredView(source, R.id.resend_btn, "field 'resend_btn' and method 'onResendBtnClick'");
        target.resend_btn = finder.castView(view, R.id.resend_btn, "field 'resend_btn'");
        view.setOnClickListener(new Register2ResendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.count_down_txtv, "field 'count_down_txtv'");
        target.count_down_txtv = finder.castView(view, R.id.count_down_txtv, "field 'count_down_txtv'");
        view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextBtnClick'");
        target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
        view.setOnClickListener(new Register2NextClickListener(this, target));
    }

    /**
     * Nulls every injected view field so that the activity no longer holds on to views; the
     * listeners set in inject are left on those views.
     */
    @Override public void reset(T target) {
        target.mobile_code_state_txtv = null;
        target.mobile_code_edit = null;
        target.resend_btn = null;
        target.count_down_txtv = null;
        target.next_btn = null;
    }
}
