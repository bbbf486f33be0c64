/*
 * Captures a context's Resources and package name once, at construction, and keeps them in public
 * fields for later lookups.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceHolder {

	public String packageName;
	public Resources resources;

	public ResourceHolder(Context context) {
		this.resources = context.getResources();
		this.packageName = context.getPackageName();
	}
}
