/*
 * Covers the bag list of won coupons: paging, refresh, business search, tabs by state, and batch
 * exchange or delete in edit mode. The helpers create coupons on the backend, pause past the
 * loaders' 2 s guard, and count, tap and pull rows with the header and footer rows taken into
 * account.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** J19 my coupons by state with search, J20 batch exchange and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BagsFragmentActivityTest {
	/** One shake's coupon of the 北京 prizes of a kind (k1 gk1: 老北京涮肉, k2 gk4: 指尖美甲), as the shake draws it. */
	static JSONObject draw(String kind, String goodsKind) throws Exception {
		// Sends the same draw request a shake sends, with the city and kind ids, and returns the
		// first coupon in the response's data array.
		return post("rodomTbPrizeInfo_prizeJson", "ciName", "北京", "prize.supplierKindId", kind, "prize.kindId", goodsKind)
				.getJSONArray("data").getJSONObject(0);
	}

	/** A loader takes a new request only 2 s after its last one. */
	static void pause() throws InterruptedException {
		// 100 ms more than the loader's 2 s guard.
		Thread.sleep(2100);
	}

	static int rows(ListView list) {
		// Leaves out the pull header and the load-more footer that the list always holds.
		return list.getCount() - 2;
	}

	/** Taps the list's row i (0-based), below its pull header. */
	static void tap(ListView list, int i) {
		// Row i is at adapter position i + 1 and, while the list starts at the top, at child i + 1
		// too.
		list.performItemClick(list.getChildAt(i + 1), i + 1, 0);
	}

	/** Drags the list down past its header and lets go. */
	static void pull(ListView list) {
		for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// All events share time 0; only the first touch is at y 10, and the moves and release
			// are at 600, a pull of 590 px.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10, a == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
		}
		AppDriver.settle();
	}

	static BagsFragmentActivity openBags() {
		// The session stored by signUp makes MainActivity act as a logged-in user.
		MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
		main.findViewById(R.id.bags_bton).performClick();
		return (BagsFragmentActivity) AppDriver.next();
	}

	@Test
	public void listsPagesRefreshesAndSearchesByBusiness() throws Exception {
		AppDriver.signUp();
		// Called right after sign-up and before the draws; the test only needs the coupons they
		// produce.
		post("updateLoginUserSing_clientUser");
		// Eleven coupons in total: ten from one business and one from another, so the first page
		// of 10 leaves one for page two.
		for (int i = 0; i < 10; i++) {
			draw("k1", "gk1");
		}
		draw("k2", "gk4");
		BagsFragmentActivity bags = openBags();
		ListView list = bags.findViewById(R.id.bagsListView);
		// The first page holds ten coupons.
		assertEquals(10, rows(list));
		assertTrue(AppDriver.texts(list).contains("老北京涮肉"));

		pause();
		list.setSelection(list.getCount() - 1);
		// After moving to the last row, the idle scroll state is delivered by hand on the next
		// line; that is what makes the list ask for its next page.
		AppDriver.settle();
		((BaseListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppDriver.settle();
		// The second page adds the eleventh coupon.
		assertEquals(11, rows(list));
		AppDriver.screenshot(bags.getWindow().getDecorView(), "J19-bags");

		pause();
		list.setSelection(0);
		AppDriver.settle();
		pull(list);
		assertEquals(10, rows(list));
		// After refreshing, the list returns to its normal state and not a pulling or loading one.
		assertEquals(BaseListView.ListState.LV_NORMAL, ((BaseListView) list).state);
		list.setSelection(list.getCount() - 1);
		AppDriver.settle();
		// The footer shows the load-more prompt again once the list is scrolled to its end.
		assertTrue(AppDriver.texts(list).contains("上拖加载更多"));

		EditText search = bags.findViewById(R.id.serach_edit);
		// Searching with an empty box only warns and sends no request.
		bags.findViewById(R.id.serach_iv).performClick();
		assertEquals("请输入你查询的商家名", ShadowToast.getTextOfLatestToast());
		pause();
		// Only the nail-salon coupon matches the business name.
		search.setText("美甲");
		bags.findViewById(R.id.serach_iv).performClick();
		AppDriver.settle();
		assertEquals(1, rows(list));
		assertTrue(AppDriver.texts(list).contains("指尖美甲"));
		pause();
		// Clearing the box reloads the full first page without tapping search.
		search.setText("");
		AppDriver.settle();
		assertEquals(10, rows(list));

		// None of the new coupons is expired, so the expired tab is empty.
		bags.findViewById(R.id.bagsDated_bton).performClick();
		AppDriver.settle();
		assertEquals(0, rows((ListView) bags.findViewById(R.id.bagsListView)));
	}

	@Test
	public void exchangesTheSelectedValidOnesAndDeletesTheSelectedUsedOnes() throws Exception {
		AppDriver.signUp();
		// Two valid coupons plus one marked used on the backend, so the valid and used tabs each
		// start with a known count.
		draw("k1", "gk1");
		draw("k1", "gk1");
		post("submitCheckCoupons_couponsJson", "coupons.couponsId", draw("k2", "gk4").getString("couponsId"));
		BagsFragmentActivity bags = openBags();
		ListView list = bags.findViewById(R.id.bagsListView);
		Button action = bags.findViewById(R.id.deletes_AndChangeYB_bton);
		// Edit mode labels the shared action button by tab: exchange on the valid tab, delete on
		// the used tab.
		bags.findViewById(R.id.edit_iv).performClick();
		assertEquals("兑换银币", action.getText().toString());
		action.performClick();
		// With nothing selected, the action only warns.
		assertEquals("请选择您的奖品!", ShadowToast.getTextOfLatestToast());

		// In edit mode a tap selects the row instead of opening its detail.
		tap(list, 0);
		AppDriver.settle();
		action.performClick();
		AppDriver.settle();
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("兑换成功，获得"));
		assertEquals(1, rows(list));
		// 7 matches the 10 gold of a new registration less one for each of the three draws above;
		// the exchange pays in silver instead.
		assertEquals(7, Prefs.getInt("gold_number"));
		assertTrue(Prefs.getInt("ag_number") > 0);

		bags.findViewById(R.id.bagsUsed_bton).performClick();
		AppDriver.settle();
		list = bags.findViewById(R.id.bagsListView);
		assertEquals(1, rows(list));
		bags.findViewById(R.id.edit_iv).performClick();
		assertEquals("删除", action.getText().toString());
		// Waits out the loader's guard before the next request.
		pause();
		tap(list, 0);
		action.performClick();
		AppDriver.settle();
		// The batch delete's toast ends with an exclamation mark, unlike the detail screen's.
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(list));
	}
}
