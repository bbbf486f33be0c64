// Stand-in for the Baidu navi SDK's BNavigator (the route guide): a renderer whose guide view is a plain View; it keeps its listener, to which a test sends the SDK's events.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BNavigator {
	private static final BNavigator INSTANCE = new BNavigator();
	public IBNavigatorListener listener;

	public static BNavigator getInstance() {
		return INSTANCE;
	}

	public View init(Activity activity, Bundle params) {
		return new View(activity);
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}
}
