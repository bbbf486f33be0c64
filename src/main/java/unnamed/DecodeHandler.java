/*
 * Runs on the decode thread. For each frame it rotates the preview bytes a quarter turn, crops
 * them to the framing rectangle converted into preview coordinates, and tries ZXing decoding. It
 * reports decode_succeeded with the cropped bitmap, or decode_failed, to the activity's handler. A
 * quit message stops the thread's looper.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mitebex.yky.R;
import com.mitebex.yky.activity.Parse2DCodeActivity;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

	private final Parse2DCodeActivity activity;

	private final MultiFormatReader multiFormatReader;

	DecodeHandler(Parse2DCodeActivity activity, Hashtable<DecodeHintType, Object> hints) {
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			byte[] data = (byte[]) message.obj;
			int width = message.arg1;
			int height = message.arg2;
			// Pixel (x,y) moves to row x, column height-1-y, so the rotated image is height wide
			// and width tall. With width 4 and height 3, pixel (0,0) lands at index 2. This is why
			// the sources below get height and width swapped.
			byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotatedData[x * height + height - y - 1] = data[x + y * width];
				}
			}

			// 将屏幕上的取景框换算到预览图坐标，并缓存；
			CameraManager manager = CameraManager.instance;
			// The x bounds scale by camera height over screen width, and the y bounds by camera
			// width over screen height, to match the rotated frame. With a 1280x720 camera and a
			// 480x800 screen, left 80 becomes 80*720/480=120 and top 240 becomes 240*1280/800=384.
			if (manager.framingRectInPreview == null) {
				Rect previewRect = new Rect(manager.getFramingRect());
				Point cameraResolution = manager.configManager.getCameraResolution();
				Point screenResolution = manager.configManager.getScreenResolution();
				previewRect.left = previewRect.left * cameraResolution.y / screenResolution.x;
				previewRect.right = previewRect.right * cameraResolution.y / screenResolution.x;
				previewRect.top = previewRect.top * cameraResolution.x / screenResolution.y;
				previewRect.bottom = previewRect.bottom * cameraResolution.x / screenResolution.y;
				manager.framingRectInPreview = previewRect;
			}
			Rect rect = manager.framingRectInPreview;

			CroppedLuminanceSource source;
			int format = CameraManager.instance.configManager.getPreviewFormat();
			String formatString = CameraManager.instance.configManager.getPreviewFormatString();
			// Formats 16 and 17, or the format string yuv420p, are all cropped the same way. Any
			// other format throws, which ends the message without a reply.
			switch (format) {
			case 16:
			case 17:
				source = new CroppedLuminanceSource(rotatedData, height, width, rect.left, rect.top, rect.width(),
						rect.height());
				break;
			default:
				if ("yuv420p".equals(formatString)) {
					source = new CroppedLuminanceSource(rotatedData, height, width, rect.left, rect.top, rect.width(),
							rect.height());
				} else {
					throw new IllegalArgumentException("Unsupported picture format: " + format + '/' + formatString);
				}
				break;
			}
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			// 读取对象;
			Result rawResult = null;

			try {
				rawResult = multiFormatReader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// 解码失败，结果为空；
			} finally {
				// The reader is reset after every attempt, whether it succeeded or failed.
				multiFormatReader.reset();
			}

			// 不存在，则解码失败;
			Message msgNew = null;
			Bundle bundle = null;
			if (rawResult == null) {
				// A failure returns at once, so the success branch below only runs when there is a
				// result.
				msgNew = Message.obtain(activity.getDecodeHandler(), R.id.decode_failed);
				msgNew.sendToTarget();
				return;
			}
			if (rawResult != null) {
				msgNew = Message.obtain(activity.getDecodeHandler(), R.id.decode_succeeded, rawResult);
				bundle = new Bundle();
				bundle.putParcelable("barcode_bitmap", source.renderCroppedBitmap());
				msgNew.setData(bundle);
				msgNew.sendToTarget();
			}
			break;
		case R.id.quit:
			// Quitting the looper lets the thread's loop return, which lets the join in
			// quitSynchronously finish.
			Looper.myLooper().quit();
			break;
		}
	}
}
