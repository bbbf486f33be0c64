/*
 * Empty hooks for camera open and camera close.
 */
package unnamed;

/**
 * 相机打开和关闭时的钩子，目前没有要做的事
 */
public final class CameraStateHelper {
	public static void onCameraOpened() {
	}

	public static void onCameraClosing() {
	}
}
