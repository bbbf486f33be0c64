// Stand-in for the Umeng socialize SDK's DeviceConfig.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
	public static boolean isNetworkAvailable(Context context) {
		// Always false here, where the SDK checks the connection.
		return false;
	}
}
