/*
 * Paged list of system news with pull-to-refresh and load-more. loadState acts as a one-request
 * lock: LOAD means idle, and onLoadMore and onRefresh send a request only from LOAD, moving to
 * LOAD_MORE or LOAD_FLRESH. NewsCallback sets it back to LOAD after a result or an error.
 * pageNumber is the next page to ask for, and newsList collects every loaded item for the adapter
 * and for item clicks.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressInfo;
import unnamed.AsyncLoader;
import unnamed.InstationAdapter;
import unnamed.LoadTypes.LoadType;
import unnamed.NewsListBackListener;
import unnamed.PageResult;
import unnamed.SysInfoListTask;

public class NewsListActivity extends BaseActivity{
	
    private PullRefreshAndLoadMoreListView listView;
    private InstationAdapter listAdapter;
    private List<AddressInfo> newsList = new ArrayList<AddressInfo>();
    private SysInfoListTask newsTask;
    /**
     * Starts at 0 for the first load. Each non-null result adds one, so after the first page it
     * asks for page 1.
     */
    private int pageNumber;
    private LoadType loadState = LoadType.LOAD;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instation_layout);
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(R.string.systemNews_string);
		
        listView = (PullRefreshAndLoadMoreListView)findViewById(R.id.instation_lv);
        listAdapter = new InstationAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnLoadMoreAndRefreshListener(new NewsListListener());
        
        newsTask = new SysInfoListTask(new NewsCallback());
        newsTask.loadSysInfo(pageNumber);
		
		findViewById(R.id.back_iv).setOnClickListener(new NewsListBackListener(this));
	}

    final class NewsListListener implements BaseListView.LoadMoreListener{
	    @Override
		public final void onLoadMore() {
			if(loadState == LoadType.LOAD){
				loadState = LoadType.LOAD_MORE;
				newsTask.loadSysInfo(pageNumber);
			}
		}
	
		@Override
		public final void onRefresh() {
			if(loadState == LoadType.LOAD){
				loadState = LoadType.LOAD_FLRESH;
				// Refresh always asks for page 0; pageNumber is reset when the result arrives, not
				// here.
				newsTask.loadSysInfo(0);
			}
		}
		
	    @Override
	    public final void onItemClicked(int position){
	    	Intent intent = new Intent(NewsListActivity.this, NewsDetailActivity.class);
	    	AddressInfo news = newsList.get(position);
	    	// The province field carries the news text passed to NewsDetailActivity.
	    	String content = news.getProvince();
	    	intent.putExtra("content", content);
	    	startActivity(intent);
	    }
    }

	final class NewsCallback implements AsyncLoader.Callback<AddressInfo>{
		@Override
		public final void onResult(PageResult<AddressInfo> page) {
			hideLoading();
			// Refresh example: with three pages loaded, pageNumber is 3. A refresh result clears
			// the list and sets it to 0, then the new page makes it 1.
			if(loadState == LoadType.LOAD_FLRESH){
			    listView.onRefreshComplete();
				newsList.clear();
				pageNumber = 0;
			} else if(loadState == LoadType.LOAD_MORE){
			    listView.reset();
			}
			ArrayList<AddressInfo> list = page.getList();
			if(list != null){
				pageNumber++;
				newsList.addAll(list);
				listView.setCount(page.getTotal());
				listAdapter.setItems(newsList);
			}
			loadState = LoadType.LOAD;
		}
		@Override
		public final void onError(String message, int code) {
			NewsListActivity.this.hideLoading();
			// Errors during refresh or load-more only stop the list's indicator; only the initial
			// load reports them.
			if(loadState == LoadType.LOAD_FLRESH){
			    listView.onRefreshComplete();
			} else if(loadState == LoadType.LOAD_MORE){
			    listView.reset();
			}  else {
				handleError(code, message);
			}
			loadState = LoadType.LOAD;
		}

		@Override
		public final void onLoading(boolean isLoading) {
			if(isLoading){
				if(loadState == LoadType.LOAD){
					showLoading();
				}
			} else {
		        // When a load ends while the list view is still loading, the indicator is stopped
		        // and the lock released here as well.
		        if(listView.state == BaseListView.ListState.LV_LOADING){
		        	listView.onRefreshComplete();
		        	loadState = LoadType.LOAD;
		        }
			}
		}
	}

}
