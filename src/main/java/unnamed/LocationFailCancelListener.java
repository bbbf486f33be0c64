/*
 * Cancel handler for the location-failure dialog: dismisses it and posts -1002 to the handler, the
 * same message the choose-city button sends, so the handler cannot tell the two apart.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

final class LocationFailCancelListener implements DialogInterface.OnCancelListener {
	final LocationFailDialog owner;
	private final Handler handler;

	LocationFailCancelListener(LocationFailDialog owner,Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.dialog.dismiss();
		if (handler != null) {
			handler.sendEmptyMessage(-1002);
		}
	}
}
