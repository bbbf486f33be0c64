// Stand-in for the Umeng socialize SDK's ShareActivity (the share editor): shows nothing.
package com.umeng.socialize.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;

public class ShareActivity extends Activity {
	public View a;

	public void a() {
	}

	public static void a(ShareActivity s) {
	}

	public static void l(ShareActivity s) {
	}

	public static View t(ShareActivity s) {
		return null;
	}

	public static View g(ShareActivity s) {
		return null;
	}

	public static View c(ShareActivity s) {
		return null;
	}

	public static View f(ShareActivity s) {
		return null;
	}

	public static Dialog n(ShareActivity s) {
		return null;
	}

	public static Dialog e(ShareActivity s) {
		return null;
	}

	public static boolean b(ShareActivity s) {
		return false;
	}

	public static boolean d(ShareActivity s) {
		return false;
	}

	public static UMSocialService h(ShareActivity s) {
		return null;
	}

	public static SocializeConfig i(ShareActivity s) {
		return null;
	}

	public static SHARE_MEDIA j(ShareActivity s) {
		return null;
	}

	public static SocializeEntity k(ShareActivity s) {
		return null;
	}

	public static int m(ShareActivity s) {
		return 0;
	}

	public static void a(ShareActivity s, int position, Bitmap bitmap) {
	}

	public static void a(ShareActivity s, View view, String action) {
	}

	public static void a(ShareActivity s, int textLength) {
	}
}
