/*
 * Validates the mobile form of the activity returned by getActivity before letting it act.
 * requestCode asks the form to send a code only for a valid number, and submit additionally
 * requires a non-empty code. getActivity must return a MobileForm, or the casts throw
 * ClassCastException. Each failed check shows one toast and stops there.
 */
package com.dalreno.molyo.utils.mobile;

import android.content.Context;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ToastUtils;

/**
 * Checks the mobile number (and code) typed into a mobile form, then lets the form send the code
 * request or the submit. The activity returned by getActivity implements MobileForm.
 */
public abstract class Presenter {

    public interface MobileForm {
        String getMobile();

        String getMobileCode();

        void requestMobileCode();

        void submitMobileChange(String mobile, String mobileCode);
    }

    protected abstract Context getContext();

    public abstract BaseActivity getActivity();

    public void requestCode() {
        MobileForm form = (MobileForm) getActivity();
        if (isMobileValid(form.getMobile())) {
            form.requestMobileCode();
        }
    }

    public void submit() {
        MobileForm form = (MobileForm) getActivity();
        String mobile = form.getMobile();
        if (isMobileValid(mobile)) {
            // The number is checked first, so an empty code is reported only once the number
            // passes. getMobileCode is read twice: once to test it and once to hand it over.
            if (form.getMobileCode().length() == 0) {
                ToastUtils.showToast(getContext(), R.string.please_input_mobile_code);
            } else {
                form.submitMobileChange(mobile, form.getMobileCode());
            }
        }
    }

    private boolean isMobileValid(String mobile) {
        // Emptiness is checked before the format test of ToastUtils.isMobile. A short number such
        // as "139" is non-empty and fails with mobile_should_be_digit. A null number would throw
        // here.
        if (mobile.length() == 0) {
            ToastUtils.showToast(getContext(), R.string.mobile_should_not_empty);
            return false;
        } else if (!ToastUtils.isMobile(mobile)) {
            ToastUtils.showToast(getContext(), R.string.mobile_should_be_digit);
            return false;
        }
        return true;
    }
}
