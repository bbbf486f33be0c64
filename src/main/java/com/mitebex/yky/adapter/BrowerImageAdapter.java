/*
 * Backs a ViewPager for browsing large images. One page view is inflated up front for each
 * ImageInfo, and each page's ImageView is filled from that entry's URL through an ImageLoader
 * built with the adapter's BrowerImageHandler. destroyItem only detaches the view, so the same
 * view is added back when the page is instantiated again.
 */
package com.mitebex.yky.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitebex.yky.R;
import com.mitebex.yky.beans.ImageInfo;

import java.util.ArrayList;

import unnamed.BrowerImageHandler;
import unnamed.ImageLoader;

/**
 * 说明:浏览大图适配器
 */
public class BrowerImageAdapter extends PagerAdapter {

	/**
	 * 图片集合
	 */
	private ArrayList<ImageInfo> images;

	/**
	 * view集合
	 */
	private ArrayList<View> views;


	/**
	 * 图片异步加载 handler
	 **/
	protected Handler handler = new BrowerImageHandler(this);

	/**
	 * 图片加载器
	 */
	protected ImageLoader imageLoader;

	/**
	 * 实例化浏览大图适配器
	 * @param context
	 * @param items
	 */
	public BrowerImageAdapter(Context context, ArrayList<ImageInfo> items) {
		images = items;
		imageLoader = new ImageLoader(context, handler, -1);
		// A null or empty list leaves views null, so getCount is 0 and the pager asks for no
		// pages.
		if (items != null && items.size() > 0) {
			views = new ArrayList<View>();
			for (int i = 0; i < items.size(); i++) {
				views.add(View.inflate(context, R.layout.bigimage_item, null));
			}
		}
	}


	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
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
		// Returning this same view lets isViewFromObject match pages by identity.
		container.addView(view, 0);
		ImageView iv_image = (ImageView) view.findViewById(R.id.big_image);
		imageLoader.display(iv_image, images.get(currentPosition).getUrl());
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
