/*
 * Close-button handler that calls PrizeWinDialog.hide, which re-enables the activity and dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
	final PrizeWinDialog holder;

	CloseDialogClickListener(PrizeWinDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.hide();
	}
}
