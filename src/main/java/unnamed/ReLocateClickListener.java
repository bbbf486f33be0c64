/*
 * Relocate button handler for the location-failure dialog: closes it and, if a handler exists,
 * posts 1002, the one positive code among the dialog's exits.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

final class ReLocateClickListener implements View.OnClickListener {
	final LocationFailDialog owner;
	private final Handler handler;

	ReLocateClickListener(LocationFailDialog owner,Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
		if (handler != null) {
			handler.sendEmptyMessage(1002);
		}
	}
}
