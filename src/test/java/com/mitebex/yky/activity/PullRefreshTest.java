package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Prefs;

/** The pull-to-refresh list (the activity zone's): the arrow turns; the load-more footer comes back after a refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PullRefreshTest {
	@Test
	public void pullingRefreshesAndTheFooterComesBack() throws Exception {
		AppDriver.server();
		Prefs.putBoolean("i_konw_ation", true);
		MainActivity main = MainActivityTest.home("北京");
		main.findViewById(R.id.actionArea_bton).performClick();
		ActionAreaActivity area = (ActionAreaActivity) AppDriver.next();
		PullRefreshAndLoadMoreListView list = (PullRefreshAndLoadMoreListView) area.findViewById(R.id.actions_lv);
		View footer = list.getChildAt(list.getChildCount() - 1);
		Thread.sleep(2000); // the loader drops a second request within 2 s
		float[] ys = {100, 150, 600, 600};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 4; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0));
			if (i == 2) {
				assertTrue(list.findViewById(R.id.head_arrowImageView).getAnimation() instanceof RotateAnimation);
			}
		}
		AppDriver.settle();
		assertTrue(AppDriver.texts(list).contains("涮肉节"));
		assertEquals(View.VISIBLE, footer.getVisibility());
	}
}
