/*
 * Close-button handler that finishes ThinksActivity, without checking or saving any typed text.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.ThinksActivity;

public final class ThinksCloseClickListener implements View.OnClickListener {
	final ThinksActivity activity;

	public ThinksCloseClickListener(ThinksActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
