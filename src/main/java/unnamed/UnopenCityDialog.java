/*
 * Builds a one-button dialog whose sure button dismisses it and opens ServiceCityActivity for a
 * result. Touches outside the dialog do not close it, but the back key does.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mitebex.yky.R;

public final class UnopenCityDialog {

	public Dialog dialog;

	public UnopenCityDialog(Activity activity) {
		this.dialog = new Dialog(activity, R.style.dialog);
		this.dialog.setCanceledOnTouchOutside(false);
		View view = View.inflate(activity, R.layout.unopencity_dialog_layout, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		view.findViewById(R.id.sure_bton).setOnClickListener(new UnopenCitySureListener(this, activity));
	}
}
