/*
 * Keeps MyCollectionsAcitivity's pager in step with its radio tabs by turning the checked button's
 * id into a page index.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyCollectionsAcitivity activity;

	TabCheckedListener(MyCollectionsAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// check() first reports the button it unchecks: only a checked button moves the pager.
		View button = group.findViewById(checkedId);
		if (button instanceof CompoundButton && !((CompoundButton) button).isChecked()) return;
		// The index in radioIds is the page number. With radioIds {a, b, c}, checking b selects
		// page 1, and an id not in the array changes nothing.
		for (int i = 0; i < activity.radioIds.length; i++) {
			if (activity.radioIds[i] == checkedId) {
				activity.viewPager.setCurrentItem(i);
				break;
			}
		}
	}
}
