/*
 * getView hands every row to getItemView. That method builds the view and its holder only for a
 * fresh row, otherwise reuses the holder kept in the recycled view's tag, and binds on every call.
 * The items list is shared: getItems returns it and setItems keeps the list it receives, so
 * outside changes appear after the next notify. Most mutators notify at once; addItem and
 * insertItem leave that to the caller.
 */
package com.dalreno.molyo.view.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are built by createItemView, createViewHolder and bindViewHolder; the
 * holder rides on the row view's tag, and a BaseViewHolder gets its row's item before binding.
 */
public abstract class BaseListAdapter<VH> extends BaseAdapter {

	private final Context context;
	/**
	 * Never null, because the constructor and setItems replace a null list with an empty one. The
	 * raw type lets any object in.
	 */
	protected List items = new ArrayList();

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public BaseListAdapter(Context context, List items) {
		this(context);
		if (items != null) this.items = items;
	}

	public abstract View createItemView(int position);

	public abstract VH createViewHolder(int position, View convertView);

	public abstract void bindViewHolder(VH holder, int position);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	@SuppressWarnings("unchecked")
	public View getItemView(int position, View convertView, ViewGroup parent) {
		VH holder;
		// With BaseAdapter's single view type, a recycled row reuses the holder created for
		// whichever position first built it.
		if (convertView == null) {
			convertView = createItemView(position);
			holder = createViewHolder(position, convertView);
			convertView.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		// The item is set before bindViewHolder so bind code can read holder.item; holders of
		// other types must call getItem themselves.
		if (holder instanceof BaseViewHolder) ((BaseViewHolder) holder).item = getItem(position);
		bindViewHolder(holder, position);
		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when earlier items are inserted or removed.
		return position;
	}

	public List getItems() {
		return items;
	}

	/**
	 * Replaces the items; the list itself is kept by the adapter.
	 */
	public void setItems(List list) {
		// A null list gives a fresh empty list rather than null.
		items = list != null ? list : new ArrayList();
		notifyDataSetChanged();
	}

	public void addItems(List list) {
		if (list != null) items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Adds without notifying; the caller notifies once after a batch.
	 */
	public void addItem(Object item) {
		items.add(item);
	}

	public void insertItem(int position, Object item) {
		// The position must lie between 0 and the size, or the list throws
		// IndexOutOfBoundsException. As with addItem, no notify is sent.
		items.add(position, item);
	}

	public void insertItemAndNotify(int position, Object item) {
		insertItem(position, item);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// The int argument selects List.remove(int), so the item is removed by index rather than
		// by value.
		items.remove(position);
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public Context getContext() {
		return context;
	}

	public Context getAdapterContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return LayoutInflater.from(context);
	}

	public LayoutInflater getLayoutInflater() {
		return getInflater();
	}

	/**
	 * Holder of one row; item is the row's item, set by the adapter before each bind.
	 */
	public static class BaseViewHolder<T> {
		public T item;

		public BaseViewHolder(View itemView) {
		}
	}
}
