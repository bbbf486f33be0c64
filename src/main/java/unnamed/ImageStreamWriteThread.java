/*
 * Copies an InputStream into a file named by the MD5 of stream.toString(), then passes the file to
 * the image. An IOException prints its trace, and the file is then not passed to the image. In
 * every case, the finally block calls UMImage.a(image) and closes both streams.
 */
package unnamed;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.net.utils.AesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageStreamWriteThread extends Thread {
    final UMImage image;
    private final InputStream stream;

    public ImageStreamWriteThread(UMImage image, InputStream stream) {
        this.image = image;
        this.stream = stream;
    }

    @Override
    public final void run() {
        File f = null;
        FileOutputStream fos = null;
        try {
            f = UMImage.a(image, AesHelper.md5(stream
                    .toString()));
            fos = new FileOutputStream(f);
            // Copies in 4096-byte chunks until read returns -1. For example, 10000 bytes read in
            // full chunks give writes of 4096, 4096 and 1808.
            byte[] buf = new byte[4096];
            int size = -1;
            while ((size = stream.read(buf)) != -1) {
                fos.write(buf, 0, size);
            }
            fos.flush();
            if (f != null) {
                UMImage.a(image, f);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            UMImage.a(image);
            try {
                if (stream != null) {
                    stream.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
