/*
 * Runs on the handler's looper and puts the bitmap that ImageLoader cached for the activity's
 * image URL into its prize image view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.BussinessAuthActivity;

public final class AuthHandler extends Handler {
	final BussinessAuthActivity activity;

	public AuthHandler(BussinessAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 1000 means the prize image has loaded; other codes are ignored.
		case 1000:
			// ImageLoader sends 1000 only after addBitmap has stored the download, so getBitmap
			// finds it in memory.
			BussinessAuthActivity.getPrizeImage(activity).setImageBitmap(
					BussinessAuthActivity.getImageLoader(activity).getBitmap(BussinessAuthActivity.getImageUrl(activity)));
			break;
		}
	}
}
