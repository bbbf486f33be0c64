// Stand-in for the Umeng socialize SDK's AesHelper.
package com.umeng.socialize.net.utils;

public class AesHelper {
	/**
	 * Always null here, where the SDK returns the digest.
	 */
	public static String md5(String text) {
		return null;
	}
}
