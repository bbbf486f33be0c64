/*
 * Sets the title and back listener, then loads recommendations for the business whose id arrives
 * as the "businessId" extra, through SupplierInfoLoader with BusinessRecommendCallback handling
 * the result.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.BusinessRecommendBackListener;
import unnamed.BusinessRecommendCallback;
import unnamed.SupplierInfoLoader;

/**
 * 商家推荐界面
 */
public class BusinessRecommendActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businessrecommend_activity_layout);
		((TextView)findViewById( R.id.title_tv )).setText(R.string.businessRecommend_string);
		findViewById(R.id.back_iv).setOnClickListener(new BusinessRecommendBackListener(this));
		//用于加载商家的推荐
		new SupplierInfoLoader(new BusinessRecommendCallback(this)).load(getIntent().getStringExtra("businessId"));
	}		
}
