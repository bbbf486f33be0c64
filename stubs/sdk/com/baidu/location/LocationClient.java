// Stand-in for the Baidu location SDK's LocationClient: a device that reports the position given by the system properties yky.location.latitude, yky.location.longitude and yky.location.city, or null (failure) when no city is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	/**
	 * Unlike the SDK client, which keeps reporting every scan span once started, this answers just
	 * once per start.
	 */
	public void start() {
		requestLocation();
	}

	public void stop() {
	}

	// Delivered later on the main looper, as the real client answers asynchronously.
	public void requestLocation() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String city = System.getProperty("yky.location.city");
				BDLocation location = city == null ? null : new BDLocation(city,
						Double.parseDouble(System.getProperty("yky.location.latitude", "0")),
						Double.parseDouble(System.getProperty("yky.location.longitude", "0")));
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
