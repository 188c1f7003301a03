/*
 * Passes its row holder type straight to the common adapter and adds only constructors. A null
 * list leaves the adapter's own empty list in place.
 */
package com.dalreno.molyo.view.adapter.base;

import android.content.Context;

import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

import java.util.List;

/**
 * List adapter typed by its row holder.
 */
public abstract class BaseListAdapter2<VH> extends BaseListAdapter<VH> {

	public BaseListAdapter2(Context context) {
		super(context);
	}

	public BaseListAdapter2(Context context, List items) {
		super(context, items);
	}
}
