/*
 * Shows a paged, pull-to-refresh list of orders: completed ones (orderType 1) when the
 * "toCompletedOrder" extra is true, otherwise uncompleted ones (orderType 0). onCreate requests
 * the first page, and onLoadMore and onRefresh request later pages through the same
 * RechargeListTask. Every answer comes back through OrderLoadCallback. loadState records the kind
 * of request in flight. It is set before a request and reset to LOAD on every callback path, and
 * new list requests start only while it is LOAD.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView.ListState;
import com.mitebex.yky.views.BaseListView.LoadMoreListener;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;

import unnamed.AsyncLoader.Callback;
import unnamed.PageResult;
import unnamed.LoadTypes.LoadType;
import unnamed.OrderAdapter;
import unnamed.OrderBackListener;
import unnamed.RechargeListTask;
import unnamed.ContactInfo;

/**
 * 订单信息列表
 */
public class OrderActivity extends BaseActivity implements LoadMoreListener {
	
	public int orderType;
	/**
	 * Number of pages added so far, which is also the index sent for the next page. It starts at 0
	 * and grows by one per successful result.
	 */
	private int pageIndex;
	private ArrayList<ContactInfo> orders;
	private PullRefreshAndLoadMoreListView orderListView;
	private LoadType loadState = LoadType.LOAD;
	private OrderAdapter orderAdapter;  //订单列表
	private RechargeListTask orderLoader;
	

	/**
	 * Each callback first undoes what the pending request put on screen, chosen by loadState: the
	 * refresh header is closed, the load-more footer is reset, or dialog 0 is removed. It then
	 * sets loadState back to LOAD.
	 */
	final class OrderLoadCallback implements Callback<ContactInfo> {

		@Override
		public final void onResult(final PageResult<ContactInfo> result) {
			if (loadState==LoadType.LOAD_FLRESH) {//重新加载
				orderListView.onRefreshComplete();
				// A refresh asked for page 0, so the count restarts here and becomes 1 below. Old
				// rows are dropped only once new ones arrive, so a failed refresh keeps the
				// current list.
				pageIndex=0;
				orders.clear();
			} else if (loadState==LoadType.LOAD_MORE) {
				 orderListView.reset();
			} else {//正常加载
				removeDialog(0);
			}
			// Example: after the first load pageIndex is 1. A load-more then requests page 1 and
			// leaves the index at 2, while a refresh requests page 0 and leaves it at 1.
			pageIndex++;
			orders.addAll(result.getList());
			orderListView.setCount(result.getTotal());
			orderAdapter.setOrders(orders);
			loadState=LoadType.LOAD;
		}

		@Override
		public final void onError(final String message, final int code) {
			if (loadState==LoadType.LOAD_FLRESH) {//重新加载
				orderListView.onRefreshComplete();
			} else if (loadState==LoadType.LOAD_MORE) {
				orderListView.reset();
			} else {
				removeDialog(0);
			}
			loadState=LoadType.LOAD;
			handleError(code, message);
		}

		@Override
		public final void onLoading(final boolean loading) {
			if (loading) {
				if (loadState==LoadType.LOAD) {//正常加载
					showLoading();
				}	
			} else {
				// When loading stops while the list is still in its loading state, the list is
				// closed and loadState returns to LOAD here as well.
				if (orderListView.state==ListState.LV_LOADING) {
					orderListView.onRefreshComplete();
					loadState=LoadType.LOAD;
				}
			}
		}

	}

	@Override
	public final void onItemClicked(final int position) {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_activity_layout);
		orderListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.order_listview);
		orderListView.setOnLoadMoreAndRefreshListener(this);
		orders = new ArrayList<ContactInfo>();
		orderLoader = new RechargeListTask(new OrderLoadCallback());
		boolean toCompletedOrder = getIntent().getBooleanExtra("toCompletedOrder", false);
		if (toCompletedOrder) {
			orderType=1;
			((TextView) findViewById(R.id.title_tv)).setText(R.string.completed_string);
		} else {
			orderType=0;
			((TextView) findViewById(R.id.title_tv)).setText(R.string.uncomplete_string);
		}
		orderAdapter = new OrderAdapter(this, orders);
		orderListView.setAdapter(orderAdapter);
		findViewById(R.id.back_iv).setOnClickListener(new OrderBackListener(this));
		orderLoader.loadRechargeList(orderType, pageIndex);
	}

	@Override
	public final void onLoadMore() {
		if (this.loadState==LoadType.LOAD) {//过滤多余点击事件
			loadState=LoadType.LOAD_MORE;
			// Sends the current pageIndex, which is the next unloaded page because the index
			// counts pages already added.
			orderLoader.loadRechargeList(orderType,pageIndex);
		}
	}

	@Override
	public final void onRefresh() {
		if (this.loadState==LoadType.LOAD) {//过滤多余点击事件
			loadState=LoadType.LOAD_FLRESH;
			orderLoader.loadRechargeList(orderType,0);
		}
	}

}
