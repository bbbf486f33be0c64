// Stand-in for the Baidu location SDK's LocationClientOption: the options change nothing.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int millis) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setTimeOut(int millis) {
	}
}
