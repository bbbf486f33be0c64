/*
 * Click handler that finishes the recharge type activity it holds, closing that screen whenever
 * the view is clicked.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.RechargeTypeActivity;

public final class RechargeCloseListener implements View.OnClickListener {
	public RechargeCloseListener(RechargeTypeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final RechargeTypeActivity activity;
}
