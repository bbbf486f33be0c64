/*
 * Click listener that forwards every click to the static LoginAgent.a helper for the agent given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.view.LoginAgent;

public final class LoginAgentClickListener implements View.OnClickListener {

	final LoginAgent agent;

	public LoginAgentClickListener(LoginAgent agent) {
		this.agent = agent;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is not passed on; null goes as the second argument.
		LoginAgent.a(agent, null);
	}
}
