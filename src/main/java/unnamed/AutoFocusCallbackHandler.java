/*
 * Passes the result of one camera auto-focus run to a handler registered beforehand, as a message
 * sent 2.5 seconds later.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {
	private static final String tag = AutoFocusCallbackHandler.class.getSimpleName();

	private Handler handler;
	private int messageId;

	AutoFocusCallbackHandler() {
	}

	public void setHandler(Handler handler, int messageId) {
		this.handler = handler;
		this.messageId = messageId;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(messageId, Boolean.valueOf(success));
			handler.sendMessageDelayed(message, 2500L);
			// The handler is dropped after one use, so each new focus request needs setHandler
			// again, and later callbacks are only logged.
			handler = null;
		} else {
			Log.d(tag, "Got auto-focus callback, but no handler for it");
		}
	}
}
