// Stand-in for the Baidu location SDK's BDLocation: a position and its city.
package com.baidu.location;

public class BDLocation {
	private final String city;
	private final double latitude;
	private final double longitude;

	BDLocation(String city, double latitude, double longitude) {
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Gives just the city, unlike Baidu's full address.
	 */
	public String getAddrStr() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
