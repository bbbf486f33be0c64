/*
 * Confirm button handler for the payment result dialog: it always dismisses, and only when the key
 * is success, in any letter case, opens ICountActivity and finishes the current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.ICountActivity;

final class PayResultClickListener implements View.OnClickListener {
	final PayResultDialog owner;
	private final String key;
	private final Activity activity;

	PayResultClickListener(PayResultDialog owner,String key,Activity activity) {
		this.owner = owner;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
		if ("success".equalsIgnoreCase(key)) {
			Intent intent = new Intent(activity, ICountActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} 
	}
}
