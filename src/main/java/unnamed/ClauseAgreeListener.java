/*
 * Agree button handler for the clause dialog: closes it, records agree_clause as true in Prefs,
 * then asks the main activity to update its city.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.MainActivity;

final class ClauseAgreeListener implements View.OnClickListener {
	final ClauseDialog owner;
	private final MainActivity activity;

	ClauseAgreeListener(ClauseDialog owner, final MainActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
		Prefs.getInstance().putBoolean("agree_clause", true);
		activity.updateCity();
	}
}
