/*
 * Narrows the common adapter's untyped items to T in getItem through an unchecked cast, so a wrong
 * item type fails only where the caller uses it. The hooks return null and bind nothing. A
 * subclass that relies on the inherited getItemView must therefore override createItemView, since
 * a null row fails at setTag.
 */
package com.dalreno.molyo.view.adapter.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * List adapter typed by its item; a subclass either overrides getItemView or builds rows with the
 * holder hooks.
 */
public abstract class BaseListAdapter<T> extends com.dalreno.molyo.view.adapter.common.BaseListAdapter<Object> {

	public BaseListAdapter(Context context) {
		super(context);
	}

	public BaseListAdapter(Context context, List<T> items) {
		super(context, items);
	}

	@Override
	public View createItemView(int position) {
		return null;
	}

	@Override
	public Object createViewHolder(int position, View convertView) {
		return null;
	}

	@Override
	public void bindViewHolder(Object holder, int position) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getItem(int position) {
		return (T) super.getItem(position);
	}
}
