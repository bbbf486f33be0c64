// Stand-in for the Baidu navi SDK's BNRoutePlaner: every route request succeeds, answered later on the main looper.
package com.baidu.navisdk.comapi.routeplan;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import java.util.ArrayList;

public class BNRoutePlaner {
	private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();
	/** The nodes of the last request; NaviDataEngine builds the route model from them. */
	public ArrayList<RoutePlanNode> nodes;
	private IRouteResultObserver resultObserver;
	private int calcMode;

	public static BNRoutePlaner getInstance() {
		return INSTANCE;
	}

	public void setObserver(RoutePlanObserver observer) {
	}

	public void setCalcMode(int mode) {
		calcMode = mode;
	}

	public int getCalcMode() {
		return calcMode;
	}

	public void setRouteResultObserver(IRouteResultObserver observer) {
		resultObserver = observer;
	}

	/**
	 * The preference is ignored here, while the SDK plans the route by it, and the answer is
	 * always true.
	 */
	public boolean setPointsToCalcRoute(ArrayList<RoutePlanNode> points, int preference) {
		nodes = points;
		final IRouteResultObserver observer = resultObserver;
		if (observer != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					observer.onRoutePlanSuccess();
				}
			});
		}
		return true;
	}
}
