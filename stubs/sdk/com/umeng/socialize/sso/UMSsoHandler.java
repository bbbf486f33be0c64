// Stand-in for the Umeng socialize SDK's UMSsoHandler: no sign-in to finish.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
