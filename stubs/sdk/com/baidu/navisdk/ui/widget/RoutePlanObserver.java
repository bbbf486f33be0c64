// Stand-in for the Baidu navi SDK's RoutePlanObserver: offline data is never needed, so it never asks for a download.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
	public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
	}

	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}
}
