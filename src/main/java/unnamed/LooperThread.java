/*
 * Thread that runs its own Looper and owns the DecodeHandler that decodes barcodes for
 * Parse2DCodeActivity. The constructor builds the decode hints, filling in one-dimensional, QR and
 * Data Matrix formats when none are given. run creates the handler on this thread and then
 * releases a latch, so getHandler blocks callers until the handler exists and the thread must be
 * started before getHandler can return.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.mitebex.yky.activity.Parse2DCodeActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class LooperThread extends Thread {
    private Handler handler;
    private final CountDownLatch ready = new CountDownLatch(1);
    private final Parse2DCodeActivity activity;
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();

    LooperThread(Parse2DCodeActivity activity, Vector<BarcodeFormat> decodeFormats) {
        this.activity = activity;
        // A null or empty list means "all supported kinds", so the three default format groups are
        // added.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(ScanFormats.ONE_D_FORMATS);
            decodeFormats.addAll(ScanFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(ScanFormats.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    }

    final Handler getHandler() {
        try {
            // Waits until run has created the handler; if interrupted, it returns whatever the
            // field holds, which may still be null.
            ready.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // Created after Looper.prepare so the handler is tied to this thread's message queue.
        handler = new DecodeHandler(activity, hints);
        ready.countDown();
        Looper.loop();
    }
}
