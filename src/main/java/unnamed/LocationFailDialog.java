/*
 * Builds the cancelable location-failure dialog and shares one Handler among its three exits: the
 * relocate button posts 1002, while the choose-city button and cancelling both post -1002. With a
 * null handler each exit only closes the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.mitebex.yky.R;

/**
 * 定位失败弹窗
 */
public final class LocationFailDialog {
	public Dialog dialog;

	@SuppressLint("InflateParams")
	public LocationFailDialog(Context context,final Handler handler){
		dialog = new Dialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.locationfail_layout, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		view.findViewById(R.id.reLocation_bton).setOnClickListener(new ReLocateClickListener(this,handler));
		view.findViewById(R.id.goChoseCity_bton).setOnClickListener(new ChooseCityClickListener(this,handler));
		dialog.setOnCancelListener(new LocationFailCancelListener(this,handler));
	}
}
