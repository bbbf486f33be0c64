/*
 * Touch listener that swallows every touch event on the view it is set on, so the event goes no
 * further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.socialize.view.abs.SocialPopupDialog;

public final class DialogTouchBlocker implements View.OnTouchListener {

	final SocialPopupDialog dialog;

	public DialogTouchBlocker(SocialPopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(
			View v,
			MotionEvent event) {
		// Returning true marks the event as consumed, whatever the view or action.
		return true;
	}
}
