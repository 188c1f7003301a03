/*
 * Binds the three views of ChangeMobileActivity from a source by resource id, attaches the
 * editor-action and click listeners that call back into the activity, and nulls the fields again
 * on reset. inject must run before the activity touches any of these fields, because each stays
 * null until it is assigned here.
 */
package com.dalreno.molyo.activity.my;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalreno.molyo.R;

public class ChangeMobileActivity$$ViewInjector<T extends ChangeMobileActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // that lacks any of these ids stops injection here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.old_mobile_preview_edit, "field 'oldMobilePreviewEdit'");
        target.oldMobilePreviewEdit = finder.castView(view, R.id.old_mobile_preview_edit, "field 'oldMobilePreviewEdit'");
        view = finder.findRequiredView(source, R.id.old_mobile_edit, "field 'oldMobileEdit' and method 'onMobileEditorAction'");
        target.oldMobileEdit = finder.castView(view, R.id.old_mobile_edit, "field 'oldMobileEdit'");
        ((TextView) view).setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override public boolean onEditorAction(
                            TextView p0,
                            int p1,
                            KeyEvent p2) {
                        // The activity's return value is passed straight through, so
                        // onMobileEditorAction decides whether the editor action counts as
                        // handled.
                        return target.onMobileEditorAction(
                                p0,
                                p1,
                                p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'trySubmit'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        // The listener goes on the view found above. The debouncing base class filters out rapid
        // repeat clicks, so one double tap does not run trySubmit twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.trySubmit();
                    }
                });
    }

    /**
     * Nulls only the three fields that inject set; the listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.oldMobilePreviewEdit = null;
        target.oldMobileEdit = null;
        target.confirmBtn = null;
    }
}
