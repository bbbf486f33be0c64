/*
 * Post listener for the share activity. On start it calls the activity's a(). On completion it
 * closes the dialog returned by ShareActivity.n and calls incrementSc on the entity, but only for
 * status 200.
 */
package unnamed;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.view.ShareActivity;

public final class SharePostCallback implements SocializeListeners.SnsPostListener {

	final ShareActivity activity;

	public SharePostCallback(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.a();
	}

	@Override
	public final void onComplete(
			SHARE_MEDIA platform,
			int stCode,
			SocializeEntity entity) {
		SocializeUtils.safeCloseDialog(ShareActivity.n(activity));
		// Any other status code leaves the entity untouched; the dialog is closed in every case.
		if (stCode == 200) {
			entity.incrementSc();
		}
	}
}
