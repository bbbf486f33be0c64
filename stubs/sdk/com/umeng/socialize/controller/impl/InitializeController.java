// Stand-in for the Umeng socialize SDK's InitializeController: no server.
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.net.x;

public class InitializeController {
	public MultiStatus follow(Context context, SNSPair pair, String[] uids) {
		return null;
	}

	public x getPlatformInfo(Context context, SNSPair pair) {
		return null;
	}
}
