/*
 * Shows full-size images passed in the intent's "data" list in a pager, starting at the index in
 * "position", with a dot indicator sized to the list and kept in step through
 * BigImagePageChangeListener. A null or empty list leaves the screen with no adapter.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mitebex.yky.R;
import com.mitebex.yky.adapter.BrowerImageAdapter;
import com.mitebex.yky.views.IViewPager;
import com.mitebex.yky.views.SlipFocusView;

import java.util.ArrayList;

import unnamed.BigImagePageChangeListener;

//大图浏览界面
public class BrowseBigImageActivity extends Activity {
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.browsebigimage_activity_layout );
		// 小圆点，进入大图浏览的时候显示这个小圆点
		SlipFocusView slipFocusView = ( SlipFocusView ) findViewById( R.id.slipPoints );
		IViewPager contentViewPager = ( IViewPager ) findViewById( R.id.content_Viewpager );
		// 需要显示的第一张图的下标
		int item = getIntent().getExtras().getInt( "position" );
		// 获取所有的大图
		ArrayList bigImages = getIntent().getExtras().getParcelableArrayList( "data" );
		// Returning here skips adapter, dot count and listener setup, so the pager stays empty.
		if ( bigImages == null ) {
			return;
		} else if ( bigImages.size() == 0 ) {
			return;
		} else {
			showDialog( 0 );
		}

		contentViewPager.setAdapter( new BrowerImageAdapter( this , bigImages ) );
		slipFocusView.setCount( bigImages.size() );
		// item不为0的时候跳转到第position张图片
		if ( item != 0 ) {
			contentViewPager.setCurrentItem( item );
			slipFocusView.setCurentView( item );
		}
		contentViewPager.setOnPageChangeListener( new BigImagePageChangeListener( this , slipFocusView ) );
	}
}
