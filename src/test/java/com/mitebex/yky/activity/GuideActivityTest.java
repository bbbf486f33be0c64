/*
 * Tests the first-run guide: swipes flip its pages both ways. The go button on the last page
 * stores readed_guide, starts the home screen and finishes the guide. swipe sends down, move and
 * up events at y 400, 20 ms apart, with the move at the midpoint.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Prefs;

/** J2: the first-run guide pages swipe both ways, and its button opens the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideActivityTest {
	private static void swipe(GuideActivity guide, float from, float to) {
		// For a swipe from 400 to 100 the x points are 400, 250 and 100.
		float[] xs = {from, (from + to) / 2, to};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			guide.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], xs[i], 400, 0));
		}
	}

	@Test
	public void pagesSwipeAndGoOpensTheHome() {
		GuideActivity guide = AppDriver.launch(GuideActivity.class, new Intent());
		ViewFlipper pages = (ViewFlipper) guide.findViewById(R.id.flipper);
		swipe(guide, 400, 100);
		swipe(guide, 400, 100);
		// Two right-to-left swipes move from page 0 to 2; a left-to-right swipe goes back to 1,
		// and one more forward returns to 2, where go is shown.
		assertEquals(2, pages.getDisplayedChild());
		swipe(guide, 100, 400);
		assertEquals(1, pages.getDisplayedChild());
		swipe(guide, 400, 100);

		assertTrue(guide.findViewById(R.id.go_bton).isShown());
		guide.findViewById(R.id.go_bton).performClick();
		assertTrue(Prefs.getBoolean("readed_guide", false));
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
