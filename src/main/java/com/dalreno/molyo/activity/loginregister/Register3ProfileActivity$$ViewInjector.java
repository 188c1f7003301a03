/*
 * Binds the profile layout to Register3ProfileActivity. It stores five views by id into the
 * activity's fields and wires two click listeners: the avatar image opens the avatar chooser and
 * the finish button submits the profile. reset clears the stored views. Each lookup fails with an
 * error that names the field if the id is missing.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class Register3ProfileActivity$$ViewInjector<T extends Register3ProfileActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The avatar image is both stored and made clickable, with Register3AvatarClickListener
        // calling back into the target.
        view = finder.findRequiredView(source, R.id.avatar_imgv, "field 'avatar_imgv' and method 'chooseAvatar'");
        target.avatar_imgv = finder.castView(view, R.id.avatar_imgv, "field 'avatar_imgv'");
        view.setOnClickListener(new Register3AvatarClickListener(this, target));
        view = finder.findRequiredView(source, R.id.image_chooser_imgv, "field 'image_chooser_imgv'");
        target.image_chooser_imgv = finder.castView(view, R.id.image_chooser_imgv, "field 'image_chooser_imgv'");
        view = finder.findRequiredView(source, R.id.nickname_edit, "field 'nickname_edit'");
        target.nickname_edit = finder.castView(view, R.id.nickname_edit, "field 'nickname_edit'");
        view = finder.findRequiredView(source, R.id.gender_radiogroup, "field 'gender_radiogroup'");
        target.gender_radiogroup = finder.castView(view, R.id.gender_radiogroup, "field 'gender_radiogroup'");
        view = finder.findRequiredView(source, R.id.finish_btn, "field 'finish_btn' and method 'onFinishBtnClick'");
        target.finish_btn = finder.castView(view, R.id.finish_btn, "field 'finish_btn'");
        view.setOnClickListener(new Register3FinishClickListener(this, target));
    }

    /**
     * Nulls each view field so that the activity drops its view references; the click listeners
     * set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.avatar_imgv = null;
        target.image_chooser_imgv = null;
        target.nickname_edit = null;
        target.gender_radiogroup = null;
        target.finish_btn = null;
    }
}
