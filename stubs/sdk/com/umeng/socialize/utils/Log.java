// Stand-in for the Umeng socialize SDK's Log: logs nothing.
package com.umeng.socialize.utils;

public class Log {
	public static void d(String tag, String msg) {
	}

	public static void e(String tag, String msg) {
	}

	public static void w(String tag, String msg) {
	}
}
