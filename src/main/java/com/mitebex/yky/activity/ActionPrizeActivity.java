/*
 * Shows one business's prize list, a banner pager and a shake entry. The prize list uses the same
 * loadState lock as the area list: load-more and refresh start only while the state is LOAD, and
 * each callback sets it back to LOAD, with page as the next page index. Banner data arrives
 * through a separate ActiveAdLoader and ActionPrizeBannerCallback, and onPositionSelected opens a
 * banner item's page. The shake row stays hidden until the first prize result that has a list.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.adapter.BannerAdapter;
import com.mitebex.yky.views.BaseListView;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;
import com.mitebex.yky.views.SlipFocusView;

import java.util.ArrayList;

import unnamed.ActionPrizeBannerCallback;
import unnamed.ActionPrizePageChangeListener;
import unnamed.ActiveAdLoader;
import unnamed.ActiveDetailLoader;
import unnamed.RecordInfo;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.LoadTypes.LoadType;
import unnamed.PositionSelectListener;
import unnamed.Prefs;
import unnamed.PrizeInfo;
import unnamed.PrizeListAdapter;
import unnamed.StringUtils;

public class ActionPrizeActivity extends BaseActivity
		implements
		View.OnClickListener,
		BaseListView.LoadMoreListener,
		PositionSelectListener,
		AsyncLoader.Callback<PrizeInfo> {

	private LoadType loadState = LoadType.LOAD;

	private PrizeListAdapter prizeAdapter;

	private ArrayList<PrizeInfo> prizes = new ArrayList<PrizeInfo>();

	private int page;

	private RecordInfo business;

	private PullRefreshAndLoadMoreListView prizesListView;

	private SlipFocusView slipPointsView;

	private ViewPager contentViewPager;

	/**
	 * Static accessors let outside code that holds this activity reach its private banner views.
	 */
	public static SlipFocusView getSlipPointsView(ActionPrizeActivity activity) {
		return activity.slipPointsView;
	}

	public static ViewPager getContentViewPager(ActionPrizeActivity activity) {
		return activity.contentViewPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionprize_activity_layout);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.actionPrize_string);
		findViewById(R.id.back_iv).setOnClickListener(this);
		prizesListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.prizes_lv);
		slipPointsView = (SlipFocusView) findViewById(R.id.slipPoints);
		contentViewPager = (ViewPager) findViewById(R.id.content_Viewpager);
		prizeLoader = new ActiveDetailLoader(this);
		prizeAdapter = new PrizeListAdapter(this);
		prizesListView.setAdapter(prizeAdapter);
		// The "business" extra is required: its type feeds both loaders at once, and onClick and
		// onItemClicked pass it on.
		business = (RecordInfo) getIntent().getSerializableExtra("business");
		prizesListView.setOnLoadMoreAndRefreshListener(this);
		contentViewPager.setOnPageChangeListener(new ActionPrizePageChangeListener(this));
		AsyncLoader.Callback<PrizeInfo> callback = new ActionPrizeBannerCallback(this);
		ActiveAdLoader adLoader = new ActiveAdLoader(callback);
		adLoader.load(business.getType());
		// rockLayout is assigned before the prize load starts because onResult dereferences it.
		rockLayout = findViewById(R.id.actionRock_layout);
		// page is still 0 here, so this requests the first page.
		prizeLoader.load(page, business.getType());
	}

	@Override
	public final void onResult(PageResult<PrizeInfo> result) {
		hideLoading();
		if (loadState == LoadType.LOAD_FLRESH) {
			prizesListView.onRefreshComplete();
			prizes.clear();
			page = 0;
		} else if (loadState == LoadType.LOAD_MORE) {
			prizesListView.reset();
		}
		ArrayList<PrizeInfo> list = result.getList();
		if (list != null) {
			// The first non-null list reveals the shake row and attaches its click listener; later
			// results find it visible and skip this.
			int visibility = rockLayout.getVisibility();
			if(visibility != View.VISIBLE){
				rockLayout.setVisibility(View.VISIBLE);
				rockLayout.setOnClickListener(this);
			}
			page++;
			prizes.addAll(list);
			prizesListView.setCount(result.getTotal());
			prizeAdapter.setPrizes(prizes);
		}
		loadState = LoadType.LOAD;
	}

	@Override
	public final void onError(String message, int code) {
		hideLoading();
		if (loadState == LoadType.LOAD_FLRESH) {
			prizesListView.onRefreshComplete();
		} else if (loadState == LoadType.LOAD_MORE) {
			prizesListView.reset();
		} else {
			handleError(code, message);
		}
		loadState = LoadType.LOAD;
	}

	@Override
	public final void onLoading(boolean on) {
		if (on) {
			if (loadState == LoadType.LOAD) {
				showLoading();
			}
		} else {
			// If the list still reports a load in progress, the end of loading completes it and
			// releases the loadState lock even without a result or error.
			if (prizesListView.state == BaseListView.ListState.LV_LOADING) {
				prizesListView.onRefreshComplete();
				loadState = LoadType.LOAD;
			}
		}
	}

	@Override
	public final void onLoadMore() {
		if (loadState == LoadType.LOAD) {
			loadState = LoadType.LOAD_MORE;
			prizeLoader.load(page, business.getType());
		}
	}

	@Override
	public final void onRefresh() {
		if (loadState == LoadType.LOAD) {
			loadState = LoadType.LOAD_FLRESH;
			prizeLoader.load(0, business.getType());
		}
	}

	@Override
	public final void onItemClicked(int position) {
		Intent intent = new Intent(this, PrizeDetailActivity.class);
		Bundle bundle = new Bundle();
		// PrizeDetailActivity receives everything inside one Bundle under "data": the business,
		// the tapped prize and type 0.
		bundle.putSerializable("business", business);
		bundle.putSerializable("prizeInfo", prizeAdapter.getPrize(position));
		bundle.putInt("type", 0);
		intent.putExtra("data", bundle);
		startActivity(intent);
	}

	@Override
	public final void onPositionSelected(int position) {
		BannerAdapter bannerAdapter = (BannerAdapter) contentViewPager.getAdapter();
		Intent intent = new Intent(this, WebActivity.class);
		PrizeInfo prize = bannerAdapter.getItem(position);

		// A non-empty remark on the banner item is used as the page address; otherwise one is
		// built by formatting the item's code into a fixed server address.
		String adLink = prize.getRemark();
		
		String adLinkurl = StringUtils
				.isEmpty(adLink) ? String
				.format("http://api.prizeapp.example/amd/viewAdDetail_supplierPrizeJson.action?activeAd.adId=%s",
						prize.getCode()) : adLink;
		intent.putExtra("adLinkurl",adLinkurl);
		// The web page is titled with the business title, not with the banner item.
		intent.putExtra("title",business.getTitle());
		startActivity(intent);
	}

	private View rockLayout;

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.actionRock_layout:
			intent = new Intent();
			// Without a stored user_id the shake row sends the user to LoginActivity; only when
			// one is stored does it open ActionRockActivity with the business.
			String user_id = Prefs.getString("user_id",null);
			if(StringUtils.isEmpty(user_id)){
				intent.setClass(this, LoginActivity.class);
			} else {
				intent.setClass(this, ActionRockActivity.class);
				intent.putExtra("business", business);
			}
			startActivity(intent);
			break;
		case R.id.back_iv:
			this.finish();
			break;
		}
	}

	private ActiveDetailLoader prizeLoader;

}
