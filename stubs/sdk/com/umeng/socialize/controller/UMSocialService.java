// Stand-in for the Umeng socialize SDK's UMSocialService: the share board shows nothing and no platform signs in;
// it keeps what the last board was opened with.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
	/** The content and media of the last share board opened. */
	public static String sharedContent;
	public static UMediaObject sharedMedia;
	private String content;
	private UMediaObject media;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		sharedContent = content;
		sharedMedia = media;
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	/**
	 * Null here, where the SDK returns the service's config.
	 */
	public SocializeConfig getConfig() {
		return null;
	}

	public void unregisterListener(SocializeListeners.SnsPostListener listener) {
	}
}
