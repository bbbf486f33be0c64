/*
 * Click handler that finishes the activity it was built with, closing that screen when the view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.Parse2DCodeActivity;

public final class Parse2DCloseListener implements View.OnClickListener {
	public Parse2DCloseListener(Parse2DCodeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final Parse2DCodeActivity activity;
}
