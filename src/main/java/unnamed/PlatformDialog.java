/*
 * Holds the share board's Dialog and a static share entry point that takes the holder, a platform
 * and a media type.
 */
package unnamed;

import android.app.Dialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsPlatform;

/**
 * The share board platform dialog used by PlatformClickListener.
 */
final class PlatformDialog {
	Dialog dialog;

	static void share(PlatformDialog outer, SnsPlatform platform, SHARE_MEDIA media) {
	}
}
