/*
 * Background task that decodes an image for one position of the share screen. On completion it
 * swaps the visibility of two of the activity's views and passes the bitmap, along with the
 * position, to ShareActivity.a.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.BitmapUtils;
import com.umeng.socialize.view.ShareActivity;

/**
 * Loads a 150x150 bitmap of the image in the background and hands it to the share activity.
 */
public final class ShareImageLoadTask extends UMAsyncTask {

	private final UMImage image;

	private final int position;

	final ShareActivity activity;

	public ShareImageLoadTask(ShareActivity activity, UMImage image, int position) {
		this.activity = activity;
		this.image = image;
		this.position = position;
	}

	@Override
	public final Object doInBackground() {
		String cachePath = image.getImageCachePath();
		// The cached file path is preferred; when it is null or empty, the image's URL is used
		// instead.
		return BitmapUtils.getBitmapFromFile(TextUtils.isEmpty(cachePath)? image.toUrl():cachePath,
				150, 150);
	}

	@Override
	public final void onPostExecute(
			Object result) {
		// Casting null succeeds, so a load that yields null still runs the steps below and passes
		// a null bitmap on.
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		// The view from t is hidden and field a is shown before the bitmap is handed over.
		ShareActivity.t(activity).setVisibility(View.INVISIBLE);
		activity.a.setVisibility(View.VISIBLE);
		ShareActivity.a(activity, position, bitmap);
	}
}
