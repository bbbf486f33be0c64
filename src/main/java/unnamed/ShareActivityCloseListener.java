/*
 * Click listener that forwards each click to the static ShareActivity.a helper for the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.view.ShareActivity;

public final class ShareActivityCloseListener implements View.OnClickListener {

	final ShareActivity activity;

	public ShareActivityCloseListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(
			View v) {
		ShareActivity.a(activity);
	}
}
