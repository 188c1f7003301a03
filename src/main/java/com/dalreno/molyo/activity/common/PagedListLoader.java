/*
 * Base for paged list or grid loading driven by scrolling. It installs itself as the view's scroll
 * listener and notes in onScroll whether the end is near. When scrolling stops at that point, it
 * either requests page+1 or, with every record shown, drops the footer and shows a no-more-data
 * toast. loadPage sends the request with a PageLoadCallback, which drives the hooks here and the
 * subclass's parse, emptiness and delivery methods. setPageInfo is where maxPage and totalRecords
 * get set; while both are 0, the end-of-list check counts every record as shown.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.view.HeaderFooterGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表分页加载器，滚动到底部附近时请求下一页
 * @param <T>
 */
public abstract class PagedListLoader<T> implements OnScrollListener{
	Context context;
	/**
	 * Set by loadPage before the request is sent; a failed later page puts it back to the page
	 * before.
	 */
	int page;//当前页码
	int totalRecords;//总条数
	int maxPage;
	HeaderFooterGridView headerGridView;
	GridView gridView;
	ListView listView;
	private List<OnScrollListener> scrollListeners = new ArrayList<AbsListView.OnScrollListener>();
	boolean nearBottom;
	final int loadThreshold = 4;
	public boolean loading=false;
	View footerView;
	boolean footerShown = false;
	
	public PagedListLoader(Context context, GridView gridView,View footerView){
		this.context = context;
		this.gridView = gridView;
		this.footerView = footerView;
		// Replaces any scroll listener already set on the view with this loader.
		attachScrollListener();
	}
	
	public PagedListLoader(Context context, ListView listView,View footerView){
		this.context = context;
		this.listView = listView;
		this.footerView = footerView;
		attachScrollListener();
	}
	
	/**
	 * 获取AbsListView
	 * @return
	 */
	public AbsListView getAbsListView(){
		// Prefers the ListView, then headerGridView, then gridView; returns null when none is set.
		return listView!=null?listView:(headerGridView!=null?headerGridView:(gridView!=null?gridView:null));
	}
	

	/**
	 * 获取Context
	 * @return
	 */
	public Context getContext(){
		return context;
	}

