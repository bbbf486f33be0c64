/*
 * Sure-button handler for UnopenCityDialog. It dismisses the dialog and then starts
 * ServiceCityActivity for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.ServiceCityActivity;

final class UnopenCitySureListener implements View.OnClickListener {

	final UnopenCityDialog holder;
	private final Activity activity;

	UnopenCitySureListener(UnopenCityDialog holder, Activity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		holder.dialog.dismiss();
		Intent intent = new Intent(activity, ServiceCityActivity.class);
		// The result comes back to this activity's onActivityResult with request code 11.
		activity.startActivityForResult(intent, 11);
	}
}
