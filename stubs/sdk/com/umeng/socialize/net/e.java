// Stand-in for the Umeng socialize SDK's app info request (obfuscated e).
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

public class e {
	public e(Context context, SocializeEntity entity) {
	}
}
