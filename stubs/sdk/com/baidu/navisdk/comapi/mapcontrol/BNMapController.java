// Stand-in for the Baidu navi SDK's BNMapController: the map draws nothing, so its settings change nothing.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
	private static final BNMapController INSTANCE = new BNMapController();

	public static BNMapController getInstance() {
		return INSTANCE;
	}

	public void setLevel(int level) {
	}

	public void setLayerMode(int mode) {
	}

	public void resetCompassPosition(int x, int y, int mode) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
