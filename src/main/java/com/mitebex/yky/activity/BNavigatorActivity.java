/*
 * Hosts the Baidu turn-by-turn guide screen. onCreate builds the content view from BNavigator with
 * this intent's extras, then registers the guide, speech and route-plan listeners, each bound to
 * this activity. The resume and pause lifecycle calls are forwarded to the shared map controller.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import unnamed.BNavigatorDownloadListener;
import unnamed.BNavigatorListener;
import unnamed.BNavigatorTtsListener;

/**
 * 导航界面: shows the Baidu route guide for the start and end points in the extras from BusinessRouteActitivy.
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BNavigator.init receives the intent extras as they are, so the caller's extras must
		// already hold whatever the guide needs.
		setContentView(BNavigator.getInstance().init(this, getIntent().getExtras()));
		BNavigator.getInstance().setListener(new BNavigatorListener(this));
		BNTTSPlayer.setTTSPlayerListener(new BNavigatorTtsListener(this));
		// The route planner is a singleton, so this observer, which holds this activity, stays
		// registered until onDestroy clears it.
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new BNavigatorDownloadListener(this)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		BNMapController.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused before super.onPause, in the reverse order of onResume.
		BNMapController.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clearing the observer drops the planner singleton's reference to this activity.
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();
	}
}
