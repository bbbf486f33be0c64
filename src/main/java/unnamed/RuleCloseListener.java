/*
 * Click handler that finishes the rule activity it was given, closing that screen on click.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.RuleActivity;

public final class RuleCloseListener implements View.OnClickListener {
	public RuleCloseListener(RuleActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final RuleActivity activity;
}
