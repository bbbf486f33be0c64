/*
 * Click handler for the location-failure dialog's choose-city button: closes the dialog, then
 * posts message -1002 to the handler if one was given.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

final class ChooseCityClickListener implements View.OnClickListener {
	final LocationFailDialog owner;
	private final Handler handler;

	ChooseCityClickListener(LocationFailDialog owner,Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
		if (handler != null) {
			handler.sendEmptyMessage(-1002);
		}
	}
}
