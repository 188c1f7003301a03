/*
 * Adds nothing to PagedLoader and only forwards the context, list view and footer view, so
 * subclasses still supply requestUrl.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * Paged loader type the wallet lists hold their loaders under.
 */
public abstract class AbstractListLoader<T> extends PagedLoader<T> {

	public AbstractListLoader(Context context, ListView listView, View footerView) {
		super(context, listView, footerView);
	}
}
