/*
 * Calls notifyDataSetChanged on the BrowerImageAdapter when a message with what 1000 arrives;
 * other message codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.adapter.BrowerImageAdapter;

public final class BrowerImageHandler extends Handler {

	final BrowerImageAdapter adapter;

	public BrowerImageHandler(BrowerImageAdapter adapter) {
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
