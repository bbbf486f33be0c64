/*
 * Tests the shake-to-draw screen: a coupon win that leads to the business, a red packet that is
 * scratched and closed, and a shake with no gold that offers a recharge. main adds an
 * accelerometer, optionally logs in and opens the home screen, and rock then opens the shake
 * screen. luck replaces the draw task's Random by reflection so the draw is fixed. shake then
 * feeds two readings that the detector takes as a shake, which makes the draw. sounds counts the
 * media sources the app prepares, through the provider set up in setUp.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.ScrapeLineTextView;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import unnamed.Notifier;
import unnamed.Prefs;

/** J11 shake to draw, J12 red packet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RandomRockActivityTest {
	/**
	 * This is static so that shake sends readings to the sensor that main registered; main must
	 * run before shake.
	 */
	static Sensor accelerometer;
	/**
	 * JUnit makes a new instance per test, so this count starts at 0 each time.
	 */
	private int sounds;

	@Before
	public void setUp() {
		AppDriver.server();
		Notifier.getInstance().primaryPlayer = Notifier.getInstance().secondaryPlayer = null; // a new process
		Notifier.getInstance().vibrator = null;
		// Each media source the app prepares passes through this provider, so sounds counts them.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds++;
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	/** The phone: an accelerometer, the user logged in through LoginActivity, and MainActivity in 北京. */
	static MainActivity main(String phone) {
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		Prefs.putBoolean("agree_clause", true);
		Prefs.putString("city", "北京");
		// A null phone skips the login, and the user stays logged out.
		if (phone != null) {
			LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
			((EditText) login.findViewById(R.id.loginUserCount_et)).setText(phone);
			((EditText) login.findViewById(R.id.loginPassword_et)).setText("123456");
			login.findViewById(R.id.login_bton).performClick();
			AppDriver.settle();
			// The activities started by the login are dropped, so the caller's AppDriver.next sees
			// only what follows.
			shadowOf(AppDriver.app()).clearNextStartedActivities();
		}
		return AppDriver.launch(MainActivity.class, new Intent());
	}

	static SensorManager sensors() {
		return (SensorManager) AppDriver.app().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Two accelerometer readings 110 ms apart that differ by a shake. */
	static void shake() throws InterruptedException {
		for (float x : new float[] {0, 40}) {
			Thread.sleep(110); // real time: ShakeDetector samples System.currentTimeMillis
			shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
		}
		AppDriver.settle();
	}

	/** The draw's luck: PrizeDrawTask draws a red packet above 95 of 100. */
	static void luck(Activity rock, int draw) throws Exception {
		Field f = RandomRockActivity.class.getDeclaredField("rockRequest");
		f.setAccessible(true);
		Object task = f.get(rock);
		Field r = task.getClass().getDeclaredField("random");
		r.setAccessible(true);
		r.set(task, new Random() {
			@Override
			public int nextInt(int bound) {
				return draw;
			}
		});
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static Activity rock(MainActivity main) {
		main.findViewById(R.id.rock_iv).performClick();
		Activity rock = AppDriver.next();
		// The looper clock is moved on 300 ms so that work the screen posts with a delay of up to
		// that much has run.
		AppDriver.advance(300);
		return rock;
	}

	@Test
	public void aShakeWinsACouponWhoseDetailLeadsToTheBusiness() throws Exception {
		MainActivity main = main("13800000000");
		Activity rock = rock(main);
		int gold = Prefs.getInt("gold_number");
		// The gold shown on the shake screen is the value stored in Prefs.
		assertEquals(String.valueOf(gold), text(rock, R.id.jinbi_tv));
		assertNotNull(((ImageView) rock.findViewById(R.id.disk_iv)).getDrawable());
		AppDriver.screenshot(rock.getWindow().getDecorView(), "j11_rock");

		luck(rock, 0);
		shake();
		View win = AppDriver.dialog().findViewById(R.id.prizeName_tv).getRootView();
		// The coupon's use-by line holds a date as yyyy-MM-dd.
		assertTrue(text(win, R.id.shuoming_tv).matches("请于\\d{4}-\\d\\d-\\d\\d前使用"));
		for (int id : new int[] {R.id.shuoming_tv, R.id.lookDetail_tv}) {
			assertEquals("whole on one line", 1, ((TextView) win.findViewById(id)).getLineCount());
		}
		assertTrue(((ImageView) win.findViewById(R.id.prize_iv)).getDrawable() instanceof BitmapDrawable);
		// One draw costs one gold.
		assertEquals(String.valueOf(gold - 1), text(rock, R.id.jinbi_tv));
		assertEquals(2, sounds); // rock_music while drawing, grade_2 on the prize
		AppDriver.screenshot(win, "j11_win");

		String prize = text(win, R.id.prizeName_tv);
		win.findViewById(R.id.lookDetail_tv).performClick();
		Activity bag = AppDriver.next();
		assertTrue(bag instanceof BagDetailActivity);
		assertEquals(prize, text(bag, R.id.prizeName_tv));
		assertTrue(text(bag, R.id.businessAddress_tv).startsWith("地址：北京市"));
		// Tapping the address starts a route to the business's coordinates, near 39.9 and 116.4.
		bag.findViewById(R.id.businessAddress_tv).performClick();
		Intent route = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(39.9, route.getDoubleExtra("lat", 0), 0.1);
		assertEquals(116.4, route.getDoubleExtra("lon", 0), 0.1);

		Activity again = rock(main);
		// Reopening the screen shows the latest winner and how many people have won.
		assertTrue(text(again, R.id.gonggao_tv).matches("恭喜.+摇中了.+"));
		assertTrue(text(again, R.id.howmachpepole_tv).matches("已有\\d+人中奖"));
	}

	@Test
	public void aRedPacketIsScratchedAndClosed() throws Exception {
		// The shake button here opens SuperRockActivity, which the cast requires.
		SuperRockActivity rock = (SuperRockActivity) rock(main("13800000000"));
		int gold = Prefs.getInt("gold_number");
		luck(rock, 99);
		shake();
		Dialog dialog = AppDriver.dialog();
		ScrapeLineTextView scratch = (ScrapeLineTextView) dialog.findViewById(R.id.lottery_myview);
		assertEquals(View.VISIBLE, scratch.getVisibility());
		assertEquals("5个金币", scratch.getText().toString());
		// One gold is spent and five are won, so the count rises by 4, e.g. from 10 to 14.
		assertEquals(String.valueOf(gold + 4), text(rock, R.id.jinbi_tv));
		// Before any scratch the mask is opaque where the swipe will pass.
		assertTrue(ScrapeLineTextView.getMaskBitmap(scratch).getPixel(60, 25) != 0);

		Thread.sleep(100); // the scratch layer's own thread starts
		// The swipe runs along y 25 from x 10 to 120, crossing the checked point at x 60.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 120}}) {
			scratch.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 25, 0));
		}
		assertEquals(0, ScrapeLineTextView.getMaskBitmap(scratch).getPixel(60, 25));
		AppDriver.screenshot(dialog.getWindow().getDecorView(), "j12_red_packet");

		Thread watching = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// This finds the draw thread that belongs to this scratch view.
			if (t instanceof ScrapeLineTextView.DrawThread && ScrapeLineTextView.DrawThread.getView((ScrapeLineTextView.DrawThread) t) == scratch) {
				watching = t;
			}
		}
		dialog.findViewById(R.id.close_iv).performClick();
		// Closing the dialog lets the user shake again.
		assertTrue(!dialog.isShowing() && rock.enabled);
		watching.join(2000);
		assertFalse("closing ends the scratch layer's thread", watching.isAlive());

		// a swipe before the scratch layer's thread is ready is taken
		ScrapeLineTextView early = new ScrapeLineTextView(rock, null);
		// The touch is consumed even though the view has no thread yet.
		assertTrue(early.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 25, 0)));
	}

	@Test
	public void withoutGoldTheShakeOffersARecharge() throws Exception {
		// With sound off, the shake makes the phone vibrate.
		Prefs.putBoolean("voice_opener", false);
		// 13700000000 is a test account with no gold.
		Activity rock = rock(main("13700000000"));
		shake();
		// The shake vibrates for 1000 ms.
		assertEquals(1000, shadowOf((Vibrator) AppDriver.app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Dialog noMoney = AppDriver.dialog();
		assertEquals("0", text(rock, R.id.jinbi_tv));
		noMoney.findViewById(R.id.goRecharge_bton).performClick();
		// The recharge button closes the dialog and opens the choice of recharge types.
		assertTrue(!noMoney.isShowing() && AppDriver.next() instanceof RechargeTypeActivity);
	}
}
