/*
 * Click handler that finishes WebActivity; it holds only the activity reference.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.WebActivity;

public final class WebCloseClickListener implements View.OnClickListener {
	final WebActivity activity;

	public WebCloseClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
