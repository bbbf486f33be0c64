/*
 * Loads bitmaps for image views from memory, from app drawables, from a local file cache or over
 * the network. display shows a hit at once; on a miss it shows the placeholder and queues a
 * BitmapDownloadTask. The task stores the bitmap in bitmapCache and sends message 1000, so the
 * owner can call getBitmap again. Cached bitmaps are held by soft references, so the garbage
 * collector may drop them and getBitmap then reloads from disk.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {
    private Context context;
    ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache;
    Handler handler;
    Vector<String> pendingUrls;
    /**
     * Used only as the map's initial capacity, not as a limit on entries.
     */
    private final int cacheSize = 16;
    /**
     * Each display call pushes clearTask back, so it runs 15 s after the most recent display.
     */
    private final long expireMillis = 15 * 1000; // 15 seconds
    private Bitmap placeholder;
    private Runnable clearTask = new CacheClearTask(this);

    public ImageLoader(Context context, Handler handler, int placeholderId) {
        this.context = context;
        this.handler = handler;
        pendingUrls = new Vector<String>();
        // A placeholderId of -1 means no placeholder, so a miss leaves the view's old image in
        // place.
        if (placeholderId != -1) {
            placeholder = ImageUtils.scaleByScreenRate(ImageUtils.decodeRawResource(context, placeholderId));
        }
        bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(cacheSize);
    }

    public final void display(ImageView imgView, String url) {
        // An empty URL is ignored: nothing is shown, loaded or scheduled.
        if (StringUtils.isNotEmpty(url)) {
            handler.removeCallbacks(clearTask);
            handler.postDelayed(clearTask, expireMillis);
            Bitmap bitmap = getBitmap(url);
            if (bitmap == null) {
                if (placeholder != null) {
                    imgView.setImageBitmap(placeholder);
                }
                // Each URL is queued only once, so repeated display calls during a download submit
                // no second task.
                if (!pendingUrls.contains(url)) {
                    pendingUrls.add(url);
                    HttpRequester.executor.submit(new BitmapDownloadTask(url));
                }
            } else {
                imgView.setImageBitmap(bitmap);
            }
        }
    }

    public final Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        if (StringUtils.isNotEmpty(url)) {
            // Locked together with addBitmap, so the remove and put below cannot interleave with a
            // download storing the same URL.
            synchronized (bitmapCache) {
                SoftReference<Bitmap> ref = bitmapCache.get(url);
                if (ref != null) {
                    bitmap = ref.get();
                }
                // A hit is removed and put back with the same reference. A cleared reference is
                // removed and not put back.
                bitmapCache.remove(url); // remove if it exists already
                if (bitmap != null) {
                    bitmapCache.put(url, ref);
                } else {
                    // A URL without an http or https prefix is taken as a drawable resource name
                    // in this app's package.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        bitmap = ImageUtils.decodeRawResource(context, context.getResources().getIdentifier(url, "drawable",
                                context.getApplicationInfo().packageName));
                    } else {
                        bitmap = ImageUtils.loadCachedBitmap(cacheName(url));
                    }
                    // A bitmap loaded here is returned but not added to bitmapCache; only
                    // addBitmap adds entries.
                    bitmap = ImageUtils.scaleByScreenRate(bitmap);
                }
            }
        }
        return bitmap;
    }

    final class BitmapDownloadTask implements Runnable {
        private String url;

        public BitmapDownloadTask(String url) {
            this.url = url;
        }

        @Override
        public final void run() {
            // Runs on HttpRequester's executor, not on the UI thread.
            Bitmap bitmap = ImageUtils.scaleByScreenRate(HttpImageLoader.downloadBitmap(url, cacheName(url)));
            // With no bitmap or no handler, nothing is cached and no message is sent.
            if ((bitmap != null) && (handler != null)) {
                addBitmap(bitmap, url);
                handler.sendEmptyMessage(1000);
            }
        }
    }


    /**
     * 本地缓存名：URL最后一段去掉扩展名，没有扩展名时取整段
     */
    static String cacheName(String url) {
        String name = url.substring(url.lastIndexOf("/") + 1);
        return name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;
    }

    private void addBitmap(Bitmap bitmap, String url) {
        if ((bitmap != null) && (url != null)) {
            synchronized (bitmapCache) {
                // Replaces any earlier entry for the same URL.
                bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
            }
        }
    }
}
