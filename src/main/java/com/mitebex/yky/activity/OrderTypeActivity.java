/*
 * Entry screen for order lookup: it sets the title and wires the back button and two rows, one
 * opening completed orders and one opening uncompleted orders, each through a listener object that
 * holds this activity.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.OpenCompletedOrderListener;
import unnamed.OpenOrderListener;
import unnamed.OrderTypeBackListener;

/**
 * 订单查询入口
 */
public class OrderTypeActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordertype_activity_layout);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.orderType_string);
		findViewById(R.id.back_iv).setOnClickListener(
				new OrderTypeBackListener(this));
		findViewById(R.id.completedOrder_layout).setOnClickListener(
				new OpenCompletedOrderListener(this));
		findViewById(R.id.uncompleteOrder_layout).setOnClickListener(
				new OpenOrderListener(this));

	}

}
