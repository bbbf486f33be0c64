/*
 * Sends every dismissal of the prize dialog, including a back-key cancel, through
 * PrizeWinDialog.hide so the activity is re-enabled.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final PrizeWinDialog holder;

	DialogDismissListener(PrizeWinDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		holder.hide();
	}
}
