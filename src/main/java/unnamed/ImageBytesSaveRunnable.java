/*
 * Writes a byte array to a file named by image.getFileName() and passes the resulting file to the
 * image. UMImage.a(image) runs in the finally block whether or not an IOException was thrown.
 */
package unnamed;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.IOException;

public final class ImageBytesSaveRunnable implements Runnable {
    final UMImage image;
    private final byte[] bytes;

    public ImageBytesSaveRunnable(UMImage image, byte[] bytes) {
        this.image = image;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        try {
            File outFile = UMImage.a(image, image.getFileName());
            // The file returned by the write replaces outFile, so the image gets the returned
            // file.
            outFile = UMImage.a(bytes, outFile);
            UMImage.a(image, outFile);
        } catch (IOException e) {
            Log.e(UMImage.a(), "Sorry cannot setImage.."
                    + "[" + e.toString() + "]");
        } finally {
            UMImage.a(image);
        }
    }
}
