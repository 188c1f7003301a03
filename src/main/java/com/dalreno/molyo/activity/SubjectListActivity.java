/*
 * Lists subjects for a city. The city id comes from the intent, and loadSubjects clears the
 * adapter and asks a SubjectListPagedLoader for page 1. The loader is created on first use with
 * its own footer view. Taps on list rows go to SubjectListItemClickListener.
 */
package com.dalreno.molyo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

public class SubjectListActivity extends BaseNetWorkActivity {
	ListView listView;
	CollectionsSubjectListAdapter adapter;
	String cityId;
	PagedListLoader<Subject.SubjectListResult<Collection.CollectionSubject>> resultLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_list);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		this.listView = (ListView) findViewById(R.id.listview);
		this.adapter = new CollectionsSubjectListAdapter(
				getContext());
		View footer = getLayoutInflater().inflate(
				R.layout.layout_listview_footer, null);
		// Adding a footer before setAdapter makes the ListView wrap the adapter with footer
		// support, so a footer can still be added later; this placeholder is removed right after.
		this.listView.addFooterView(footer, null, false);
		this.listView.setAdapter(this.adapter);
		this.listView.removeFooterView(footer);
		this.listView.setOnItemClickListener(new SubjectListItemClickListener(
				this));
	}

	@Override
	public void handleIntent(Intent intent) {
		this.cityId = intent.getStringExtra("cityId");
		loadSubjects();
	}

	private void loadSubjects() {
		// Clearing first means each reload starts from an empty list.
		if (this.adapter != null) {
			this.adapter.clearItems();
		}
		Logger.debug("");
		// The loader is built only once and reused on later calls, keeping the same list and
		// footer.
		if (this.resultLoader == null) {
			final View footer = getLayoutInflater().inflate(
					R.layout.layout_listview_footer, null);
			// 分页加载管理类
			this.resultLoader = new SubjectListPagedLoader(
					SubjectListActivity.this, getContext(), this.listView,
					footer);
		}
		// Loading always restarts at page 1.
		this.resultLoader.loadPage(1);
	}

}
