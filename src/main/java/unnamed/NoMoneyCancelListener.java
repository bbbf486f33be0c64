/*
 * Cancel button handler for the low-balance dialog; it closes the dialog and starts nothing.
 */
package unnamed;

import android.view.View;

final class NoMoneyCancelListener implements View.OnClickListener {
	final NoMoneyDialog owner;

	NoMoneyCancelListener(NoMoneyDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
	}
}
