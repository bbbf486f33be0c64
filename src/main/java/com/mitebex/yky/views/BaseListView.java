/*
 * A ListView with one footer that shows a load-more state and asks a LoadMoreListener for the next
 * page. onScroll records the visible range. When scrolling stops at the end in LV_NORMAL,
 * onScrollStateChanged compares the loaded row count with the total given to setCount. It then
 * either switches to LV_LOADING and calls onLoadMore, or shows LV_NOMORE. The caller must call
 * reset() after each page arrives, because no load starts while the state is LV_LOADING or
 * LV_NOMORE.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitebex.yky.R;

public class BaseListView extends ListView implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	
	/**
	 * 头的数量  
	 */
	public int headerCount;

	/**
	 * 脚的数量 
	 */
	public int footerCount;

	protected View footerView;

	/*最后一个显示的位置*/
	protected int lastVisiblePosition;

	/**
	 * 第一个显示的位置
	 */
	protected int firstVisiblePosition = -1;

	// 总共记录数
	private int totalCount;

	protected LoadMoreListener loadMoreListener;

	TextView footerText;
	ProgressBar footerProgressBar;

	/**
	 * Public, so callers can read it. Changes made through setState also update the footer.
	 */
	public ListState state = ListState.LV_NORMAL;

	/**
	 * The total number of records available. A load-more starts only while this exceeds the loaded
	 * row count.
	 */
	public void setCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public BaseListView(Context context) {
		super(context);
		initView(context);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		footerView = LayoutInflater.from(context).inflate(R.layout.mybar, null);
		footerText = (TextView) footerView.findViewById(R.id.bar_txt);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.myProgressBar);
		footerProgressBar.setVisibility(GONE);

		addFooterView(footerView);
		// Counts the footer added just above. The adapter from getAdapter includes the footer, so
		// it is subtracted along with headerCount, which stays 0 unless a caller assigns it.
		footerCount = 1;
		setOnScrollListener(this);
		setOnItemClickListener(this);
	}


	/**
	 * Returns the footer to LV_NORMAL. Call this after each page is appended so the next stop at
	 * the bottom can load again.
	 */
	public final void reset() {
		setState(ListState.LV_NORMAL);
	}

	private void setState(ListState s) {
		// LV_PULL_REFRESH and LV_RELEASE_REFRESH match no case, so the footer keeps its previous
		// look while the new state is still recorded.
		switch (s) {
		case LV_NOMORE:
			footerProgressBar.setVisibility(GONE);
			footerText.setVisibility(VISIBLE);
			footerText.setText("没有更多的数据");
			break;
		case LV_NORMAL:
			footerProgressBar.setVisibility(GONE);
			footerText.setVisibility(VISIBLE);
			footerText.setText("上拖加载更多");
			break;
		case LV_LOADING:
			footerProgressBar.setVisibility(VISIBLE);
			footerText.setVisibility(VISIBLE);
			footerText.setText("正在加载...");
			break;
		}

		this.state = s;

	}

	public enum ListState {
		LV_NOMORE,
	    LV_NORMAL,
		LV_PULL_REFRESH,
		LV_RELEASE_REFRESH,
		LV_LOADING;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int count = 0;
		
		if (getAdapter() == null) {
			count = 0;
		} else {
			// Data rows only. For example, an adapter count of 11 with one footer and no headers
			// gives 10.
			count = getAdapter().getCount() - headerCount - footerCount;
		}

		// Fires only when scrolling has stopped at this position in LV_NORMAL. If more records
		// exist but no listener is set, the state stays LV_NORMAL and no load starts.
		if ( lastVisiblePosition == (count + 1)
			    && scrollState == OnScrollListener.SCROLL_STATE_IDLE
			    && state == ListState.LV_NORMAL) {
			if (totalCount > count){
				if(loadMoreListener !=null) {
					setState(ListState.LV_LOADING);
					loadMoreListener.onLoadMore();
				}
				
			} else {
				setState(ListState.LV_NOMORE);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// Index of the last row on screen, headers and footer included. For example, a first row
		// of 5 with 6 visible rows gives 10.
		this.lastVisiblePosition = firstVisibleItem + visibleItemCount- 1;
		this.firstVisiblePosition = firstVisibleItem;
	}
	
	public interface LoadMoreListener {
		void onLoadMore();
		void onItemClicked(int position);
		void onRefresh();
	}
	public void setOnLoadMoreAndRefreshListener(LoadMoreListener listener){
		this.loadMoreListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		int count = 0;
		if (getAdapter() == null) {
			count = 0;
		} else {
			count = getAdapter().getCount() - headerCount - footerCount;
		}
		
	      // Positions up to count are passed on shifted down by one, so position 3 is reported as
	      // 2. An empty list passes nothing on.
	      if (count > 0 && count >= position) {
	    	  if(loadMoreListener !=null){
	    		  loadMoreListener.onItemClicked(position-1);
	    	  }
	       }
	}

	@Override
	public void onClick(View v) {
		
		int count = 0;
		if (getAdapter() == null) {
			count = 0;
		} else {
			count = getAdapter().getCount() - headerCount - footerCount;
		}
		// The same load trigger as stopping at the bottom, but without the position check. It
		// never switches to LV_NOMORE.
		if (state == ListState.LV_NORMAL && totalCount > count) {
			if(loadMoreListener!=null){
				setState(ListState.LV_LOADING);
				loadMoreListener.onLoadMore();
			}
		}
	}

}
