// Stand-in for the Baidu navi SDK's BaiduNaviManager: the engine is always ready and the map is a plain View.
package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {
	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public boolean checkEngineStatus(Context context) {
		return true;
	}

	/**
	 * Success is reported before initEngine returns and engineInitStart never comes, while the SDK
	 * loads its engine first.
	 */
	public void initEngine(Activity activity, String path, BNaviEngineManager.NaviEngineInitListener listener,
			LBSAuthManagerListener authListener) {
		listener.engineInitSuccess();
	}

	public MapGLSurfaceView createNMapView(Activity activity) {
		return new MapGLSurfaceView(activity);
	}

	public void destroyNMapView() {
	}

	public void dismissWaitProgressDialog() {
	}
}
