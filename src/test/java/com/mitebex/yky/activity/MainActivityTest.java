/*
 * Exercises MainActivity against the AppDriver server: the terms dialog that gates loading, the ad
 * banner and its timed turning, the grid of the month's best prizes, the reply to a stored city
 * the server does not serve, and exiting with a double back press. home stores the agreement and a
 * city before launching, so those tests start past both gates. The terms tests write Prefs
 * themselves. shown finds the page on screen by where it sits, not by its child index.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;
import unnamed.PrizeInfo;

/** The home screen: terms (J3), ad banner (J5), best prizes (J6), an unopened city, exit (J39). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	@Before
	public void server() {
		// Each test runs against a server fresh from AppDriver; the Prefs come from the helpers or
		// from the test itself.
		AppDriver.server();
	}

	static MainActivity home(String city) {
		Prefs.putBoolean("agree_clause", true);
		Prefs.putString("city", city);
		return AppDriver.launch(MainActivity.class, new Intent());
	}

	/** The page that the pager shows. */
	static View shown(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The child whose left edge equals the pager's scroll offset is the one on screen;
			// e.g. with pages 720 px wide scrolled to 720, that is the child at left 720. null
			// means no page lines up, as happens mid-scroll.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void agreeingToTheTermsLoadsTheHome() {
		// The city is stored but the agreement is not, so the terms dialog shows and nothing loads
		// behind it.
		Prefs.putString("city", "北京");
		MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
		Dialog terms = AppDriver.dialog();
		assertNotNull(terms.findViewById(R.id.calueContent_tv));
		assertNull(((ViewPager) main.findViewById(R.id.ad_Viewpager)).getAdapter());

		// Clicking the bottom area agrees, which stores the flag and only then loads the ads and
		// the location.
		terms.findViewById(R.id.bottom_layout).performClick();
		AppDriver.settle();
		assertFalse(terms.isShowing());
		assertTrue(Prefs.getBoolean("agree_clause", false));
		assertEquals("北京", ((TextView) main.findViewById(R.id.currentLocation_tv)).getText().toString());
		assertEquals(2, ((ViewPager) main.findViewById(R.id.ad_Viewpager)).getAdapter().getCount());
	}

	@Test
	public void cancellingTheTermsKeepsTheHomeAndAsksAgain() {
		MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
		// Neither Pref is set; cancelling closes the dialog without storing agreement or finishing
		// the screen.
		AppDriver.dialog().cancel();
		AppDriver.settle();
		assertNull(AppDriver.dialog());
		assertFalse(Prefs.getBoolean("agree_clause", false));
		assertFalse(main.isFinishing());
		assertNull(((ViewPager) main.findViewById(R.id.ad_Viewpager)).getAdapter());
		AppDriver.launch(MainActivity.class, new Intent());
		// Because nothing was stored, the next launch shows the terms again.
		assertNotNull(AppDriver.dialog().findViewById(R.id.calueContent_tv));
	}

	@Test
	public void bannerShowsTheServersAdsTurnsAndOpensTheAdPage() throws Exception {
		MainActivity main = home("北京");
		ViewPager banner = (ViewPager) main.findViewById(R.id.ad_Viewpager);
		assertEquals(2, banner.getAdapter().getCount());
		ImageView ad = (ImageView) shown(banner);
		// The drawable must match the image file the test server serves for the first ad.
		assertTrue(((BitmapDrawable) ad.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeFile("stubs/server/data/backend/img/ad_1.png")));

		ad.performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		String link = "http://interface.example/amd/viewADetail_adJson.action?prizeAdApplyBill.aabId=ad1";
		assertEquals(link, web.getStringExtra("adLinkurl"));
		// The captured intent is launched by hand to check that WebActivity loads the ad link it
		// carries.
		WebActivity page = AppDriver.launch(WebActivity.class, web);
		assertEquals("详情", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(link, shadowOf((WebView) page.findViewById(R.id.ad_webview)).getLastLoadedUrl());

		// the timer (message 18 every 4 s) turns the banner
		for (long end = System.currentTimeMillis() + 10000; banner.getCurrentItem() == 0 && System.currentTimeMillis() < end;) {
			// This polls in 100 ms real-time steps for up to 10 s, idling the main looper so the
			// timer's message is handled, and stops as soon as the banner leaves page 0.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, banner.getCurrentItem());
	}

	@Test
	public void bestPrizesOfTheMonthOpenThePrizeDetail() {
		MainActivity main = home("北京");
		ViewPager pages = (ViewPager) main.findViewById(R.id.monthGoodest_Viewpager);
		assertEquals(1, pages.getAdapter().getCount());
		GridView grid = (GridView) shown(pages);
		assertEquals(4, grid.getAdapter().getCount());
		View cell = grid.getChildAt(0);
		// The grid is sized to two rows plus a 10 px gap, e.g. cells 200 px high give a height of
		// 410.
		assertEquals(2 * cell.getHeight() + 10, grid.getLayoutParams().height);

		grid.performItemClick(cell, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		// Tapping a prize opens PrizeDetailActivity with type 1 and the prize in a "data" bundle.
		assertEquals(PrizeDetailActivity.class.getName(), detail.getComponent().getClassName());
		Bundle data = detail.getBundleExtra("data");
		assertEquals(1, data.getInt("type"));
		assertEquals("涮肉50元代金券", ((PrizeInfo) data.getSerializable("prizeInfo")).getPrizeName());
	}

	@Test
	public void aCityThatIsNotOpenAsksForAnother() {
		MainActivity main = home("广州");
		Dialog unopen = AppDriver.dialog();
		// As soon as the city is found not to be served, it is removed from Prefs.
		assertNull(Prefs.getString("city", null));
		unopen.findViewById(R.id.sure_bton).performClick();
		assertFalse(unopen.isShowing());
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ServiceCityActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The picker is started for a result with request code 11.
		assertEquals(11, pick.requestCode);
		// with no city stored, any home button opens the city picker
		main.findViewById(R.id.rock_iv).performClick();
		assertEquals(ServiceCityActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinASecondAndAHalfExits() {
		MainActivity main = home("北京");
		main.onBackPressed();
		// The first press only shows a toast and keeps the screen open.
		assertEquals("大奖是有的，万一中了呢!", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// The second press comes straight after, inside the window, so the screen finishes.
		assertTrue(main.isFinishing());
	}
}
