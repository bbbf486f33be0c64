/*
 * Drives the reminder for coupons about to expire and the screen that lists them. drawSoon posts
 * shakes straight to the server until prize p2 comes up. leaveMain builds and destroys
 * MainActivity, whose close starts or stops the hourly alarm. The first test fires that alarm,
 * runs AlarmActionService by hand, opens the notification, and deletes the coupon from its detail.
 * The second selects the coupon in edit mode and exchanges it, crediting ag_number.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.BagDetailActivityTest.answer;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.pause;
import static com.mitebex.yky.AppDriver.post;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.pull;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.rows;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.service.AlarmActionService;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** B3 the expiry reminder, J22 soon-to-expire coupons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoonDatedBagsActivityTest {
	/** Shakes 老北京涮肉's prizes until 手切羊肉一份 (valid 2 days), signing up again when the gold is gone. */
	static void drawSoon() throws Exception {
		// Forty tries bound the loop, so a server that never gives p2 fails with a message instead
		// of hanging.
		for (int i = 0; i < 40; i++) {
			JSONObject r = post("rodomTbPrizeInfo_prizeJson", "ciName", "北京", "prize.supplierKindId", "k1", "prize.kindId", "gk1");
			// On code -2 the test signs up again, which gives fresh gold; any other answer has the
			// drawn prize first in data, and only p2 ends the loop.
			if (r.getInt("code") == -2) {
				AppDriver.signUp();
			} else if (r.getJSONArray("data").getJSONObject(0).getString("pdrId").equals("p2")) {
				return;
			}
		}
		throw new AssertionError("no 手切羊肉一份 in 40 shakes");
	}

	/** Leaves MainActivity, which starts or stops the reminder. */
	static void leaveMain() {
		// The screen is created and destroyed at once, only to run what its close does.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		// Settling lets the work started on destroy finish before the alarms are read.
		AppDriver.settle();
	}

	@Test
	public void remindsOfSoonExpiringCouponsAndItsNotificationOpensThem() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// the reminder is sent between 9 and 21 h: make it noon
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
		try {
			// start with the reminder off: drops a scheduler that an earlier test's application made
			unnamed.AlarmScheduler.getInstance().cancelRepeating("android.intent.action.TIMEOVER_SERVICE");
			AppDriver.signUp();
			drawSoon();
			leaveMain();
			ShadowAlarmManager alarms = shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
			// 3600000 ms is one hour.
			assertEquals(3600000, alarm.getIntervalMs());

			// Sending the PendingIntent by hand does what the alarm would do.
			alarm.operation.send();
			Intent fired = shadowOf(AppDriver.app()).getNextStartedService();
			// The fired intent is resolved through the package manager because it may name an
			// action rather than a class.
			assertEquals(AlarmActionService.class.getName(), AppDriver.app().getPackageManager().resolveService(fired, 0).serviceInfo.name);
			// Robolectric does not run started services, so the service is built and given startId
			// 1.
			Robolectric.buildService(AlarmActionService.class, fired).create().startCommand(0, 1);
			AppDriver.settle();
			NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
			// The notification is looked up by a tag that is the string's text and an id that is
			// the string's resource id.
			Notification n = shadowOf(nm).getNotification(AppDriver.app().getString(R.string.bagTimeOverRemind_string), R.string.bagTimeOverRemind_string);
			// Its RemoteViews are inflated so their texts can be read.
			String texts = AppDriver.texts(n.contentView.apply(AppDriver.app(), null));
			assertTrue(texts, texts.contains("奖品过期提醒") && texts.contains("您有奖券即将过期"));

			n.contentIntent.send();
			SoonDatedBagsActivity soon = (SoonDatedBagsActivity) AppDriver.next();
			ListView list = soon.findViewById(R.id.soonDatedbags_lv);
			assertEquals(1, rows(list));
			assertTrue(AppDriver.texts(list).contains("手切羊肉一份"));
			AppDriver.screenshot(soon.getWindow().getDecorView(), "J22-soon");
			tap(list, 0);
			BagDetailActivity detail = (BagDetailActivity) AppDriver.next();
			detail.findViewById(R.id.deleteOrExchangeYB_bton).performClick();
			AppDriver.dialog().findViewById(R.id.sure_bton).performClick();
			AppDriver.settle();
			// BagDetailActivityTest.answer passes the detail screen's result back to the list,
			// after which the deleted coupon must be gone.
			answer(soon, detail);
			assertEquals(0, rows(list));

			// With the option off, closing MainActivity again must cancel the alarm.
			Prefs.putBoolean("alarm_remind_opener", false);
			leaveMain();
			assertTrue(alarms.getScheduledAlarms().isEmpty());
		} finally {
			// The default zone is restored even on failure so other tests keep their clock.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void exchangesTheSelectedOnesAndRefreshes() throws Exception {
		AppDriver.signUp();
		drawSoon();
		SoonDatedBagsActivity soon = AppDriver.launch(SoonDatedBagsActivity.class, new Intent());
		ListView list = soon.findViewById(R.id.soonDatedbags_lv);
		pause();
		pull(list);
		assertEquals(1, rows(list));
		assertTrue(list.getChildAt(0).getPaddingTop() < 0);

		// Edit mode comes first; exchanging with nothing selected only gives a toast.
		soon.findViewById(R.id.edit_iv).performClick();
		soon.findViewById(R.id.changeYB_layout).performClick();
		assertEquals("请选择您要兑换的奖品", ShadowToast.getTextOfLatestToast());
		tap(list, 0);
		soon.findViewById(R.id.changeYB_layout).performClick();
		AppDriver.settle();
		// ag_number started at 0, so the 68 is all from this exchange.
		assertEquals("兑换成功，获得68银币", ShadowToast.getTextOfLatestToast());
		assertEquals(68, Prefs.getInt("ag_number"));
		assertEquals(0, rows(list));
	}
}
