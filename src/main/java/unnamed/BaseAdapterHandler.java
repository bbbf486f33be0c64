/*
 * Calls notifyDataSetChanged on its BaseListAdapter for a message with what 1000 and ignores all
 * others. BaseListAdapter hands this handler to its ImageLoader.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class BaseAdapterHandler extends Handler {

	final BaseListAdapter adapter;

	BaseAdapterHandler(BaseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			adapter.notifyDataSetChanged();
		}
	}
}
