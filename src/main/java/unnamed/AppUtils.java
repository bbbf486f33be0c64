/*
 * Small helpers built on the App singleton or a passed Context: short toasts, choosing a cache
 * directory, checking connectivity, deleting a directory tree and formatting an HTML string
 * resource. getCachePath is the prefix other classes append file names to, so its trailing
 * separator matters.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.mitebex.yky.app.App;

import java.io.File;

/**
 * 应用工具类
 */
public final class AppUtils {
	/**
	 * 展现TOAST信息
	 */
	public static void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 获取缓存路径
	 */
	public static String getCachePath() {
		App app = App.getInstance();
		String path = null;

		// When external storage isn't mounted the internal cache dir is used, otherwise the
		// external one; the result is null only if that external dir is unavailable.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = app.getCacheDir().getAbsolutePath() + File.separator;
		} else {
			File dir = app.getExternalCacheDir();
			if (dir != null) {
				path = app.getExternalCacheDir().getAbsolutePath()
						+ File.separator;
			}
		}

		return path;
	}

	/**
	 * 检测网络连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo info = manager.getActiveNetworkInfo();
			// True only when an active network exists, reports connected and its state is
			// CONNECTED; a missing manager or no active network gives false.
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 删除目录
	 */
	public static boolean deleteDirectory(String path) {
		// A null, blank or nonexistent path returns true without touching anything. Results of
		// deleting children are ignored, so the return value reflects only the final delete of the
		// directory itself, or false if any exception was thrown during the walk.
		boolean flag = true;
		if (!StringUtils.isEmpty(path)) {
			try {
				File dir = new File(path);
				if (dir.exists()) {
					File[] files = dir.listFiles();
					for (File file : files) {
						if (file.isFile()) {
							file.delete();
						} else {
							deleteDirectory(file.getPath());
						}
					}

					flag = dir.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 用文本格式化HTML
	 */
	public static Spanned formatHtml(Context context, int resid,
			Object... formatArgs) {
		String template = context.getString(resid);
		// The resource string is first a String.format template, then the formatted text is parsed
		// as HTML; e.g. "<b>%1$s</b>" with "5" gives a bold 5.
		return Html.fromHtml(String.format(template, formatArgs));
	}
}
