/*
 * Cancel handler for the clause dialog: dismisses it and reports the cancel through
 * AnalyticsTracker, leaving agree_clause unset.
 */
package unnamed;

import android.content.DialogInterface;

final class ClauseCancelListener implements DialogInterface.OnCancelListener {
	final ClauseDialog owner;

	ClauseCancelListener(ClauseDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.dialog.dismiss();
		AnalyticsTracker.getInstance().trackCancel();
	}
}
