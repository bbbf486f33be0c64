/*
 * OK handler for MessageDialog: dismisses it and stores true under the key it was built with.
 */
package unnamed;

import android.view.View;

final class MessageOkListener implements View.OnClickListener {
	final MessageDialog owner;
	private final String key;

	MessageOkListener(MessageDialog owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
		Prefs.getInstance().putBoolean(key, true);
	}
}
