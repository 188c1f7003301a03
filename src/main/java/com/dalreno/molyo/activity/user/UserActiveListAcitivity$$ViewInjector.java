/*
 * Binds the titleTxtv field of UserActiveListAcitivity when ButterKnife.inject runs and nulls it
 * on reset; castView checks that the found view is a TextView, and a missing id makes injection
 * fail.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class UserActiveListAcitivity$$ViewInjector<T extends com.dalreno.molyo.activity.user.UserActiveListAcitivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
        target.titleTxtv = (TextView) finder.castView(view, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
    }

    @Override
    public void reset(T target) {
        target.titleTxtv = null;
    }
}
