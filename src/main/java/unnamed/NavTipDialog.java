/*
 * Builds the navigation tip dialog with cancelling turned off, so back does not close it and the
 * NavTipClickListener on iKonw_layout dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mitebex.yky.R;

/**
 * 导航提示弹窗
 */
public final class NavTipDialog {

	public Dialog dialog;

	public NavTipDialog(Context context){
		dialog = new Dialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.navtip_dialog, null);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		view.findViewById(R.id.iKonw_layout).setOnClickListener(new NavTipClickListener(this));
	}
}
