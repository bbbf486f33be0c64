/*
 * Bitmap helpers built around the cache directory from AppUtils.getCachePath: files are written
 * there by name, then read back whole or down-sampled. Other methods decode raw resources, rescale
 * bitmaps and render QR codes with ZXing. Failures mostly yield null rather than an exception, so
 * callers must check results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 */
public final class ImageUtils {
	/**
	 * 获取缓存图片文件
	 */
	public static Bitmap loadCachedBitmap(String filename) {
		Bitmap bitmap = null;

		if (!StringUtils.isEmpty(filename)) {
			// The filename is appended straight to the cache path, which already ends with a
			// separator; any open or decode failure leaves the result null.
			String pathname = String.format("%1$s%2$s", AppUtils.getCachePath(), filename);
			File file = new File(pathname);
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(is);
			} catch (Exception e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return bitmap;
	}

	/**
	 * 将字节流写入文件
	 */
	public static String writeBytesToCache(byte[] bytes, String filename) {
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			// An existing file is deleted first so the write replaces it; on success the bare
			// filename is returned, not the full path, and null on any failure.
			String pathname = String.format("%1$s%2$s", AppUtils.getCachePath(), filename);
			File file = new File(pathname);
			if (file.exists()) {
				file.delete();
			}

			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bytes);
			bos.flush();

			return filename;
		} catch (Exception e) {
		} finally {
			try {
				if (bos != null) {
					// Closing the buffered stream also closes fos, so the second close is
					// harmless.
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 获得内置图像资源
	 */
	public static Bitmap decodeRawResource(Context context, int id) {
		Bitmap bitmap = null;

		// Resource ids are positive, so 0 or below returns null without opening anything; RGB_565
		// uses two bytes per pixel and has no alpha.
		if (id > 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inInputShareable = true;
			options.inPurgeable = true;

			InputStream is = context.getResources().openRawResource(id);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		return bitmap;
	}

	/**
	 * 按屏幕比例调整图片的大小
	 */
	public static Bitmap scaleByScreenRate(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Rates default to 1, giving a same-size copy; e.g. 200x100 with rates 1.5 and 2 becomes
		// 300x200. Running out of memory returns null.
		float widthRate = Prefs.getFloat("width_rate", 1);
		float heightRate = Prefs.getFloat("height_rate", 1);

		// 矩阵处理
		Matrix matrix = new Matrix();
		// 缩放图片
		matrix.postScale(widthRate, heightRate);

		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
					true);
		} catch (OutOfMemoryError memoryError) {
			result = null;
		}

		return result;
	}

	/**
	 * 将图片调整为缩略图
	 */
	public static Bitmap scaleToThumbnail(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int size = 80;

		// 矩阵处理
		Matrix matrix = new Matrix();
		// 缩放图片
		matrix.postScale(1f * size / w, 1f * size / h);

		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
					true);
		} catch (OutOfMemoryError memoryError) {
			result = null;
		}

		return result;
	}

	/**
	 * 读取数据流
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		// Reads one byte at a time until -1; the stream stays open for the caller to close.
		int data;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((data = is.read()) != -1) {
			baos.write(data);
		}

		byte[] bytes = baos.toByteArray();
		baos.close();

		return bytes;
	}

	/**
	 * 生成QR图片
	 */
	public static Bitmap createQrBitmap(String text) {
		Bitmap bitmap = null;

		try {
			// A requested 0x0 size lets the writer return its smallest matrix; only
			// WriterException is caught.
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];

			// 仅填充黑色模块，其余像素保持透明
			for (int y = 0; y < height; y++) {
				int offset = y * width;
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Unset entries stay 0, which is fully transparent, and ARGB_4444 keeps
						// that alpha.
						pixels[offset + x] = 0xff000000;
					}
				}
			}

			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_4444);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
			e.printStackTrace();
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * 按目标尺寸采样解码缓存图片
	 */
	public static Bitmap decodeSampledFile(String filename, int targetW,
			int targetH) {
		Bitmap bitmap = null;

		String pathname = String.format("%1$s%2$s", AppUtils.getCachePath(), filename);
		File file = new File(pathname);
		if (file.exists()) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the dimensions without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pathname, options);

				int photoW = options.outWidth;
				int photoH = options.outHeight;

				int scaleFactor = 1;
				// The smaller of the two rounded ratios is used; e.g. 2000x1000 into 500x500 gives
				// ratios 4 and 2, so factor 2. A zero target, or a photo already within bounds,
				// decodes at full size, and a missing file returns null.
				if (targetW != 0 && targetH != 0 && (photoW > targetW || photoH > targetH)) {
					int widthRatio = Math.round((float) photoW / targetW);
					int heightRatio = Math.round((float) photoH / targetH);
					scaleFactor = widthRatio < heightRatio ? widthRatio : heightRatio;
				}

				options.inSampleSize = scaleFactor;
				options.inJustDecodeBounds = false;

				bitmap = BitmapFactory.decodeFile(pathname, options);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}
}
