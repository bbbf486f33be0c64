/*
 * Keeps one static list of live activities so they can be counted or all finished together; the
 * singleton instance is needed only for the empty trackCancel.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 应用的Activity栈：BaseActivity创建时加入、销毁时移除
 */
public final class AnalyticsTracker {
	private static AnalyticsTracker instance = new AnalyticsTracker();
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	public static AnalyticsTracker getInstance() {
		return instance;
	}

	public static void addActivity(Activity activity) {
		// Duplicates are not checked, and remove takes out only the first match.
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 去掉已在结束中的Activity，之后getActivityCount只数存活的
	 */
	public static void removeFinishing() {
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			// Iterator.remove deletes entries while iterating without a
			// ConcurrentModificationException.
			if (it.next().isFinishing()) it.remove();
		}
	}

	/**
	 * 栈中Activity的数量
	 */
	public static int getActivityCount() {
		return activities.size();
	}

	/**
	 * 结束所有Activity
	 */
	public static void finishAll() {
		// Iterates a copy, so removals made during finish cannot disturb the loop. The list itself
		// is left untouched and is emptied only by clear.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	/**
	 * 清空栈
	 */
	public static void clear() {
		activities.clear();
	}

	/**
	 * 不同意条款：只关闭条款框，不结束任何Activity
	 */
	public void trackCancel() {
	}
}
