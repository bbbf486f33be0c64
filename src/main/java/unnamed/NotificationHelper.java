/*
 * Bundles a context and the app's icon id, read once at construction, with a manager and a
 * notification that callers assign afterwards.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知所需的对象，由调用者填写manager和notification
 */
public final class NotificationHelper {
	public Context context;
	public int icon;
	public NotificationManager manager;
	public Notification notification;

	/**
	 * The context must not be null, because the icon is read from it straight away.
	 */
	public NotificationHelper(Context context) {
		this.context = context;
		// 应用图标
		this.icon = context.getApplicationInfo().icon;
	}
}
