/*
 * Clears the loader's busy flag for every posted message. It then sends code 0 to onResult and any
 * other code to onError, using msg or a fixed fallback text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 响应助手
 */
final class ResponseHandler extends Handler {

	final AsyncLoader loader;

	ResponseHandler(AsyncLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message message) {
		loader.busy = false;
		if (loader.callback != null) {
			switch (message.what) {
			case 0:
				loader.callback.onResult((PageResult) message.obj);
				break;
			default:
				loader.callback.onError(message.obj == null ? "请求失败!" : ((PageResult) message.obj).getExtra(), message.what);
				break;
			}
		}
	}
}
