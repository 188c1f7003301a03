package com.dalreno.molyo.activity.my;

import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MyMsgActivity activity;

    TabCheckedChangeListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        for (int i = 0, len = activity.tabRadioIds.length; i < len; i++) {
            if (activity.tabRadioIds[i] == checkId) {
                activity.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
