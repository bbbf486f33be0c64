/*
 * Cancel-button handler for DeletePrizeDialog. It only dismisses the dialog and leaves
 * BagDetailActivity untouched.
 */
package unnamed;

import android.view.View;

final class DeletePrizeCancelListener implements View.OnClickListener {
	final DeletePrizeDialog holder;

	DeletePrizeCancelListener(DeletePrizeDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		holder.dialog.dismiss();
	}
}
