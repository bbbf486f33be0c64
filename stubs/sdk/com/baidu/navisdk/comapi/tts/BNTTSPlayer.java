// Stand-in for the Baidu navi SDK's BNTTSPlayer: speaks nothing.
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {
	public static void setTTSPlayerListener(IBNTTSPlayerListener listener) {
	}

	public static int getTTSState() {
		return 0;
	}

	public static int playTTSText(String text, int mode) {
		return 0;
	}
}
