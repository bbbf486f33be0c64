/*
 * Splits a PrizeInfo list across pageCount grid pages in a ViewPager. Each page is a pre-built
 * IGridView. When a page is instantiated, its grid gets a fresh SingleImageAdapter over the whole
 * list plus the page index, and the shared item click listener. The container passed to
 * instantiateItem and destroyItem is cast to ViewPager, so it must be one.
 */
package com.mitebex.yky.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mitebex.yky.views.IGridView;

import java.util.ArrayList;

import unnamed.MonthGoodestItemClickListener;
import unnamed.PrizeInfo;
import unnamed.SingleImageAdapter;

public class MonthGoodestViewPageAdapter extends PagerAdapter {
	private Activity activity;

	private ArrayList<PrizeInfo> items;

	/**
	 * Filled once in the constructor and never null, so getCount equals pageCount.
	 */
	private ArrayList<GridView> gridViews = new ArrayList<GridView>();

	/**
	 * 图片点击监听器
	 */
	public AdapterView.OnItemClickListener itemClickListener = new MonthGoodestItemClickListener(this);

	public MonthGoodestViewPageAdapter(Activity activity, ArrayList<PrizeInfo> items, int pageCount) {
		this.activity = activity;
		this.items = items;
		for (int i = 0; i < pageCount; i++) {
			gridViews.add(new IGridView(activity));
		}
	}

	public static Activity getActivity(MonthGoodestViewPageAdapter adapter) {
		return adapter.activity;
	}

	@Override
	public int getCount() {
		return gridViews == null ? 0 : gridViews.size();
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(gridViews.get(arg1));
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(gridViews.get(arg1), 0);
		GridView view = gridViews.get(arg1);
		view.setOnItemClickListener(itemClickListener);
		// A new adapter is built each time the page is instantiated, given the full list and this
		// page's index.
		view.setAdapter(new SingleImageAdapter(activity, items, arg1));
		return gridViews.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
