/*
 * Loads a drawable for the builder's URL in the background and binds it to the builder's ImageView
 * through builder.doBind. loadDrawable publishes progress 0, calls SocialResHelper.getResource,
 * publishes progress 1, and then decodes the cached file. onProgressUpdate turns 0 into
 * onFetchStart with FETCH_FROM_NETWORK and 1 into FETCH_FROM_LOCALE_CACHE. All inputs come from
 * the builder, which both the background step and the UI step read.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.umeng.socialize.common.SocialResHelper;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.IOException;

public final class ResourceFetchTask extends AsyncTask {
    final com.umeng.socialize.common.SocialResHelper.Builder builder;

    public ResourceFetchTask(SocialResHelper.Builder builder) {
        this.builder = builder;
    }

    @Override
    protected final Object doInBackground(Object... url) {
        return loadDrawable();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Drawable drawable = (Drawable) result;
        // doBind is called even when the drawable is null, and mDefaultRid is passed along with
        // it.
        builder.doBind(
                builder.mContext, builder.mImageView,
                drawable, builder.isBackground,
                builder.mBindListener,
                builder.mBindAnimation, builder.mTransRoundCorner, builder.mDefaultRid);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        Integer[] result = (Integer[]) values;
        super.onProgressUpdate(result);
        // A null or empty array is ignored, as is any code other than 0 or 1.
        if (result != null && result.length > 0) {
            switch (result[0].intValue()) {
                case 0:
                    if (builder.mBindListener != null) {
                        builder.mBindListener
                                .onFetchStart(SocialResHelper.FetchLocale.FETCH_FROM_NETWORK);
                    }
                    break;
                case 1:
                    if (builder.mBindListener != null) {
                        builder.mBindListener
                                .onFetchStart(SocialResHelper.FetchLocale.FETCH_FROM_LOCALE_CACHE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private Drawable loadDrawable() {
        try {
            // With the debug flag set, loading first waits three seconds; an interrupt just ends
            // the wait early.
            if (SocialResHelper.RESUTIL_V2_DUBUG) {
                Thread.sleep(3000);
            }
        } catch (InterruptedException e1) {
        }
        // progress 0: fetching from network, 1: reading the local cache
        publishProgress(new Integer[] {
            0
        });
        // The return value is not used; the drawable comes only from the cache file read next.
        SocialResHelper.getResource(builder.mContext,
                builder.mUrl);
        Drawable drawable = null;
        try {
            publishProgress(new Integer[] {
                1
            });
            File cacheFile = SocialResHelper.getCachedFile(
                    builder.mContext, builder.mUrl);
            if (cacheFile != null && cacheFile.exists()) {
                drawable = Drawable.createFromPath(cacheFile
                        .getAbsolutePath());
                // A cache file that cannot be decoded is deleted so later loads do not read it
                // again, and null is returned.
                if (drawable == null) {
                    cacheFile.delete();
                }
            }
        } catch (IOException e) {
            // An IOException is logged and the drawable stays null.
            Log.w(SocialResHelper.TAG, e.toString());
        }
        return drawable;
    }
}
