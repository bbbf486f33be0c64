/*
 * Shows a paged, pull-to-refresh list of activity records. loadState works as a small lock:
 * onLoadMore and onRefresh start a request only while it is LOAD, and onResult, onError or
 * onLoading(false) set it back to LOAD. page counts how many pages have arrived and is also the
 * next page index requested. Tapping a row opens ActionPrizeActivity with that record.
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

import unnamed.ActiveListLoader;
import unnamed.RecordInfo;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.BusinessAreaAdapter;
import unnamed.LoadTypes.LoadType;
import unnamed.MessageDialog;
import unnamed.Prefs;

public class ActionAreaActivity extends BaseActivity implements
		View.OnClickListener, BaseListView.LoadMoreListener,
		AsyncLoader.Callback<RecordInfo> {

	private ArrayList<RecordInfo> actions = new ArrayList<RecordInfo>();

	/**
	 * Number of pages received so far; for example after the first result it is 1, so the next
	 * load-more asks for page 1.
	 */
	private int page;

	private ActiveListLoader actionLoader;

	private LoadType loadState = LoadType.LOAD;

	private BusinessAreaAdapter adapter;

	private PullRefreshAndLoadMoreListView actionListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionarea_activity_layout);
		((TextView) this.findViewById(R.id.title_tv))
				.setText(R.string.actionArea_string);
		findViewById(R.id.back_iv).setOnClickListener(this);
		actionListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.actions_lv);
		actionListView.setOnLoadMoreAndRefreshListener(this);
		// The tip dialog appears while this preference is false or missing; the dialog is given
		// the same key.
		boolean i_konw_ation = Prefs.getBoolean("i_konw_ation",false);
		if (!i_konw_ation) {
			new MessageDialog(this, "i_konw_ation", R.string.actionTip_string).dialog
					.show();
		}
		adapter = new BusinessAreaAdapter(this);
		actionListView.setAdapter(adapter);
		actionLoader = new ActiveListLoader(this);
		// The first load runs with state LOAD, so onLoading shows the full-screen loading view and
		// a failure goes to handleError.
		actionLoader.load(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		}
	}

	@Override
	public final void onLoadMore() {
		if (loadState == LoadType.LOAD) {
			loadState = LoadType.LOAD_MORE;
			actionLoader.load(page);
		}
	}

	@Override
	public final void onRefresh() {
		if (loadState == LoadType.LOAD) {
			loadState = LoadType.LOAD_FLRESH;
			actionLoader.load(0);
		}
	}

	@Override
	public final void onItemClicked(int position) {
		Intent intent = new Intent(this, ActionPrizeActivity.class);
		intent.putExtra("business", adapter.getItemAt(position));
		startActivity(intent);
	}

	@Override
	public final void onLoading(boolean on) {
		if (on) {
			if (loadState == LoadType.LOAD)
				showLoading();
		} else {
			if (actionListView.state == BaseListView.ListState.LV_LOADING) {
				actionListView.onRefreshComplete();
				loadState = LoadType.LOAD;
			}
		}
	}

	@Override
	public final void onError(String message, int code) {
		hideLoading();
		if (loadState == LoadType.LOAD_FLRESH) {
			actionListView.onRefreshComplete();
		} else if (loadState == LoadType.LOAD_MORE) {
			actionListView.reset();
		} else {
			// Only a load started in the LOAD state reaches here; refresh and load-more failures
			// just reset the list view.
			handleError(code, message);
		}
		loadState = LoadType.LOAD;
	}

	@Override
	public final void onResult(PageResult<RecordInfo> result) {
		hideLoading();
		if (loadState == LoadType.LOAD_FLRESH) {
			actionListView.onRefreshComplete();
			// A refresh replaces the data: clearing and setting page to 0 means the increment
			// below leaves page at 1.
			actions.clear();
			page = 0;
		} else if (loadState == LoadType.LOAD_MORE) {
			actionListView.reset();
		}
		ArrayList<RecordInfo> list = result.getList();
		// A null list adds nothing and leaves page unchanged, so the next load-more asks for the
		// same page again.
		if (list != null) {
			page++;
			actions.addAll(list);
			int total = result.getTotal();
			actionListView.setCount(total);
			adapter.setItems(actions);
		}
		loadState = LoadType.LOAD;
	}

}
