/*
 * Confirm-button handler for ExchangeConfirmDialog. It dismisses the holder's dialog first and
 * then asks BagDetailActivity to run requestExchange.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.BagDetailActivity;

final class BagDeleteSureClickListener implements View.OnClickListener {

	final ExchangeConfirmDialog holder;
	private final BagDetailActivity activity;

	BagDeleteSureClickListener(ExchangeConfirmDialog holder, BagDetailActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		holder.dialog.dismiss();
		activity.requestExchange();
	}
}
