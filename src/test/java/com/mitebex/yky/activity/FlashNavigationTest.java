/*
 * Tests where the splash goes after its delay. It goes to the guide on first run, home once the
 * guide is read, or the business check screen when a business id is stored. When no position is
 * found, it shows a dialog to locate again or pick a city. The position comes from system
 * properties that locateAt sets and noPosition clears. started consumes the next started intent
 * and returns its short class name, or null if nothing started. AppDriver.advance moves time, so
 * the delay is checked without real waiting.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** J1: the splash moves on after the update check, locating the phone when no city is stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashNavigationTest {
	@Before
	public void server() {
		AppDriver.server();
	}

	@After
	public void noPosition() {
		System.clearProperty("yky.location.city");
	}

	private static String started() {
		Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
		// Short class names are relative to the app package, such as .activity.GuideActivity.
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	private static void locateAt(String city) {
		System.setProperty("yky.location.city", city);
		System.setProperty("yky.location.latitude", "31.23");
		System.setProperty("yky.location.longitude", "121.47");
	}

	@Test
	public void movesOnAfterASecondToGuideMainOrBusiness() {
		locateAt("上海市");
		AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		// At 500 ms nothing has started yet; by 1250 ms in all the next screen has.
		AppDriver.advance(500);
		assertNull(started());
		AppDriver.advance(750);
		// The stored city drops the last character of the located name, so 上海市 is stored as 上海.
		assertEquals("上海", Prefs.getString("city", null));
		assertEquals(".activity.GuideActivity", started());

		Prefs.putBoolean("readed_guide", true);
		AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		AppDriver.advance(1250);
		assertEquals(".activity.MainActivity", started());

		// with no network it says so and still moves on
		ConnectivityManager net = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored for the rest of the test.
		NetworkInfo online = net.getActiveNetworkInfo();
		shadowOf(net).setActiveNetworkInfo(null);
		AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(ShadowToast.showedToast("请您确认网络是否已连接!"));
		AppDriver.advance(1250);
		assertEquals(".activity.MainActivity", started());
		shadowOf(net).setActiveNetworkInfo(online);

		// With business_id stored, the splash skips both the guide and home.
		Prefs.putString("business_id", "s1");
		AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		AppDriver.advance(1250);
		assertEquals(".activity.BussinessAuthActivity", started());
	}

	@Test
	public void whenLocatingFailsOffersToLocateAgainOrChooseACity() {
		// No location properties are set, so locating fails and the dialog appears after the
		// delay.
		Activity flash = AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		AppDriver.advance(1250);
		Dialog failed = AppDriver.dialog();
		assertEquals("定位失败，请重新定位或选择城市\n重新定位\n选择城市\n", AppDriver.texts(failed.getWindow().getDecorView()));
		// Locating again still fails, so a fresh dialog appears and no city is stored.
		failed.findViewById(R.id.reLocation_bton).performClick();
		AppDriver.settle();
		failed = AppDriver.dialog();
		assertTrue(failed.findViewById(R.id.goChoseCity_bton).isShown());
		assertNull(Prefs.getString("city", null));

		failed.findViewById(R.id.goChoseCity_bton).performClick();
		AppDriver.settle();
		// Choosing a city closes the splash and opens the city list marked as coming from it, so a
		// pick there continues the start.
		assertTrue(flash.isFinishing());
		ServiceCityActivity city = (ServiceCityActivity) AppDriver.next();
		assertTrue(city.getIntent().getBooleanExtra("fromFlashActivity", false));
		ListView districts = (ListView) city.findViewById(R.id.province_lv);
		// Picking the first row stores 北京 and starts the guide, since readed_guide is not set in
		// this test.
		districts.performItemClick(districts.getChildAt(0), 0, 0);
		assertEquals("北京", Prefs.getString("city", null));
		assertEquals(".activity.GuideActivity", started());

		flash = AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		// The city is removed after launch, so the splash's delayed step finds none and tries to
		// locate.
		Prefs.remove("city");
		AppDriver.advance(1250);
		// The position is set only after the failure dialog shows, so the retry succeeds and
		// stores the city.
		locateAt("上海市");
		AppDriver.dialog().findViewById(R.id.reLocation_bton).performClick();
		AppDriver.settle();
		assertEquals("上海", Prefs.getString("city", null));
		assertEquals(".activity.GuideActivity", started());
	}
}
