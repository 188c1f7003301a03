/*
 * Moves the ViewPager to the page whose radio button was checked, the reverse direction of
 * TabPageChangeListener.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MyMsgActivity activity;

    TabCheckedChangeListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // check() first reports the button it unchecks: only a checked button moves the pager
        View button = group.findViewById(checkId);
        if (button instanceof CompoundButton && !((CompoundButton) button).isChecked()) return;
        // Linear lookup of the checked ID in tabRadioIds. For example, comment_msg_radiobtn is at
        // index 1, so page 1 is shown; an ID not in the array changes nothing.
        for (int i = 0, len = activity.tabRadioIds.length; i < len; i++) {
            if (activity.tabRadioIds[i] == checkId) {
                activity.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
