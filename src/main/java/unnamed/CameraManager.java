/*
 * Holds the shared camera state for scanning. It queues one-shot preview and auto-focus callbacks
 * that report to a caller's handler, and it works out a centred framing rectangle from the screen
 * size. Callers reach it through the static instance and read or set the public camera, previewing
 * and rectangle fields directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;

import com.mitebex.yky.R;

public final class CameraManager {
	private final Context context;

	public final AutoFocusCallbackHandler autoFocusCallback;

	public final PreviewFrameCallback previewCallback;
	public final CameraConfigurationManager configManager;

	public Camera camera;
	public boolean invertScan;
	private Rect cachedFramingRect;
	public Rect framingRectInPreview;
	public boolean previewing;

	public boolean initialized;
	public static CameraManager instance;

	public void requestPreviewFrame(Handler handler) {
		// Requests are dropped unless a camera is open and the preview is running, so nothing is
		// queued before startPreview or after stopPreview.
		if (camera != null && previewing) {
			previewCallback.setHandler(handler,
					R.id.decode);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler,
					R.id.auto_focus);
			camera.autoFocus(autoFocusCallback);
		}
	}

	public Rect getFramingRect() {
		Point screenResolution = configManager.getScreenResolution();
		// The cached rectangle is rebuilt on every call while no camera is set, and is reused once
		// one is.
		if (cachedFramingRect == null || camera == null) {
			int width = screenResolution.x;
			// Each side is clamped to 200..320 and centred. For example, a 480x800 screen gives
			// width 320, height 320, left (480-320)/2=80 and top (800-320)/2=240, so
			// Rect(80,240,400,560).
			if (width < 200) {
				width = 200;
			} else if (width > 320) {
				width = 320;
			}
			int height = screenResolution.y;
			if (height < 200) {
				height = 200;
			} else {
				if (height > 320) height = 320;
			}
			int leftOffset = (screenResolution.x - width) / 2;
			int topOffset = (screenResolution.y - height) / 2;
			cachedFramingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
		}
		return cachedFramingRect;
	}

	public CameraManager(Context context) {
		this.context = context;
		this.configManager = new CameraConfigurationManager(context);
		this.previewCallback = new PreviewFrameCallback(configManager);
		this.autoFocusCallback = new AutoFocusCallbackHandler();
	}
}
