/*
 * Turns touch gestures on a wheel into scrolling. A touch during scrolling stops the scroller and
 * clears pending messages. A drag scrolls the wheel by the vertical distance. A fling starts the
 * scroller from the current pixel position at half the velocity, then posts a scroll message to
 * drive the animation.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mitebex.yky.views.wheelview.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	public WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (WheelView.isScrollingPerformed(wheel)) {
			WheelView.getScroller(wheel).forceFinished(true);
			WheelView.clearMessages(wheel);
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		WheelView.startScrolling(wheel);
		// Distance is reported as old minus new, so it is negated to scroll in the direction of
		// the finger.
		WheelView.doScroll(wheel, (int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The pixel position is item index times item height plus offset. For example, item 3 with
		// height 40 and offset 10 gives 130.
		WheelView.setLastScrollY(wheel, WheelView.getCurrentItem(wheel) * WheelView.getItemHeight(wheel)
				+ WheelView.getScrollingOffset(wheel));
		// A cyclic wheel has no real bounds, so the fling range is set to the full int range.
		int maximum = wheel.isCyclic ? Integer.MAX_VALUE
				: WheelView.getAdapter(wheel).getItemCount() * WheelView.getItemHeight(wheel);
		int minimum = wheel.isCyclic ? -maximum : 0;
		WheelView.getScroller(wheel).fling(0, WheelView.getLastScrollY(wheel), 0, (int) -velocityY / 2, 0, 0,
				minimum, maximum);
		WheelView.sendScrollMessage(wheel);
		return true;
	}
}
