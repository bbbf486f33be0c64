/*
 * Builds the cancelable clause dialog from its layout: a tap on the bottom layout goes to
 * ClauseAgreeListener, cancelling goes to ClauseCancelListener, and the clause text scrolls inside
 * its TextView.
 */
package unnamed;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.MainActivity;

/**
 * 条款弹窗
 */
public final class ClauseDialog {
	/**
	 * Public so both listeners, which hold this object, can dismiss it.
	 */
	public Dialog dialog;

	public ClauseDialog(final MainActivity mainActivity){
		dialog = new Dialog(mainActivity, R.style.dialog);
		View view = View.inflate(mainActivity, R.layout.caluse_dailog_layout, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		
		view.findViewById(R.id.bottom_layout).setOnClickListener(new ClauseAgreeListener(this,mainActivity));
		((TextView)view.findViewById(R.id.calueContent_tv)).setMovementMethod(ScrollingMovementMethod.getInstance());
		dialog.setOnCancelListener(new ClauseCancelListener(this));
	}
}
