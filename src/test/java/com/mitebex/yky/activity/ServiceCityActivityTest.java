/*
 * Checks the city picker round trip. The home screen's location label starts ServiceCityActivity
 * for a result with request code 11. Choosing a city refills the district list, and choosing a
 * district stores the city and province prefs, sets result 11 and finishes. Robolectric does not
 * route that result back, so the test hands it to MainActivity itself, then checks the new label
 * and the reloaded ad and prize pagers.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;
import unnamed.PrizeInfo;

/** J4: choosing the service city and district from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceCityActivityTest {
	@Test
	public void choosingACityAndDistrictRelabelsAndReloadsTheHome() throws Exception {
		AppDriver.server();
		MainActivity main = MainActivityTest.home("北京");
		main.findViewById(R.id.currentLocation_tv).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(11, pick.requestCode);

		// The picker is launched with the very intent MainActivity asked for, so it sees the same
		// extras.
		ServiceCityActivity city = AppDriver.launch(ServiceCityActivity.class, pick.intent);
		ListView cities = (ListView) city.findViewById(R.id.citys_lv);
		ListView districts = (ListView) city.findViewById(R.id.province_lv);
		assertEquals("北京\n上海\n", AppDriver.texts(cities));
		// The district list's first row repeats the city name, so real districts start at position
		// 1.
		assertEquals("北京\n朝阳区\n海淀区\n", AppDriver.texts(districts));
		// Position 1 is the second city; settling lets its districts load.
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		AppDriver.settle();
		assertEquals("上海\n浦东新区\n徐汇区\n", AppDriver.texts(districts));
		// Position 1 skips the city-name row and picks the first district.
		districts.performItemClick(districts.getChildAt(1), 1, 1);
		assertEquals("您选择的摇奖区域:上海浦东新区", ShadowToast.getTextOfLatestToast());
		assertEquals("上海", Prefs.getString("city", null));
		assertEquals("浦东新区", Prefs.getString("province", null));
		assertEquals(11, shadowOf(city).getResultCode());
		assertTrue(city.isFinishing());

		Thread.sleep(2000); // the loaders drop a second request within 2 s
		// Passing pick.intent lets receiveResult find request code 11; no result data is needed.
		shadowOf(main).receiveResult(pick.intent, 11, null);
		AppDriver.settle();
		assertEquals("上海·浦东新区", ((TextView) main.findViewById(R.id.currentLocation_tv)).getText().toString());
		// The new area is expected to have exactly one ad page.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.ad_Viewpager)).getAdapter().getCount());
		// MainActivityTest.shown gives the page the pager is showing, here a grid of prizes.
		GridView grid = (GridView) MainActivityTest.shown((ViewPager) main.findViewById(R.id.monthGoodest_Viewpager));
		assertEquals("甜品买一送一", ((PrizeInfo) grid.getAdapter().getItem(0)).getPrizeName());
	}
}
