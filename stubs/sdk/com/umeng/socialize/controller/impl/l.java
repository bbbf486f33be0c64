// Stand-in for the Umeng socialize SDK's action bar helper (obfuscated l).
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

public class l {
	public l(SocializeEntity entity) {
	}

	public boolean a(Context context) {
		return false;
	}

	public void actionBarInit(Context context) {
	}
}
