/*
 * Builds the cancelable low-balance dialog with two buttons: recharge closes it and opens
 * RechargeTypeActivity, and cancel just closes it. The Context passed in is also the one used to
 * start that activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mitebex.yky.R;

/**
 * 余额不足弹窗
 */
public final class NoMoneyDialog {

	public Dialog dialog;

	@SuppressLint("InflateParams")
	public NoMoneyDialog(Context context){
		dialog = new Dialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.nomoney_layout, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		view.findViewById(R.id.goRecharge_bton).setOnClickListener(new RechargeClickListener(this,context));
		view.findViewById(R.id.cancel_bton).setOnClickListener(new NoMoneyCancelListener(this));
	}
}
