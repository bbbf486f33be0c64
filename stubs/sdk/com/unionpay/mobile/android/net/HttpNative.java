// Stand-in for the UnionPay plugin's HttpNative (pinned certificate names).
package com.unionpay.mobile.android.net;

public class HttpNative {
	public static HttpNative a() {
		return null;
	}

	public String getIssuer() {
		return null;
	}

	public String getSubject() {
		return null;
	}
}
