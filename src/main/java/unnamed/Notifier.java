/*
 * A lazily created shared holder for two optional sound players and a vibrator, all public fields
 * assigned by other code; the notify methods skip whichever parts are unset.
 */
package unnamed;

import android.os.Vibrator;

/**
 * 通知执行器
 */
public final class Notifier {
	/**
	 * 单实例对象
	 */
	private static Notifier instance;
	/**
	 * 主声音播放器
	 */
	public SoundPlayer primaryPlayer;
	/**
	 * 辅声音播放器
	 */
	public SoundPlayer secondaryPlayer;
	/**
	 * 震动器
	 */
	public Vibrator vibrator = null;

	/**
	 * 获得单实例对象
	 */
	public static Notifier getInstance() {
		if (instance == null) {
			instance = new Notifier();
		}
		return instance;
	}

	/**
	 * 辅(震动)
	 */
	public final void vibrateOrNotify() {
		// The secondary player takes precedence; only when it is absent does the device vibrate
		// for 1000 ms.
		if (secondaryPlayer != null) {
			secondaryPlayer.play();
		} else if (vibrator != null) {
			vibrator.vibrate(1000);
		}
	}

	/**
	 * 主(声音)
	 */
	public final void notifyPrimary() {
		if (primaryPlayer != null) {
			primaryPlayer.play();
		}
	}
}
