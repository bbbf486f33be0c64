/*
 * Backs a ViewPager banner. One page view is inflated for each PrizeInfo when the adapter is
 * built. Each page shows the image whose address comes from that item's getPhone value, loaded
 * through an ImageLoader that shares the adapter's BannerHandler. Pages are reused rather than
 * recreated, and a page gets a click listener only if a PositionSelectListener was set before that
 * page was instantiated.
 */
package com.mitebex.yky.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitebex.yky.R;

import java.util.ArrayList;

import unnamed.BannerClickListener;
import unnamed.BannerHandler;
import unnamed.ImageLoader;
import unnamed.PositionSelectListener;
import unnamed.PrizeInfo;

/**
 * banner适配器
 */
public class BannerAdapter extends PagerAdapter {

	/**
	 * view集合
	 */
	private ArrayList<View> views;

	/**
	 * Source entries; entry i pairs with the page view at index i in views.
	 */
	private ArrayList<PrizeInfo> items;

	/**
	 * 图片异步加载 handler
	 **/
	protected Handler handler = new BannerHandler(this);



	/**
	 * 图片加载器
	 */
	protected ImageLoader imageLoader;

	private PositionSelectListener listener;

	/**
	 * 实例化Banner适配器
	 * @param context
	 * @param items
	 */
	public BannerAdapter(Context context, ArrayList<PrizeInfo> items) {
		this.items = items;
		imageLoader = new ImageLoader(context, handler, R.drawable.prepare_loading_big);
		// With a null or empty list, views stays null, so getCount returns 0 and the pager shows
		// no pages.
		if (items != null && items.size() > 0) {
			views = new ArrayList<View>();
			for (int i = 0; i < items.size(); i++) {
				views.add(View.inflate(context, R.layout.banner_item, null));
			}
		}
	}

	/**
	 * Static accessor that hands the listener of the given adapter to code outside the class.
	 */
	public static PositionSelectListener getListener(BannerAdapter adapter) {
		return adapter.listener;
	}

	public final void setListener(PositionSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	public final PrizeInfo getItem(int currentPos) {
		return items == null ? null : items.get(currentPos);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int currentPosition) {
		View view = views.get(currentPosition);
		container.addView(view, 0);
		ImageView iv_image = (ImageView) view.findViewById(R.id.banner_image);
		// The listener is checked when the page is instantiated, so setListener must come before
		// the page is built for clicks to reach it.
		if (listener != null) {
			iv_image.setOnClickListener(new BannerClickListener(this, currentPosition));
		}
		imageLoader.display(iv_image, items.get(currentPosition).getPhone());
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-instantiate every page on
		// notifyDataSetChanged.
		return POSITION_NONE;
	}
}
