/*
 * Runs one countdown step per message for a seconds-timer text view. Above one second it
 * decrements and shows the remaining seconds. At one second it cancels the view's timer, shows the
 * re-request text and re-enables the view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.R;
import com.mitebex.yky.views.SecondTimerClockTextView;

public final class CountdownHandler extends Handler {
	final SecondTimerClockTextView view;

	public CountdownHandler(SecondTimerClockTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		if (SecondTimerClockTextView.getSecondsLeft(view) > 1) {
			SecondTimerClockTextView.setSecondsLeft(view, SecondTimerClockTextView.getSecondsLeft(view) - 1);
			view.setText(SecondTimerClockTextView.getSecondsLeft(view) + " 秒");
		} else {
			SecondTimerClockTextView.getTimer(view).cancel();
			view.setText(SecondTimerClockTextView.getViewContext(view).getString(
					R.string.reGetYanzhengma_string));
			view.setEnabled(true);
		}
	};
}
