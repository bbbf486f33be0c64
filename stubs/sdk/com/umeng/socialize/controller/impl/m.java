// Stand-in for the Umeng socialize SDK's share listener holder (obfuscated m).
package com.umeng.socialize.controller.impl;

import com.umeng.socialize.controller.listener.SocializeListeners;

public class m {
	public static SocializeListeners.SnsPostListener d;
}
