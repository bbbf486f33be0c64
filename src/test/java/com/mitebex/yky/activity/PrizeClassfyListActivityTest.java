/*
 * Walks from MainActivity to the two-level category screen, then to a subcategory's prize list
 * with pull-to-refresh and load-more, then to a prize detail, and finally to a shake limited to
 * that category. tap and drag are shared with PrizeDetailActivityTest, and both settle so the
 * result can be read at once.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.RandomRockActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J13 prize categories, their prize list and the shake in a category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrizeClassfyListActivityTest {
	static void tap(ListView list, int position) {
		// The row view is taken with getChildAt, so position is also a child index and the list
		// must be scrolled to the top.
		list.performItemClick(list.getChildAt(position), position, 0);
		AppDriver.settle();
	}

	/** A finger from y0 to y1 (two moves) on the view. */
	static void drag(View v, int y0, int y1) {
		// For example, from 10 to 400 sends down at 10, moves at 205 and 400, and up at 400, all
		// at time 0 and x 100.
		int[][] events = {{MotionEvent.ACTION_DOWN, y0}, {MotionEvent.ACTION_MOVE, (y0 + y1) / 2}, {MotionEvent.ACTION_MOVE, y1},
				{MotionEvent.ACTION_UP, y1}};
		for (int[] e : events) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
		}
		AppDriver.settle();
	}

	@Test
	public void aCategoryListsItsPrizesAndShakesForThem() throws Exception {
		AppDriver.server();
		// Sounds played during the shake need some media info to prepare; an empty MediaInfo is
		// enough.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		MainActivity main = RandomRockActivityTest.main("13800000000");
		main.findViewById(R.id.rockPrizeType_tv).performClick();
		Activity kinds = AppDriver.next();
		ListView first = (ListView) kinds.findViewById(R.id.firstRockType_lv);
		ListView second = (ListView) kinds.findViewById(R.id.secondRockType_lv);
		// The second list shows the subcategories of the first list's selected row, which starts
		// at row 0.
		assertEquals("美食\n丽人\n", AppDriver.texts(first));
		assertEquals("火锅\n甜品\n", AppDriver.texts(second));

		tap(first, 1); // within 2 s of the screen's own load of 美食
		assertEquals("亲别着急，让我缓口气", ShadowToast.getTextOfLatestToast());
		Thread.sleep(2000);
		tap(first, 1);
		// Once the throttle has passed, tapping 丽人 replaces the second list with its own
		// subcategories.
		assertEquals("美发\n美甲\n", AppDriver.texts(second));
		AppDriver.screenshot(kinds.getWindow().getDecorView(), "j13_kinds");

		tap(second, 1);
		Activity prizes = AppDriver.next();
		assertEquals("丽人·美甲", text(prizes, R.id.title_tv));
		BaseListView list = (BaseListView) prizes.findViewById(R.id.typePrizesListView);
		String rows = AppDriver.texts(list);
		// The message is the whole list text, so a failure shows what was listed.
		assertTrue(rows, rows.contains("指尖美甲\n美甲8折券\n") && rows.contains("指尖美甲\n手部护理一次\n"));
		// The list load counts as a request, so the refresh waits out the 2 s.
		Thread.sleep(2000);
		drag(list, 10, 400); // pull to refresh
		assertEquals(rows, AppDriver.texts(list));
		drag(list, 150, 10); // to the end: nothing more
		// Dragging up to the end finds no next page, and the footer says so.
		assertTrue(AppDriver.texts(list).endsWith("没有更多的数据\n"));
		AppDriver.screenshot(prizes.getWindow().getDecorView(), "j13_prizes");

		tap(list, 1);
		Activity detail = AppDriver.next();
		assertTrue(detail instanceof PrizeDetailActivity);

		prizes.findViewById(R.id.classifyRock_layout).performClick();
		Activity rock = AppDriver.next();
		// Draw 0 fixes the result as a coupon rather than a red packet.
		RandomRockActivityTest.luck(rock, 0);
		RandomRockActivityTest.shake();
		// A view's findViewById matches its own id, so the name view itself can be passed as the
		// root.
		String won = text(AppDriver.dialog().findViewById(R.id.prizeName_tv), R.id.prizeName_tv);
		// The prize won must be one of the two listed under this subcategory.
		assertTrue(won, won.equals("美甲8折券") || won.equals("手部护理一次"));
	}
}
