/*
 * Drives the business records screen end to end. A coupon is won and used through the server, and
 * the business logs in and opens its records list. The test picks a one-day range and searches,
 * then uses a second coupon and pulls the list down to refresh it. used calls
 * BussinessAuthActivityTest.coupon, which registers a fresh user each time, so every call adds new
 * server data. The final check allows for the two coupons having the same name.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessConsumedRecordActivityTest {
	/** A coupon of business 2 (s2), used there. */
	static JSONObject used() throws Exception {
		JSONObject c = BussinessAuthActivityTest.coupon("k2", "gk4");
		// Posting the coupon id to the check endpoint marks it used on the server, so it later
		// appears in the business's consumed records.
		AppDriver.post("submitCheckCoupons_couponsJson", "coupons.couponsId", c.get("couponsId"));
		return c;
	}

	static void pick(Activity screen, int label, LocalDate day) {
		screen.findViewById(label).performClick();
		DatePickerDialog dialog = (DatePickerDialog) AppDriver.dialog();
		// DatePicker months are zero-based while LocalDate months are one-based, so March (3) is
		// passed as 2.
		dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Settling lets the date callback write the label before a caller reads it or picks the
		// next date.
		AppDriver.settle();
	}

	static void touch(View view, int action, float y) {
		// A one-pointer event at x = 10 and the given y, stamped now; calls must come in the order
		// down, move, up to form one gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void listsTheCouponsUsedBetweenTwoPickedDatesAndRefreshes() throws Exception {
		String name = used().getString("couponsName");
		Activity auth = BussinessAuthActivityTest.auth("13900000001");
		auth.findViewById(R.id.lookOldSome_bton).performClick();
		Activity records = AppDriver.next();
		assertTrue(records instanceof BusinessConsumedRecordActivity);

		records.findViewById(R.id.serach_iv).performClick();
		// Searching before any date is chosen only shows this toast, so the list stays empty until
		// both dates are picked.
		assertEquals("请选择起始时间!", ShadowToast.getTextOfLatestToast());
		pick(records, R.id.startTime_tv, LocalDate.now().minusDays(1));
		pick(records, R.id.endTime_tv, LocalDate.now());
		assertEquals(LocalDate.now().minusDays(1).toString(), ((TextView) records.findViewById(R.id.startTime_tv)).getText().toString());
		records.findViewById(R.id.serach_iv).performClick();
		AppDriver.settle();
		String texts = AppDriver.texts(records.getWindow().getDecorView());
		// texts joins the shown texts with newlines, so the coupon name followed by a line holding
		// 1 proves its row and count.
		assertTrue(texts, texts.contains(name + "\n1\n"));
		AppDriver.screenshot(records.getWindow().getDecorView(), "J42-records");

		String second = used().getString("couponsName");
		// Waits the same two seconds the check helper sleeps between requests, so the refresh
		// request is not dropped.
		BussinessAuthActivityTest.sleep(2000);
		View list = records.findViewById(R.id.consumed_listview);
		// Dragging from near the top (y 5) down to 400 and releasing there pulls the list to
		// refresh.
		touch(list, MotionEvent.ACTION_DOWN, 5);
		touch(list, MotionEvent.ACTION_MOVE, 100);
		touch(list, MotionEvent.ACTION_MOVE, 400);
		touch(list, MotionEvent.ACTION_UP, 400);
		AppDriver.settle();
		texts = AppDriver.texts(records.getWindow().getDecorView());
		// If both coupons share a name, one row should now count 2; otherwise the new name appears
		// with its own count of 1.
		assertTrue(texts, texts.contains(name.equals(second) ? name + "\n2\n" : second + "\n1\n"));
	}
}
