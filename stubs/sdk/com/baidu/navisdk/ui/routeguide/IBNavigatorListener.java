// Stand-in for the Baidu navi SDK's IBNavigatorListener.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
	void notifyGPSStatusData(int status);

	void notifyLoacteData(LocData data);

	void notifyNmeaData(String data);

	void notifySensorData(SensorData data);

	void notifyStartNav();

	void notifyViewModeChanged(int mode);

	void onPageJump(int jumpTiming, Object arg);

	void onYawingRequestStart();

	void onYawingRequestSuccess();
}
