// Stand-in for the Umeng socialize SDK's SocializeLocationManager.
package com.umeng.socialize.location;

import android.location.LocationManager;

public class SocializeLocationManager {
	public LocationManager mLocationManager;
}
