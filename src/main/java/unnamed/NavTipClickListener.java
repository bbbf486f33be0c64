/*
 * Handler for the navigation tip's acknowledge area: dismisses the dialog and stores true under
 * i_konw_nav in Prefs.
 */
package unnamed;

import android.view.View;

final class NavTipClickListener implements View.OnClickListener {
	final NavTipDialog owner;

	NavTipClickListener(final NavTipDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		owner.dialog.dismiss();
		Prefs.getInstance().putBoolean("i_konw_nav", true);
	}
}
