/*
 * Item-click listener for an AdapterView that holds the ExperiencesListActivity passed to its
 * constructor.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;
import android.widget.AdapterView;

class ExperienceItemClickListener implements AdapterView.OnItemClickListener{
	final ExperiencesListActivity activity;
	ExperienceItemClickListener(ExperiencesListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
