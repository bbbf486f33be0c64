/*
 * Click listener that forwards each click to the static ShareActivity.l helper for the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.view.ShareActivity;

public final class ShareCancelListener implements View.OnClickListener {

	final ShareActivity activity;

	public ShareCancelListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(
			View v) {
		ShareActivity.l(activity);
	}
}
