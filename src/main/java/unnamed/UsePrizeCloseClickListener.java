/*
 * Click handler that finishes UsePrizeActivity; it keeps no state besides the activity reference.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.UsePrizeActivity;

public final class UsePrizeCloseClickListener implements View.OnClickListener {

	final UsePrizeActivity activity;

	public UsePrizeCloseClickListener(UsePrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
