// Stand-in for the Umeng socialize SDK's LoginAgent.
package com.umeng.socialize.view;

import android.app.Dialog;

public class LoginAgent {
	public static void a(LoginAgent agent, Object platform) {
	}

	public static Dialog a(LoginAgent agent) {
		return null;
	}
}
