// Stand-in for the Baidu navi SDK's NaviDataEngine: the route model is the last requested start and end.
package com.baidu.navisdk.model;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;

public class NaviDataEngine {
	private static final NaviDataEngine INSTANCE = new NaviDataEngine();

	public static NaviDataEngine getInstance() {
		return INSTANCE;
	}

	public Object getModel(String name) {
		return new RoutePlanModel(BNRoutePlaner.getInstance().nodes);
	}
}
