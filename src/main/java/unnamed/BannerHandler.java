/*
 * Refreshes the given BannerAdapter when a message with what 1000 arrives; messages with any other
 * what are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.adapter.BannerAdapter;

public final class BannerHandler extends Handler {

	final BannerAdapter adapter;

	public BannerHandler(BannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
