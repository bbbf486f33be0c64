/*
 * Click handler that starts UPPayActivity from the recharge type screen with a plain explicit
 * intent that carries no extras. It does not finish the recharge screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.RechargeTypeActivity;
import com.mitebex.yky.activity.UPPayActivity;

public final class UpPayClickListener implements View.OnClickListener {
	public UpPayClickListener(RechargeTypeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, UPPayActivity.class);
		this.activity.startActivity(intent);
	}

	final RechargeTypeActivity activity;
}
