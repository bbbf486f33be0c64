/*
 * Passes at most one camera preview frame to a handler for each setHandler call, adding the camera
 * resolution taken from the configuration manager at delivery time.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 预览帧回调：把一帧交给handler，之后清空handler，每次setHandler只投递一次
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
	private final CameraConfigurationManager configManager;
	private Handler handler;
	private int what;

	public PreviewFrameCallback(CameraConfigurationManager configManager) {
		this.configManager = configManager;
	}

	public void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames that arrive while no handler is set are dropped.
		if (handler != null) {
			// arg1 is the frame width and arg2 its height.
			Point res = configManager.getCameraResolution();
			handler.obtainMessage(what, res.x, res.y, data).sendToTarget();
			// Clearing the handler after one send means later frames are ignored until setHandler
			// is called again, so each request gets exactly one frame.
			handler = null;
		}
	}
}
