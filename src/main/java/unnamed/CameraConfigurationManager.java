/*
 * Holds the camera set-up: the screen size, read at construction, and the preview size and format,
 * chosen in initFromCamera. initFromCamera must run before applyParameters or getCameraResolution,
 * because cameraResolution stays null until then.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 相机参数：屏幕尺寸、与屏幕最接近的预览尺寸和预览格式
 */
public final class CameraConfigurationManager {
	private final Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	/**
	 * The screen size is read here, because getFramingRect needs it before any camera opens.
	 */
	public CameraConfigurationManager(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Preview sizes are landscape while the screen is portrait, so the size nearest the screen with
	 * its sides swapped is chosen. For example, a 480x800 screen prefers 800x480.
	 */
	public void initFromCamera(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		// Long side first, because preview sizes are landscape.
		int wanted = Math.max(screenResolution.x, screenResolution.y);
		int wantedShort = Math.min(screenResolution.x, screenResolution.y);
		// This fallback is kept when the camera reports no preview sizes.
		cameraResolution = new Point(wanted, wantedShort);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null) return;
		int best = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// The score is the sum of both side differences, and ties keep the first size listed.
			// For a 720x1280 screen, 1024x768 scores 304 and 1280x960 scores 240, so 1280x960
			// wins.
			int diff = Math.abs(size.width - wanted) + Math.abs(size.height - wantedShort);
			if (diff < best) {
				best = diff;
				cameraResolution = new Point(size.width, size.height);
			}
		}
	}

	/**
	 * The decoder turns each frame a quarter clockwise, so the preview is shown turned the same way.
	 */
	public void applyParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		// The turn must match the decoder's frame rotation.
		camera.setDisplayOrientation(90);
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}

	public Point getScreenResolution() {
		return screenResolution;
	}

	public int getPreviewFormat() {
		return previewFormat;
	}

	public String getPreviewFormatString() {
		return previewFormatString;
	}
}
