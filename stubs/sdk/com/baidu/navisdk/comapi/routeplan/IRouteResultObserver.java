// Stand-in for the Baidu navi SDK's IRouteResultObserver.
package com.baidu.navisdk.comapi.routeplan;

public interface IRouteResultObserver {
	void onRoutePlanYawingSuccess();

	void onRoutePlanYawingFail();

	void onRoutePlanSuccess();

	void onRoutePlanStart();

	void onRoutePlanFail();

	void onRoutePlanCanceled();
}
