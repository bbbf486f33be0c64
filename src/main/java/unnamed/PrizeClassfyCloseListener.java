/*
 * Click handler that finishes the prize classification activity passed in, closing that screen on
 * any click of the view.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.PrizeClassfyListActivity;

public final class PrizeClassfyCloseListener implements View.OnClickListener {
	public PrizeClassfyCloseListener(PrizeClassfyListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final PrizeClassfyListActivity activity;
}
