/*
 * Shows a single news item: the text passed as the content extra, which NewsListActivity takes
 * from the item's province field, goes into the content view, and the back button gets a
 * NewsDetailBackListener.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.NewsDetailBackListener;

public class NewsDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsdetail_layout);
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(R.string.newsDetail_string);
		
		Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        contentTv.setText(content);
		
		findViewById(R.id.back_iv).setOnClickListener(new NewsDetailBackListener(this));
	}

}
