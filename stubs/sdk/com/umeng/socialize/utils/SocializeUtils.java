// Stand-in for the Umeng socialize SDK's SocializeUtils: saves and sends nothing.
package com.umeng.socialize.utils;

import android.app.Dialog;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

import java.util.Map;

public class SocializeUtils {
	public static void savePlatformKey(Context context, Map<String, Object> keys) {
	}

	public static void savePlatformSecret(Context context, Map<String, String> secrets) {
	}

	public static void errorHanding(Context context, SHARE_MEDIA platform, int status) {
	}

	public static void safeCloseDialog(Dialog dialog) {
	}

	public static void safeShowDialog(Dialog dialog) {
	}

	public static void sendAnalytic(Context context, String tag, String content, UMediaObject media, String platform) {
	}
}
