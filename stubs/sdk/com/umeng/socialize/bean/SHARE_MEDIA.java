// Stand-in for the Umeng socialize SDK's SHARE_MEDIA platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, SMS;

	public static SHARE_MEDIA convertToEmun(String keyword) {
		// Null for every keyword, where the SDK maps it to a platform.
		return null;
	}
}
