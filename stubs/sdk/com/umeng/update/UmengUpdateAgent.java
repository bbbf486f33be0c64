// Stand-in for the Umeng update SDK's UmengUpdateAgent: every check answers "no update" (status 1) unless a test sets another status.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	/** The status every later check answers; set only by tests. */
	public static int status = 1;
	private static UmengUpdateListener listener;

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	// Callers set the listener after forceUpdate, so the answer is posted and reads the listener when delivered.
	public static void forceUpdate(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					// The response is always null, where the SDK passes the update's details when
					// one is found.
					listener.onUpdateReturned(status, null);
				}
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
