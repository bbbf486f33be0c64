// Stand-in for the Umeng socialize SDK's share intent builder (obfuscated a): builds no intent.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

public class a {
	public static Intent a(Context context, String content, UMediaObject media) {
		return null;
	}

	public static Intent a(Context context, SHARE_MEDIA platform, Intent intent) {
		return null;
	}
}
