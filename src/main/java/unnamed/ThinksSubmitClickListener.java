/*
 * Submit handler for ThinksActivity. It reads the input field's text and shows a prompt toast when
 * StringUtils.isEmpty reports it empty; otherwise it passes the text to the activity's feedback
 * presenter.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.mitebex.yky.activity.ThinksActivity;

public final class ThinksSubmitClickListener implements View.OnClickListener {

	final ThinksActivity activity;
	private final EditText input;

	public ThinksSubmitClickListener(ThinksActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		String thinks = input.getText().toString();

		if (StringUtils.isEmpty(thinks)) {
			AppUtils.showToast(activity, "请先填写您宝贵的意见！");
		} else {
			ThinksActivity.getFeedbackPresenter(activity).submitFeedback(thinks);
		}
	}
}
