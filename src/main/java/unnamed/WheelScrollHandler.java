/*
 * Moves a wheel forward by one scroller step per message. It applies the change since the last
 * position and re-posts the same message until the scroller finishes. After that, message 0 calls
 * justify and any other message calls finishScrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.views.wheelview.WheelView;

public final class WheelScrollHandler extends Handler {
	final WheelView wheel;

	public WheelScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		WheelView.getScroller(wheel).computeScrollOffset();
		int currY = WheelView.getScroller(wheel).getCurrY();
		// The delta is the last position minus the current one. For example, going from 130 to 110
		// scrolls by 20.
		int delta = WheelView.getLastScrollY(wheel) - currY;
		WheelView.setLastScrollY(wheel, currY);
		if (delta != 0) WheelView.doScroll(wheel, delta);
		// Reaching the final Y ends the scroller at once, so the next check below sees it
		// finished.
		if (Math.abs(currY - WheelView.getScroller(wheel).getFinalY()) <= 0) {
			WheelView.getScroller(wheel).forceFinished(true);
		}
		if (!WheelView.getScroller(wheel).isFinished()) WheelView.getAnimationHandler(wheel).sendEmptyMessage(msg.what);
		else if (msg.what == 0) WheelView.justify(wheel);
		else wheel.finishScrolling();
	}

}
