/*
 * Scrolls the city list of AllCityListActivity to the first entry of the letter picked on the
 * fast-scroll side bar.
 */
package com.dalreno.molyo.activity.my;

import com.dalreno.molyo.view.FastScrollSideBar;

class CityLetterListener implements FastScrollSideBar.SectionSelectListener {

	final AllCityListActivity activity;

	CityLetterListener(AllCityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSectionSelected(String letter) {
		int position = activity.adapter.getPositionForSection(letter.charAt(0));
		// Only the first char of the letter is used. The adapter gives -1 when no city falls under
		// that section, and the list then stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
