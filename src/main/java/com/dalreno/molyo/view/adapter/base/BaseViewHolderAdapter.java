/*
 * Offers only the context constructor, so items start as the common adapter's empty list and
 * arrive later through setItems or addItems.
 */
package com.dalreno.molyo.view.adapter.base;

import android.content.Context;

import com.dalreno.molyo.view.adapter.common.BaseListAdapter;

/**
 * List adapter typed by its row holder (the shop search list's base).
 */
public abstract class BaseViewHolderAdapter<VH> extends BaseListAdapter<VH> {

	public BaseViewHolderAdapter(Context context) {
		super(context);
	}
}
