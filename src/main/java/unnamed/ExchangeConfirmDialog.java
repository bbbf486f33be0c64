/*
 * Builds a cancelable confirmation dialog for BagDetailActivity from the surexchangeyb_dialog
 * layout. The sure button gets BagDeleteSureClickListener, which receives both this wrapper and
 * the activity, and the cancel button gets DialogDismissClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.BagDetailActivity;

/**
 * 兑换提示
 */
public final class ExchangeConfirmDialog {

	public ExchangeConfirmDialog(BagDetailActivity activity) {
		dialog = new Dialog(activity, R.style.dialog);

		View view = View.inflate(activity, R.layout.surexchangeyb_dialog, null);

		dialog.setCancelable(true);
		dialog.setContentView(view);

		view.findViewById(R.id.sure_bton).setOnClickListener(new BagDeleteSureClickListener(this, activity));
		view.findViewById(R.id.cancel_bton).setOnClickListener(new DialogDismissClickListener(this));
	}

	/**
	 * The constructor only builds the dialog and never calls show, so whoever holds this field
	 * must show it.
	 */
	public Dialog dialog;
}
