// Stand-in for the Umeng socialize SDK's SocializeConfig.
package com.umeng.socialize.bean;

public class SocializeConfig {
	public static void setSelectedPlatfrom(SHARE_MEDIA platform) {
	}

	public void cleanListeners() {
	}

	public void fireAllListenersOnComplete(Class<?> type, SHARE_MEDIA platform, int status, SocializeEntity entity) {
	}
}
