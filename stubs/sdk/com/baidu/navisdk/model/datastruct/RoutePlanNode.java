// Stand-in for the Baidu navi SDK's RoutePlanNode.
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {
	private final int latitude;
	private final int longitude;
	public final String name;

	/**
	 * type and description are dropped here, while the SDK keeps them.
	 */
	public RoutePlanNode(int latitude, int longitude, int type, String name, String description) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
	}

	public int getLatitudeE6() {
		return latitude;
	}

	public int getLongitudeE6() {
		return longitude;
	}
}
