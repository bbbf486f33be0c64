/*
 * Shows a paged, pull-to-refresh list of prizes for the category whose ids and names arrive in the
 * "prizeType" bundle. The loader calls back through onResult, onError and onLoading. loadState
 * records which request is in flight: an initial load, a refresh or a load-more. The list's
 * onRefresh and onLoadMore start a request only when no other one is pending. Tapping an item
 * opens the prize detail with the same bundle extended by the chosen prize.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;

import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.LoadTypes.LoadType;
import unnamed.PrizeInfo;
import unnamed.PrizeListAdapter;
import unnamed.PrizeListPageRequest;

public class DetailClassfyPrizeListActivity extends BaseActivity implements
		View.OnClickListener, BaseListView.LoadMoreListener,
		AsyncLoader.Callback<PrizeInfo> {
	private Bundle prizeBundle;
	private PrizeListPageRequest presenter;
	private PullRefreshAndLoadMoreListView listView;
	private PrizeListAdapter adapter;
	/**
	 * Number of pages received so far; it doubles as the index of the next page to request.
	 */
	private int page;
	/**
	 * LOAD means idle or initial load; LOAD_MORE and LOAD_FLRESH mark a pending list-triggered
	 * request. Every callback path sets it back to LOAD.
	 */
	private LoadType loadState = LoadType.LOAD;
	private ArrayList<PrizeInfo> prizes = new ArrayList<PrizeInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rockclassfydetail_activity_layout);
		prizeBundle = getIntent().getBundleExtra("prizeType");
		((TextView) findViewById(R.id.title_tv))
				.setText(prizeBundle.getString("name1") + "·"
						+ prizeBundle.getString("name2"));
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.typePrizesListView);
		presenter = new PrizeListPageRequest(this);
		adapter = new PrizeListAdapter(this);
		listView.setOnLoadMoreAndRefreshListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.serach_iv).setOnClickListener(this);
		listView.setAdapter(adapter);
		presenter.loadPrizePage(0, prizeBundle.getString("id1"),
				prizeBundle.getString("id2"));
	}

	@Override
	public final void onResult(PageResult<PrizeInfo> result) {
		hideLoading();
		// A refresh result replaces everything: the list is cleared and page is reset before the
		// increment below. After a refresh, page is therefore always 1.
		if (loadState == LoadType.LOAD_FLRESH) {
			listView.onRefreshComplete();
			prizes.clear();
			page = 0;
		} else if (loadState == LoadType.LOAD_MORE) {
			listView.reset();
		}
		// A null list leaves page unchanged, so the next load-more asks for the same page again.
		ArrayList<PrizeInfo> list = result.getList();
		if (list != null) {
			page++;
			prizes.addAll(list);
			listView.setCount(result.getTotal());
			adapter.setPrizes(prizes);
		}
		loadState = LoadType.LOAD;
	}

	@Override
	public final void onError(String errorInfo, int code) {
		hideLoading();
		// Failures of refresh or load-more only reset the list widget. Only the initial load
		// reports the error through handleError.
		if (loadState == LoadType.LOAD_FLRESH) {
			listView.onRefreshComplete();
		} else if (loadState == LoadType.LOAD_MORE) {
			listView.reset();
		} else {
			handleError(code, errorInfo);
		}
		loadState = LoadType.LOAD;
	}

	@Override
	public final void onLoading(boolean running) {
		if (running) {
			if (loadState == LoadType.LOAD) {
				showLoading();
			}
		} else {
			// When loading stops while the list still shows its loading state, the widget and
			// loadState are reset here so a later refresh or load-more is not blocked.
			if (listView.state == BaseListView.ListState.LV_LOADING) {
				listView.onRefreshComplete();
				loadState = LoadType.LOAD;
			}
		}
	}

	@Override
	public final void onLoadMore() {
		// For example, after the initial load page is 1, so this requests page 1 and a successful
		// result moves page to 2.
		if (loadState == LoadType.LOAD) {
			loadState = LoadType.LOAD_MORE;
			presenter.loadPrizePage(page, prizeBundle.getString("id1"),
					prizeBundle.getString("id2"));
		}
	}

	@Override
	public final void onRefresh() {
		if (loadState == LoadType.LOAD) {
			loadState = LoadType.LOAD_FLRESH;
			presenter.loadPrizePage(0, prizeBundle.getString("id1"),
					prizeBundle.getString("id2"));
		}
	}

	@Override
	public final void onItemClicked(int ordinal) {
		Intent intent = new Intent(DetailClassfyPrizeListActivity.this,
				PrizeDetailActivity.class);
		// Writes into the shared prizeBundle, so the "id1" and "id2" used for later page requests
		// travel in the same bundle as "prizeInfo" and type 2.
		prizeBundle.putSerializable("prizeInfo", adapter.getPrize(ordinal));
		prizeBundle.putInt("type", 2);
		intent.putExtra("data", prizeBundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_iv) {
			finish();
		} else if (v.getId() == R.id.serach_iv) {

		} else if (v.getId() == R.id.classifyRock_layout) {
			Intent intent = new Intent(DetailClassfyPrizeListActivity.this,
					RandomRockActivity.class);
			intent.putExtra("prizeType", prizeBundle);
			startActivity(intent);
		}
	}

}
