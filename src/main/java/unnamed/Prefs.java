/*
 * Static read and write wrappers over one private SharedPreferences file, fetched from the App
 * singleton on every call, so App.getInstance() must be ready first. Each writer edits a single
 * key and commits synchronously, so the value is stored when the call returns; the commit's
 * boolean result is discarded. The instance and getInstance exist, but every accessor is static
 * and needs neither.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitebex.yky.app.App;

/**
 * 首选项工具类
 */
public final class Prefs {
	/**
	 * 实例对象
	 */
	private static Prefs instance = new Prefs();

	private Prefs() {
	}

	public static Prefs getInstance() {
		return instance;
	}

	public static void putString(String prefName, String valuePref) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(prefName, valuePref);
		editor.commit();
	}

	public static void putBoolean(String prefName, boolean valuePref) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(prefName, valuePref);
		editor.commit();
	}

	public static void putInt(String prefName, int valuePref) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(prefName, valuePref);
		editor.commit();
	}

	public static void putFloat(String prefName, float valuePref) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(prefName, valuePref);
		editor.commit();
	}

	public static String getString(String pref_name, String defVal) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		return sp.getString(pref_name, defVal);
	}

	/**
	 * The int default is widened to float, e.g. 1 becomes 1.0f.
	 */
	public static float getFloat(String pref_name, int defVal) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		return sp.getFloat(pref_name, defVal);
	}

	public static int getInt(String pref_name) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		// An absent key reads as 0, with no way to pass another default.
		return sp.getInt(pref_name, 0);
	}

	public static boolean getBoolean(String pref_name, boolean defVal) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		return sp.getBoolean(pref_name, defVal);
	}

	public static void remove(String pref_name) {
		SharedPreferences sp = App.getInstance().getSharedPreferences(
				"aimiandan", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Removing a key that isn't stored still commits and leaves the file unchanged.
		editor.remove(pref_name);
		editor.commit();
	}
}
