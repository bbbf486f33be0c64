/*
 * Click handler that starts WXPayEntryActivity from the recharge type screen with a plain explicit
 * intent that carries no extras. It does not finish the recharge screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.RechargeTypeActivity;
import com.mitebex.yky.wxapi.WXPayEntryActivity;

public final class WxPayClickListener implements View.OnClickListener {
	public WxPayClickListener(RechargeTypeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,
				WXPayEntryActivity.class);
		this.activity.startActivity(intent);
	}

	final RechargeTypeActivity activity;
}
