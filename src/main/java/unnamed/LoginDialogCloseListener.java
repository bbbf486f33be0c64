/*
 * Click listener that closes the dialog reached through the owning LoginDialog's agent.
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.view.LoginAgent;

final class LoginDialogCloseListener implements View.OnClickListener {

	final LoginDialog outer;

	LoginDialogCloseListener(LoginDialog dialog) {
		this.outer = dialog;
	}

	@Override
	public final void onClick(
			View v) {
		// safeCloseDialog receives whatever LoginAgent.a returns for the outer dialog's agent; the
		// clicked view plays no part.
		SocializeUtils.safeCloseDialog(LoginAgent.a(this.outer.agent));
	}
}
