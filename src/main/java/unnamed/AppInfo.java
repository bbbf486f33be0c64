/*
 * Reads the running app's version name, package name and manifest meta-data through the
 * PackageManager, always querying the package of the App singleton, so App.getInstance() must
 * already be set before any call. Each method catches only NameNotFoundException and then falls
 * back to a default.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.mitebex.yky.app.App;

/**
 * 应用信息
 */
public final class AppInfo {
	/**
	 * 获取版本名
	 */
	public static String getVersionName() {
		// Stays empty when the lookup fails, so callers get an empty string rather than null.
		String result = "";

		try {
			App app = App.getInstance();
			PackageManager manager = app.getPackageManager();
			PackageInfo info = manager.getPackageInfo(app.getPackageName(), 0);
			result = info.versionName;
		} catch (NameNotFoundException e) {
		}

		return result;
	}

	/**
	 * 获取包名
	 */
	public static String getPackageName() {
		// This fallback is returned only if the package lookup throws.
		String result = "com.mitebex.yky";

		try {
			App app = App.getInstance();
			PackageManager manager = app.getPackageManager();
			PackageInfo info = manager.getPackageInfo(app.getPackageName(), 0);
			result = info.packageName;
		} catch (NameNotFoundException e) {
		}

		return result;
	}

	/**
	 * 获取MetaData值
	 */
	public static String getMetaData(String key) {
		String value = null;

		try {
			App app = App.getInstance();
			PackageManager manager = app.getPackageManager();
			// GET_META_DATA is needed or metaData is not filled in; a missing package gives null,
			// and so does a key the Bundle lacks.
			ApplicationInfo info = manager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
			value = info.metaData.getString(key);
		} catch (NameNotFoundException e) {
		}

		return value;
	}
}
