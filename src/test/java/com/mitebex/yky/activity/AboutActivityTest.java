/*
 * Checks the about screen reached from settings: name and version, the update check toast, the
 * paged and refreshable system news list and its detail, rating through a market intent, and the
 * two web pages. about() goes through SetActivity, as a user does. drag replays a slow finger
 * gesture that ends at rest, so the list acts on the pull distance and not on a fling.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {
	private static AboutActivity about() {
		AppDriver.server();
		SetActivity set = AppDriver.launch(SetActivity.class, null);
		// Tapping the about row starts AboutActivity; next() creates it from the recorded intent.
		set.findViewById(R.id.about_layout).performClick();
		return (AboutActivity) AppDriver.next();
	}

	private static String title(View screen) {
		return ((TextView) screen.findViewById(R.id.title_tv)).getText().toString();
	}

	/** A finger drag on the list from y0 to y1 in steps, ending at rest. */
	private static void drag(View list, int y0, int y1) {
		// All event times derive from one base, so the gesture spans 1 s of moves and lifts 2 s
		// after it starts.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		// Ten evenly spaced moves; for 400 to 20 the fifth is at 400 + (−380) × 5 / 10 = 210.
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
		}
		// The long gap before ACTION_UP leaves no velocity, so the list does not fling.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, y1, 0));
		AppDriver.settle();
	}

	@Test
	public void showsNameAndVersionAndChecksForUpdate() {
		AboutActivity about = about();
		assertEquals("关于", title(about.getWindow().getDecorView()));
		assertEquals("摇优惠 V1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
		AppDriver.screenshot(about.getWindow().getDecorView(), "about");
		// The check goes through the backend, so the toast appears only after settling.
		about.findViewById(R.id.checkUpdate_layout).performClick();
		AppDriver.settle();
		assertEquals("没有发现更新!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsListsPagesRefreshesAndOpensAnItem() throws Exception {
		about().findViewById(R.id.systemNews_layout).performClick();
		NewsListActivity news = (NewsListActivity) AppDriver.next();
		android.widget.ListView list = (android.widget.ListView) news.findViewById(R.id.instation_lv);
		assertEquals("系统消息", title(news.getWindow().getDecorView()));
		// Two adapter rows are the pull header and the load-more footer, so the first page holds
		// 10 items.
		assertEquals(10, list.getAdapter().getCount() - 2);
		AppDriver.screenshot(news.getWindow().getDecorView(), "newslist");

		Thread.sleep(2000); // the loader drops a request within 2 s of the last
		// Dragging upward at the end of the list loads the next page, adding one item.
		drag(list, 400, 20);
		assertEquals(11, list.getAdapter().getCount() - 2);
		assertTrue(AppDriver.texts(list).contains("每周好礼第8期"));

		Thread.sleep(2000); // the loader drops a request within 2 s of the last
		// Refreshing requires the list to be at its top, so it is scrolled there and settled
		// first.
		list.setSelection(0);
		AppDriver.settle();
		// Dragging downward refreshes, which reloads only the first page and drops back to 10
		// items.
		drag(list, 20, 400);
		assertEquals(10, list.getAdapter().getCount() - 2);

		// Position 1 is the first item, because position 0 is the header.
		list.performItemClick(list.getChildAt(1), 1, 0);
		NewsDetailActivity detail = (NewsDetailActivity) AppDriver.next();
		assertEquals("摇一摇就能赢取身边商家的优惠券。", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
	}

	@Test
	public void ratesInTheMarketOrSaysItCannot() {
		AboutActivity about = about();
		// The first tap starts a view intent for the app's market page; it has no component, so it
		// is read from the shadow and not through next().
		about.findViewById(R.id.toScore_layout).performClick();
		assertEquals("market://details?id=com.mitebex.yky", shadowOf(about).getNextStartedActivity().getDataString());
		// With activity checking on, Robolectric fails a start that no installed activity can
		// handle, as on a phone without a market app. The second tap then shows the app's fallback
		// toast.
		shadowOf(AppDriver.app()).checkActivities(true);
		about.findViewById(R.id.toScore_layout).performClick();
		assertEquals("您的手机不支持直接评分!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensFunctionIntroAndRules() {
		AboutActivity about = about();
		about.findViewById(R.id.fouction_layout).performClick();
		WebActivity web = (WebActivity) AppDriver.next();
		assertEquals("功能介绍", title(web.getWindow().getDecorView()));
		// The web screen has loaded the function page URL into its web view by the time next()
		// returns.
		String url = shadowOf((WebView) web.findViewById(R.id.ad_webview)).getLastLoadedUrl();
		assertEquals("http://api.example/amd/system/compony/functionInstruction.jsp", url);

		// The about screen stays usable after starting the web screen, so the same instance opens
		// the rules page.
		about.findViewById(R.id.actionRule_layout).performClick();
		assertEquals("活动规则", title(AppDriver.next().getWindow().getDecorView()));
	}
}