	/**
	 * 请求数据
	 * @param pageIndex
	 */
	public void loadPage(int pageIndex){
		this.page = pageIndex;
		String url = getUrl(pageIndex);
		// The loading flag set here keeps onScrollStateChanged from sending a second request until
		// PageLoadCallback clears it.
		startLoading();
		if(pageIndex==1)onFirstLoad();
		else onLoadMore();
		ApiClient.get(url, new PageLoadCallback(this, pageIndex));
	}

	
	private void attachScrollListener(){
		AbsListView view = getAbsListView();
		if(view!=null)view.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for(OnScrollListener listener:scrollListeners){
			listener.onScrollStateChanged(view, scrollState);
		}
		if(scrollState == SCROLL_STATE_IDLE){
			// Acts only once scrolling stops, no request is in flight, and onScroll last judged
			// the view to be near its end.
			if(!isLoading()&&nearBottom){//判断是否已处于底部
				// isAtBottom is true only when the last adapter position is visible and the last
				// child's bottom lies within the view's height, meaning the view is scrolled fully
				// down.
				boolean isAtBottom = view
						.getLastVisiblePosition() == view.getCount() - 1 ? view
						.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight()
						: false;//判断填满底部；
				handleEndReached(view, isAtBottom);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		for(OnScrollListener listener:scrollListeners){
			listener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		//判断是否已处于底部
		nearBottom = (totalItemCount - visibleItemCount) <= ((getPrefetchDistance()/2) + firstVisibleItem);
	}
	
	/**
	 * 当距离底部多少条目时开始预加载
	 * @return
	 */
	public int getPrefetchDistance(){
		return 8;
	}
	
	/**
	 * 获取item的总数
	 * @return 
	 */
	public int getItemCount(AbsListView view){
		// A ListView's adapter count includes header and footer views, so they are subtracted; 12
		// entries with one header and one footer give 10. Other views use the adapter count as is,
		// and a missing view or adapter gives 0.
		return view!=null&&view.getAdapter()!=null?(view instanceof ListView?((ListView)view).getAdapter().getCount()-((ListView)view).getFooterViewsCount()-((ListView)view).getHeaderViewsCount():view.getAdapter().getCount()):0;
	}
	
	/**
	 * Stores paging data: maxPage bounds how far handleEndReached will request, and totalRecords
	 * decides when the list counts as complete.
	 */
	public void setPageInfo(int page, int maxPage,int totalRecords){
		this.page = page;
		this.maxPage = maxPage;
		this.totalRecords = totalRecords;
	}
	
	/**
	 * 没有更多数据
	 */
	public void showNoMoreData(){
		ToastUtils.show(getContext(), R.string.no_more_data);
	}
	
	private void handleEndReached(AbsListView view, boolean isAtBottom){
		// With every record shown nothing more loads, and the end notice shows only when fully at
		// the bottom.
		if(getItemCount(view)>=totalRecords){
			//已加载全部
			if(isAtBottom){//显示没有更多数据提示
				removeFooter();
				showNoMoreData();
			}
		}else{//加载下一页
			if(AppHelper.checkNetworkAvailable(getContext())){
				// Requests stop once page reaches maxPage, and nothing is sent while the network
				// check fails; for example, 20 of 35 items on page 2 with maxPage 4 requests page
				// 3.
				if(page+1<=maxPage){
					loadPage(page+1);
				}
			}
		}
	}
	
	public boolean isFirstPage(){
		return page==1;
	}
	
	/**
	 * 请求第一页前回调
	 */
	public void onFirstLoad(){}
	
	/**
	 * 请求后续页前回调
	 */
	public void onLoadMore(){}
	/**
	 * 请求失败回调
	 */
	public void onLoadFailed(){}
	/**
	 * 第一页请求失败回调
	 */
	public void onFirstLoadFailed(){}
	/**
	 * 后续页请求失败回调
	 */
	public void onLoadMoreFailed(){}
	
	
	
	/**
	 * 请求前调用
	 */
	public void startLoading(){
		setLoading(true);
	}
	
	/**
	 * 请求结束时调用
	 */
	public void stopLoading(){
		setLoading(false);
	}
	
	public void onFirstRequestStart(){}
	
	public void onRequestStart(){}
	
	/**
	 * 请求解析完成回调
	 */
	public void onParsed(){}
	
	/**
	 * 第一次请求解析完成回调
	 */
	public void onFirstRequestEnd(){}
	
	/**
	 * 请求解析完成回调
	 */
	public void onRequestEnd(){}
	
	/**
	 * 第一次请求成功回调
	 */
	public void onFirstSuccess(){}
	
	/**
	 * 第一次返回数据非法回调
	 */
	public void onFirstResultInvalid(){}
	
	/**
	 * 解析数据
	 * @param json
	 * @return
	 */
	public abstract MolyoResult<T> parseResponse(String json);
	
	/**
	 * 第一页页码,默认从1开始；
	 * @return 
	 */
	public int getFirstPageNumber(){
		return 1;
	}
	
	/**
	 * 每页请求的条数
	 */
	public int getPageSize(){
		return 10;
	}
	
	/**
	 * 判断返回结果: true when the page holds no rows (or failed); rows are handed to onDataLoaded only when false
	 * @param pageResult
	 */
	public abstract boolean isEmptyResult(MolyoResult<T> pageResult);
	
	/**
	 * 请求成功回调
	 * @param pageResult
	 */
	public abstract void onDataLoaded(MolyoResult<T> pageResult);
	
	/**
	 * 获取String类型的数据url，包括查询其他条件；
	 * @param page
	 * @return
	 */
	public abstract String getUrl(int page);
	
	public void setLoading(boolean loading){
		this.loading = loading;
	}
	
	public boolean isLoading(){
		return loading;
	}
	
	/**
	 * Acts only for a ListView or headerGridView; with only a plain GridView set, neither the
	 * footer nor footerShown changes.
	 */
	final void removeFooter(){
		if(footerView!=null){
			if(listView!=null){
				listView.removeFooterView(footerView);
				footerShown = false;
			}
			else if(headerGridView!=null){
				headerGridView.removeFooterView(footerView);
				footerShown = false;
			}
		}
	}
	
	
	/**
	 * footerShown, set here, lets PageLoadCallback avoid adding the same footer twice.
	 */
	final void addFooter(){
		if(footerView!=null){
			if(listView!=null){
				listView.addFooterView(footerView);
				footerShown = true;
			}
			else if(headerGridView!=null){
				headerGridView.addFooterView(footerView);
				footerShown = true;
			}
		}
	}

}
