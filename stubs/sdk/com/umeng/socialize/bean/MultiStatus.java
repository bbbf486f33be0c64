// Stand-in for the Umeng socialize SDK's MultiStatus.
package com.umeng.socialize.bean;

public class MultiStatus {
	public int getStCode() {
		return 0;
	}
}
