/*
 * Recharge button handler for the low-balance dialog: dismisses it first, then starts
 * RechargeTypeActivity from the Context the dialog was built with, finishing nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.RechargeTypeActivity;

final class RechargeClickListener implements View.OnClickListener {
	final NoMoneyDialog owner;
	private final Context context;

	RechargeClickListener(NoMoneyDialog owner,Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
		Intent intent=new Intent(context, RechargeTypeActivity.class);
		context.startActivity(intent);
	}
}
