/*
 * Click handler for posting. It first disables the view from g. Then, only when h returns an
 * object, it unregisters one listener, fires completion with status 40000 to all post listeners,
 * clears the config's listeners and calls activity.a().
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.view.ShareActivity;

public final class SharePostClickListener implements View.OnClickListener {

	final ShareActivity activity;

	public SharePostClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(
			View v) {
		// The view stops accepting clicks before anything else runs, and nothing here turns it
		// back on.
		ShareActivity.g(activity).setClickable(false);
		if (ShareActivity.h(activity) != null) {
			ShareActivity.h(activity).unregisterListener(com.umeng.socialize.controller.impl.m.d);

			// Completion is reported with the values from j and k and status 40000. This happens
			// before cleanListeners runs.
			ShareActivity.i(activity).fireAllListenersOnComplete(SocializeListeners.SnsPostListener.class,
					ShareActivity.j(activity), 40000, ShareActivity.k(activity));
			ShareActivity.h(activity).getConfig().cleanListeners();

			activity.a();
		}
	}
}
