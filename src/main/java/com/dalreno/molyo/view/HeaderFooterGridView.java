/*
 * Grid view that shows full-width header and footer rows around an ordinary adapter. Each footer
 * is recorded as a ViewInfo whose ItemContainer measures to the grid's inner width. When
 * setAdapter runs with any header or footer recorded, the adapter is wrapped in
 * HeaderFooterAdapter, which shares those same lists. The wrapper lays each header or footer out
 * as one real cell followed by invisible placeholders that fill its row. It also adds filler cells
 * that complete the last partial row of data. After every measure pass the current column count is
 * pushed into the wrapper.
 */
package com.dalreno.molyo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HeaderFooterGridView extends GridView {

	/**
	 * Shared by reference with the wrapping adapter, so entries added or removed here are seen by
	 * it once it is notified.
	 */
	private ArrayList<ViewInfo> headerViews = new ArrayList<ViewInfo>();
	private ArrayList<ViewInfo> footerViews = new ArrayList<ViewInfo>();
	
	public HeaderFooterGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HeaderFooterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// GridView settles its column count during measure, so the wrapper is updated afterwards.
		// setNumColumns only notifies when the count actually changes, so repeated measures with
		// the same count send no extra notifications.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if(adapter != null && adapter instanceof HeaderFooterAdapter) {
			((HeaderFooterAdapter) adapter).setNumColumns(getNumColumnsImpl());
		}
	}
	
	@TargetApi(11)
	private int getNumColumnsImpl() {
		// Below API 11 the private mNumColumns field is read by reflection; if it cannot be found
		// or read, the cause is rethrown inside a RuntimeException.
		if(Build.VERSION.SDK_INT >= 11) {
			return getNumColumns();
			
		} else {
			//Older APIs have no public accessor for the mNumColumns field
			try {
				Field numColumnsField = GridView.class.getDeclaredField("mNumColumns");
				numColumnsField.setAccessible(true);
				return numColumnsField.getInt(this);
				
			} catch(NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch(IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
	
	public void addFooterView(View v, Object data, boolean isSelectable) {
		ListAdapter adapter = getAdapter();
		// Footers only appear through the wrapper built in setAdapter, so once a plain adapter is
		// set, adding a footer is refused.
		if(adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
			throw new IllegalStateException("Cannot add footer view to grid -- setAdapter has already been called.");
		}
		
		ViewInfo info = new ViewInfo();
		FrameLayout fl = new ItemContainer(getContext());
		fl.addView(v);
		info.view = v;
		info.container = fl;
		info.data = data;
		info.selectable = isSelectable;
		footerViews.add(info);
		
		// An existing wrapper already holds footerViews, so a change notification is enough for
		// the new row to appear.
		if(adapter != null) {
			((HeaderFooterAdapter) adapter).notifyDataChanged();
		}
	}
	
	public void addFooterView(View v) {
		addFooterView(v, null, true);
	}
	
	public int getHeaderViewCount() {
		int numColumns = getNumColumnsImpl();
		// Counts grid cells, not views, because each header fills a whole row. For example, 2
		// headers in 3 columns give 6.
		return numColumns > 1 ? numColumns * headerViews.size() : headerViews.size();
	}
	
	public int getFooterViewCount() {
		int numColumns = getNumColumnsImpl();
		// Counts footer cells plus the filler cells that pad the last data row. For example, 1
		// footer, 3 columns and 7 items give 3 + 2 = 5.
		return numColumns > 1 ? numColumns * footerViews.size() + getFooterViewExtraCount() :
								footerViews.size() + getFooterViewExtraCount();
	}

	private int getFooterViewExtraCount() {
		ListAdapter adapter = getAdapter();
		return adapter instanceof HeaderFooterAdapter ? ((HeaderFooterAdapter) adapter).getFillerCount() : 0;
	}
	
	public boolean removeFooterView(View v) {
		boolean result = false;
		if(footerViews.size() > 0) {
			ListAdapter adapter = getAdapter();
			// The wrapper removes the entry from the shared list itself, so the later
			// removeViewFromList finds nothing. With no adapter set, that call does the removal
			// and the result stays false.
			if(adapter != null && ((HeaderFooterAdapter) adapter).removeFooterView(v)) {
				result = true;
			}
			removeViewFromList(v, footerViews);
		}
		return result;
	}

	private void removeViewFromList(View v, ArrayList<ViewInfo> listToRemoveFrom) {
		int len = listToRemoveFrom.size();
		// Matches by identity, detaches the view from its container, and stops at the first hit.
		for(int i = 0; i < len; i++) {
			ViewInfo info = listToRemoveFrom.get(i);
			if(info.view == v) {
				ViewGroup fl = info.container;
				fl.removeView(v);
				listToRemoveFrom.remove(i);
				break;
			}
		}
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The choice is made only here. Once a plain adapter is set, addFooterView refuses further
		// footers instead of wrapping it.
		if(headerViews.size() > 0 || footerViews.size() > 0) {
			HeaderFooterAdapter hAdapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
			int numColumns = getNumColumnsImpl();
			if(numColumns > 1) {hAdapter.setNumColumns(numColumns);}
			super.setAdapter(hAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
	
	/**
	 * Presents cells in the order header rows, wrapped items, filler, then footer rows. Each
	 * header or footer takes numColumns positions: the first shows its container and the rest are
	 * invisible placeholders.
	 */
	private static class HeaderFooterAdapter implements Filterable, WrapperListAdapter {
		private final ListAdapter wrappedAdapter;
		private final DataSetObservable dataSetObservable = new DataSetObservable();
		private final boolean wrappedIsFilterable;
		/**
		 * Defaults to 1 so the counts and modulo arithmetic work before the grid reports its real
		 * column count.
		 */
		private int numColumns = 1;
		/**
		 * Holds the last view returned by getView. Placeholders copy its height, so a row's first
		 * cell must be fetched before its other cells.
		 */
		private View currentView;
		ArrayList<ViewInfo> headerViewInfos;
		ArrayList<ViewInfo> footerViewInfos;
		/**
		 * Cached result of checkAllSelectable; it is recomputed when a footer is removed through
		 * this adapter.
		 */
		boolean allItemsSelectable;
		
		public HeaderFooterAdapter(ArrayList<ViewInfo> headerViewInfos, ArrayList<ViewInfo> footerViewInfos, ListAdapter adapter) {
			wrappedAdapter = adapter;
			wrappedIsFilterable = adapter instanceof Filterable;
			
			if(headerViewInfos == null) {
				throw new IllegalArgumentException("headerViewInfos cannot be null");
			}
			
			if(footerViewInfos  == null) {
				throw new IllegalArgumentException("footerViewInfos cannot be null");
			}
			
			this.headerViewInfos = headerViewInfos;
			this.footerViewInfos = footerViewInfos;
			this.allItemsSelectable = checkAllSelectable(this.headerViewInfos, this.footerViewInfos);
		}
		
		public int getHeaderItemCount() {
			return headerViewInfos.size() * numColumns;
		}
		
		public int getFooterItemCount() {
			return footerViewInfos.size() * numColumns + getFillerCount();
		}
		
		private int getFillerCount() {
			int count = 0;
			if(footerViewInfos.size() > 0 && wrappedAdapter != null) {
				// Counts the cells needed to complete the last data row so that footers start on a
				// fresh row. For example, 7 items in 3 columns leave 1 over, giving 2 fillers. The
				// count is zero without footers or when the items divide evenly.
				final int mod = wrappedAdapter.getCount() % numColumns;
				count = mod == 0 ? 0 : numColumns - mod;
			}
			return count;
		}
		
		@Override
		public boolean isEmpty() {
			return (wrappedAdapter == null || wrappedAdapter.isEmpty()) &&
					getHeaderItemCount() == 0 && getFooterItemCount() == 0;
		}

		public void setNumColumns(int numColumns) {
			// A column count of zero would break the division and modulo used in every position
			// lookup.
			if(numColumns < 1) {
				throw new IllegalArgumentException("Number of columns must be 1 or more");
			}
			if(this.numColumns != numColumns) {
				this.numColumns = numColumns;
				notifyDataChanged();
			}
		}
		
		private boolean checkAllSelectable(ArrayList<ViewInfo> headerViewInfos2,
				ArrayList<ViewInfo> footerViewInfos2) {
			if(headerViewInfos2 != null) {
				for(ViewInfo v : headerViewInfos2) {
					if(!v.selectable) {
						return false;
					}
				}
			}
			if(footerViewInfos2 != null) {
				for(ViewInfo v : footerViewInfos2) {
					if(!v.selectable) {
						return false;
					}
				}
			}
			return true;
		}
		
		public boolean removeFooterView(View v) {
			boolean result = false;
			for(int i = 0; i < footerViewInfos.size(); i++) {
				ViewInfo info = footerViewInfos.get(i);
				if(info.view == v) {
					info.container.removeView(v);
					footerViewInfos.remove(i);
					allItemsSelectable = checkAllSelectable(headerViewInfos, footerViewInfos);
					dataSetObservable.notifyChanged();
					result = true;
					break;
				}
			}
			return result;
		}
		
		@Override
		public int getCount() {
			int count = getHeaderItemCount() + getFooterItemCount();
			if(wrappedAdapter != null) {
				count += wrappedAdapter.getCount();
			}
			return count;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return wrappedAdapter == null || (allItemsSelectable && wrappedAdapter.areAllItemsEnabled());
		}

		@Override
		public boolean isEnabled(int location) {
			final int numHeaders = getHeaderItemCount();
			final int numItemsAndHeaders = numHeaders + (wrappedAdapter != null ? wrappedAdapter.getCount() : 0);
			
			if(location < numHeaders) {
				// Only the first cell of a header row can be enabled, and only if that header is
				// selectable.
				return (location % numColumns) == 0 && headerViewInfos.get(location / numColumns).selectable;
			}
			
			if(location >= numItemsAndHeaders) {
				final int filler = getFillerCount();
				// Footer positions are shifted past the filler, so filler cells get a negative
				// index and are disabled. With 7 items, 3 columns, no headers and one footer,
				// positions 7 and 8 are filler, 9 is the footer, 10 and 11 are placeholders, and
				// 12 throws.
				final int itemIdx = location - numItemsAndHeaders - filler;
				if(itemIdx >= getFooterItemCount() - filler) {
					throw new ArrayIndexOutOfBoundsException(location);
				}
				return itemIdx >= 0 && (itemIdx % numColumns == 0) && footerViewInfos.get(itemIdx / numColumns).selectable;
			}
			
			return wrappedAdapter.isEnabled(location - numHeaders);
		}

		@Override
		public Object getItem(int location) {
			final int numHeaders = getHeaderItemCount();
			final int numItemsAndHeaders = numHeaders + (wrappedAdapter != null ? wrappedAdapter.getCount() : 0);
			
			if(location < numHeaders) { //HEADER ITEMS
				if(location % numColumns == 0) {
					return headerViewInfos.get(location / numColumns).data;
				}
				return null;
			} else if(location >= numItemsAndHeaders) { //FOOTER ITEMS
				final int filler = getFillerCount();
				final int itemIdx = location - numItemsAndHeaders - filler;
				if(itemIdx >= getFooterItemCount() - filler) {
					throw new ArrayIndexOutOfBoundsException(location);
				}
				// Only a row's first cell carries the ViewInfo data; placeholders and filler cells
				// return null.
				if(itemIdx >= 0 && (itemIdx % numColumns == 0)) {
					return footerViewInfos.get(itemIdx / numColumns).data;
				}
				return null;
			}
			return wrappedAdapter.getItem(location - numHeaders);
		}

		@Override
		public long getItemId(int location) {
			final int numHeaders = getHeaderItemCount();
			// Only wrapped items have IDs; header, footer and filler cells all get -1.
			if(wrappedAdapter != null && location >= numHeaders) {
				final int adjPosition = location - numHeaders;
				if(adjPosition < wrappedAdapter.getCount()) {
					return wrappedAdapter.getItemId(adjPosition);
				}
			}
			return -1;
		}

		@Override
		public boolean hasStableIds() {
			return wrappedAdapter != null ? wrappedAdapter.hasStableIds() : false;
		}

		@Override
		public View getView(int location, View convertView, ViewGroup parent) {
			final int numHeaders = getHeaderItemCount();
			final int numItemsAndHeaders = numHeaders + (wrappedAdapter != null ? wrappedAdapter.getCount() : 0);
			
			if(location < numHeaders) { //HEADER ITEMS
				if(location % numColumns == 0) {
					currentView = headerViewInfos.get(location / numColumns).container;
				} else {
					View v = convertView;
					if(v == null) {v = new View(parent.getContext());}
					v.setVisibility(View.INVISIBLE);
					// The placeholder takes the height of the view returned just before it, so the
					// row stays as tall as its header.
					v.setMinimumHeight(currentView.getHeight());
					currentView = v;
				}
				return currentView;
			} else if(location >= numItemsAndHeaders) { //FOOTER ITEMS
				final int filler = getFillerCount();
				final int itemIdx = location - numItemsAndHeaders - filler;
				if(itemIdx >= getFooterItemCount() - filler) {
					throw new ArrayIndexOutOfBoundsException(location);
				}
				if(itemIdx >= 0 && (itemIdx % numColumns == 0)) {
					currentView = footerViewInfos.get(itemIdx / numColumns).container;
				} else {
					View v = convertView;
					if(v == null) {v = new View(parent.getContext());}
					v.setVisibility(View.INVISIBLE);
					v.setMinimumHeight(currentView.getHeight());
					currentView = v;
				}
				return currentView;
			}
			
			currentView = wrappedAdapter.getView(location - numHeaders, convertView, parent);
			return currentView;
		}

		@Override
		public int getItemViewType(int location) {
			final int numHeaders = getHeaderItemCount();
			final int numItemsAndHeaders = numHeaders + (wrappedAdapter != null ? wrappedAdapter.getCount() : 0);
			int typeId;
			
			if(location < numHeaders) { //HEADER ITEMS
				// Header and footer containers get type -2. The list's recycler does not reuse
				// negative types, so a container is never passed back as convertView for another
				// row. Placeholders use the single extra type numbered just past the wrapped
				// adapter's types.
				typeId = (location % numColumns) == 0 ? -2 : wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() : 1;
			} else if(location >= numItemsAndHeaders) { //FOOTER ITEMS
				final int filler = getFillerCount();
				final int itemIdx = location - numItemsAndHeaders - filler;
				if(itemIdx >= getFooterItemCount() - filler) {
					// Footer positions past the end get -2 here, whereas getItem, isEnabled and
					// getView throw for them.
					typeId = -2;
				} else if(itemIdx >= 0 && (itemIdx % numColumns == 0)) {
					typeId = -2;
				} else {
					// Filler cells and footer placeholders share the placeholder type.
					typeId = wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() : 1;
				}
			} else {
				typeId = wrappedAdapter.getItemViewType(location - numHeaders);
			}
			
			return typeId;
		}

		@Override
		public int getViewTypeCount() {
			// Adds room for the placeholder type; without it, that type number would fall outside
			// the declared range.
			return wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() + 2 : 2;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers get header, footer and column changes from this adapter and data changes
			// from the wrapped one.
			dataSetObservable.registerObserver(observer);
			if(wrappedAdapter != null) {
				wrappedAdapter.registerDataSetObserver(observer);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			dataSetObservable.unregisterObserver(observer);
			if(wrappedAdapter != null) {
				wrappedAdapter.unregisterDataSetObserver(observer);
			}
		}

		@Override
		public Filter getFilter() {
			return wrappedIsFilterable ? ((Filterable) wrappedAdapter).getFilter() : null;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return wrappedAdapter;
		}

		public void notifyDataChanged() {
			dataSetObservable.notifyChanged();
		}

	}

	private class ItemContainer extends FrameLayout {
		public ItemContainer(Context context) {
			super(context);
		}

		/**
		 * Measures with the grid's width minus its padding, keeping the incoming mode, so a header
		 * or footer in one cell stretches across every column.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Span the full inner width of the grid
			super.onMeasure(MeasureSpec.makeMeasureSpec(HeaderFooterGridView.this.getMeasuredWidth()
					- HeaderFooterGridView.this.getPaddingLeft() - HeaderFooterGridView.this.getPaddingRight(),
					MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
		}
	}
	
	/**
	 * Describes one header or footer: the caller's view, the container actually placed in the
	 * grid, its item data, and whether its row can be enabled.
	 */
	private static class ViewInfo {
		public Object data;
		public View view;
		public ViewGroup container;
		public boolean selectable;
	}}
