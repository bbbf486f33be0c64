/*
 * Saves a bitmap as a JPEG file named by the MD5 of bitmap.toString(), then passes the file to the
 * image. Quality is lowered when the bitmap's size in KB is above the limit from UMImage.b(image).
 * UMImage.a(image) runs in the finally block whether the save worked or threw.
 */
package unnamed;

import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.net.utils.AesHelper;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapSaveRunnable implements Runnable {
    final UMImage image;
    private final Bitmap bitmap;

    public BitmapSaveRunnable(UMImage image, Bitmap bitmap) {
        this.image = image;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        OutputStream fos = null;
        try {
            long start = System.currentTimeMillis();
            File file = UMImage.a(image, AesHelper.md5(bitmap.toString()));
            fos = new FileOutputStream(file);
            int quality = 100;
            // The size is row bytes times height, integer-divided by 1024. For example, 4000 row
            // bytes × 1000 rows gives 3906 KB.
            int sizeKb = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            Log.d(UMImage.a(), "### bitmap size = "
                    + sizeKb + " KB");
            // Quality stays at 100 unless the size is above the limit; when it is, quality becomes
            // the limit divided by the size, times 100, cast to int.
            if (sizeKb > UMImage.b(image)) {
                quality = (int) (UMImage.b(image)
                        / sizeKb * 100.0F);
            }
            Log.d(UMImage.a(), "### 压缩质量 : " + quality);
            // A recycled bitmap is not compressed, yet the file is still created and passed to the
            // image.
            if (!bitmap.isRecycled()) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            }
            UMImage.a(image, file);
            Log.d(UMImage.a(), "##save bitmap "
                    + file.getAbsolutePath());
            long end = System.currentTimeMillis();
            Log.d(UMImage.a(),
                    "#### 图片序列化耗时 : " + (end - start) + " ms.");
        } catch (Exception e) {
            Log.e(UMImage.a(), "Sorry cannot setImage.."
                    + "[" + e.toString() + "]");
        } finally {
            UMImage.a(image);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
