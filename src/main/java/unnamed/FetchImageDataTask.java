/*
 * Gets an image's bytes with UMImage.c off the UI thread. It hands them, exactly as returned, to
 * the listener in onPostExecute on the UI thread. Nothing is delivered when the listener is null.
 */
package unnamed;

import android.os.AsyncTask;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public final class FetchImageDataTask extends AsyncTask {
    final UMImage image;
    private final UMediaObject.FetchMediaDataListener listener;

    public FetchImageDataTask(
            UMImage image, UMediaObject.FetchMediaDataListener listener) {
        this.image = image;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return UMImage.c(this.image);
    }

    @Override
    protected final void onPostExecute(Object result) {
        byte[] thumbData = (byte[]) result;
        if (listener != null) {
            listener.onComplete(thumbData);
        }
    }
}
