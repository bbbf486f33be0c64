/*
 * Click handler with two branches. When b is true and c returns a view, it runs the "init" step
 * once (guarded by d), runs "onShow", and makes that view visible. Otherwise, if the dialog from e
 * exists and is hidden, it hides the soft keyboard and shows that dialog. If neither condition
 * holds, the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.view.ShareActivity;

public final class ShareSubmitListener implements View.OnClickListener {

	final ShareActivity activity;

	public ShareSubmitListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(
			View v) {
		if (ShareActivity.b(activity) && ShareActivity.c(activity) != null) {
			// "init" runs only while d returns false, but "onShow" runs on every such click.
			if (!ShareActivity.d(activity)) {
				ShareActivity.a(activity, ShareActivity.c(activity), "init");
			}
			ShareActivity.a(activity, ShareActivity.c(activity), "onShow");
			ShareActivity.c(activity).setVisibility(View.VISIBLE);
		} else if (ShareActivity.e(activity) != null && !ShareActivity.e(activity).isShowing()) {
			// The keyboard is closed using the window token of the view from f, before the dialog
			// opens.
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(ShareActivity.f(activity).getWindowToken(), 0);// 强制隐藏键盘
			SocializeUtils.safeShowDialog(ShareActivity.e(activity));
		}
	}
}
