/*
 * Text watcher that calls ShareActivity.a with the activity and the value of ShareActivity.m on
 * every text change. It ignores the change positions and counts, and its before and after
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.umeng.socialize.view.ShareActivity;

public final class ShareTextWatcher implements TextWatcher {

	final ShareActivity activity;

	public ShareTextWatcher(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(
			CharSequence s,
			int start,
			int before,
			int count) {
		ShareActivity.a(activity, ShareActivity.m(activity));
	}

	@Override
	public final void afterTextChanged(
			Editable s) {
	}

	@Override
	public final void beforeTextChanged(
			CharSequence s,
			int start,
			int count,
			int after) {
	}
}
