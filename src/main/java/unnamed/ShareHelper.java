/*
 * Sets the link as share text and the image URL as share media on one Umeng service, then opens
 * the share board over the activity.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 第三方分享类: opens the Umeng share board with the image and the link.
 */
public final class ShareHelper {
	/**
	 * Public, so callers can reach the same service; each share call overwrites the content and
	 * media set by the previous one.
	 */
	public final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private final Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Content and media must be set before openShare, because the board shares whatever the
	 * service holds at that moment.
	 */
	public final void share(String imageUrl, String targetUrl) {
		socialService.setShareContent(targetUrl);
		socialService.setShareMedia(new UMImage(activity, imageUrl));
		socialService.openShare(activity, false);
	}
}
