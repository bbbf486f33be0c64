/*
 * Registers a user, places eleven unpaid recharges on the server, and walks from ICountActivity
 * through the order types to the order lists. Unpaid orders appear as uncompleted in pages of ten.
 * Reaching the end loads the eleventh order, a pull-to-refresh goes back to the first page, and
 * the completed list is empty. rows counts only data rows by taking the header and footer views
 * off the adapter count.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.AbsListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderActivityTest {
	@Test
	public void recordsListUnpaidOrdersAsUncompletedPageByPage() throws Exception {
		AppDriver.signUp();
		String first = null;
		for (int i = 1; i <= 11; i++) { // eleven unpaid UnionPay orders, as UPPayActivity places them
			// The server answers each recharge with the order number in "msg".
			String tn = AppDriver.post("saveTbDataRecharge_rechargeClient", "money", String.valueOf(i)).getString("msg");
			// Only the first order's number is kept: its row, with amount 1, heads the list.
			first = first == null ? tn : first;
		}
		ICountActivity count = AppDriver.launch(ICountActivity.class, null);
		count.findViewById(R.id.right_tv).performClick();
		OrderTypeActivity type = (OrderTypeActivity) AppDriver.next();
		type.findViewById(R.id.uncompleteOrder_layout).performClick();
		OrderActivity orders = (OrderActivity) AppDriver.next();
		PullRefreshAndLoadMoreListView list = (PullRefreshAndLoadMoreListView) orders.findViewById(R.id.order_listview);
		assertTrue(AppDriver.texts(orders.getWindow().getDecorView())
				.startsWith("返回\n未完成订单\n下拉刷新\n订单号：" + first + "\n充值方式：银联\n金额：1\n时间："));
		// The first load fills one page of ten.
		assertEquals(10, rows(list));

		Thread.sleep(2000); // each loader lets one request through per 2 s
		// Selecting past the last row puts the list at its end.
		list.setSelection(rows(list) + 1); // scrolled to the end
		AppDriver.settle();
		// The idle scroll state is reported directly so that the list runs its end-of-list check
		// and loads the next page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppDriver.settle();
		assertEquals(11, rows(list));

		list.setSelection(0);
		AppDriver.settle();
		// The earlier load-more was a request, so the refresh waits out the 2 s.
		Thread.sleep(2000);
		// The touch goes down at y 0 and moves to 100 and then 600, far enough to trigger a
		// refresh on release.
		for (int y : new int[] {0, 100, 600}) { // pulled down far and let go
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
		AppDriver.settle();
		// The refresh reloads from the first page, so the eleventh row is gone again.
		assertEquals(10, rows(list));

		type.findViewById(R.id.completedOrder_layout).performClick();
		OrderActivity done = (OrderActivity) AppDriver.next();
		assertEquals("返回\n已完成订单\n下拉刷新\n", AppDriver.texts(done.getWindow().getDecorView()));
		assertEquals(0, rows((PullRefreshAndLoadMoreListView) done.findViewById(R.id.order_listview)));
	}

	private static int rows(PullRefreshAndLoadMoreListView list) {
		// For example, an adapter count of 12 with headerCount 1 and footerCount 1 gives 10 rows.
		return list.getAdapter().getCount() - list.headerCount - list.footerCount;
	}
}
