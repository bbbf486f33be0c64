// Stand-in for the Umeng socialize SDK's UMSocialService: the share board shows nothing and no platform signs in.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
	public void setShareContent(String content) {
	}

	public void setShareMedia(UMediaObject media) {
	}

	public void openShare(Activity activity, boolean forceLogin) {
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public SocializeConfig getConfig() {
		return null;
	}

	public void unregisterListener(SocializeListeners.SnsPostListener listener) {
	}
}
