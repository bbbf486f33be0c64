// Stand-in for the Umeng socialize SDK's platform key holder (obfuscated a).
package com.umeng.socialize.controller.impl;

import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

public class a {
	public SocializeEntity a_3;

	public static void a(a owner, Map<String, Object> keys) {
	}

	public static void b(a owner, Map<String, String> secrets) {
	}

	public static Map<String, String> b(a owner) {
		return null;
	}

	public static Map<String, Object> c(a owner) {
		return null;
	}
}
