// Stand-in for the Umeng socialize SDK's user centre controller (obfuscated v).
package com.umeng.socialize.controller.impl;

import com.umeng.socialize.bean.SocializeEntity;

public class v {
	public SocializeEntity a_3;
}
