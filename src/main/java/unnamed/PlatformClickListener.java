/*
 * Handles a tap on one share platform in the platform dialog. It dismisses the dialog, maps the
 * platform keyword to a SHARE_MEDIA value, and then either shows a short no-network toast or hands
 * off to PlatformDialog.share.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.view.ai;

final class PlatformClickListener implements View.OnClickListener {

	final PlatformDialog outer;
	private final SnsPlatform platform;

	PlatformClickListener(PlatformDialog outer, SnsPlatform platform) {
		this.outer = outer;
		this.platform = platform;
	}

	@Override
	public final void onClick(
			View v) {
		outer.dialog.dismiss();

		SHARE_MEDIA media = SHARE_MEDIA.convertToEmun(platform.mKeyword);

		// SMS skips the network check and goes on to share even offline; every other platform
		// needs an available network.
		if (!DeviceConfig.isNetworkAvailable(ai.a(outer.dialog)) && media != SHARE_MEDIA.SMS) {
			Toast.makeText(ai.a(outer.dialog), "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show();
		} else {
			PlatformDialog.share(outer, platform, media);
		}

	}

}
