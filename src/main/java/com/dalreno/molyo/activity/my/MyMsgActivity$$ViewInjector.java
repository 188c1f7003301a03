/*
 * Binds MyMsgActivity's two red point views by ID when ButterKnife.inject runs, and clears them in
 * reset. findRequiredView fails if either view is missing from the layout, naming the field in its
 * message.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MyMsgActivity$$ViewInjector<T extends MyMsgActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.red_point_view1, "field 'red_point_view1'");
		target.red_point_view1 = (View) view;
		view = (View) finder.findRequiredView(source, R.id.red_point_view2, "field 'red_point_view2'");
		target.red_point_view2 = (View) view;
	}

	@Override
	public void reset(T target)
	{
		target.red_point_view1 = null;
		target.red_point_view2 = null;
	}
}
