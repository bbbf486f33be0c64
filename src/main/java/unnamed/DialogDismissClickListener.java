/*
 * Button handler that dismisses the ExchangeConfirmDialog's dialog without making any exchange
 * request.
 */
package unnamed;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

	final ExchangeConfirmDialog holder;

	DialogDismissClickListener(ExchangeConfirmDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		holder.dialog.dismiss();
	}
}
