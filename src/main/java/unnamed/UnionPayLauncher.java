/*
 * Starts the given payment activity for a result, passing tn and mode as string extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the UnionPay payment activity; its answer comes back to onActivityResult under "pay_result".
 */
public final class UnionPayLauncher {
	public static void startPay(Activity act, Class<?> payActivity, String tn, String mode) {
		Intent intent = new Intent(act, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		// The caller's onActivityResult recognises this payment's answer by request code 10.
		act.startActivityForResult(intent, 10);
	}
}
