/*
 * Tests the route screen opened from a prize detail's address. It covers the one-time navigation
 * tip, the map, and the car, bus and walk buttons that each start a view intent on a map web link.
 * It also covers the start button that opens the in-app navigator. The user's position comes from
 * system properties set before each test and cleared after, so the route screen sees a fixed city
 * and coordinates. tap reports the started intent's action and data, or the latest toast when
 * nothing started, so one helper checks both links and refusals.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.BNavigator;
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
import unnamed.PrizeInfo;

/** J18 route to a business and in-app navigation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessRouteActitivyTest {
	@Before
	public void setUp() {
		AppDriver.server();
		// These properties supply the phone's position for the route screen; a test may override
		// them before launching the detail.
		System.setProperty("yky.location.city", "北京市");
		System.setProperty("yky.location.latitude", "39.90");
		System.setProperty("yky.location.longitude", "116.40");
	}

	@After
	public void tearDown() {
		// Clearing them keeps the fixed position from reaching other test classes run in the same
		// JVM.
		System.clearProperty("yky.location.city");
		System.clearProperty("yky.location.latitude");
		System.clearProperty("yky.location.longitude");
	}

	static Activity route(Activity detail) {
		detail.findViewById(R.id.bussinessAddress_tv).performClick();
		return AppDriver.next();
	}

	static String tap(Activity route, int id) {
		route.findViewById(id).performClick();
		// getNextStartedActivity consumes the intent, so each tap sees only what its own click
		// started.
		Intent view = shadowOf(AppDriver.app()).getNextStartedActivity();
		return view == null ? ShadowToast.getTextOfLatestToast() : view.getAction() + " " + view.getDataString();
	}

	@Test
	public void theRouteOpensInTheMapLinkOrTheNavigator() {
		Activity detail = PrizeDetailActivityTest.detail();
		Activity route = route(detail);
		Dialog tip = ActionAreaActivityTest.shown(R.id.iKonw_layout);
		assertTrue(AppDriver.texts(tip.getWindow().getDecorView()).startsWith("导航提示\n点公交、步行或驾车查看路线"));
		tip.findViewById(R.id.iKonw_layout).performClick();
		assertTrue(Prefs.getBoolean("i_konw_nav", false));
		// The map view is added as the only child of map_content.
		assertEquals(1, ((ViewGroup) route.findViewById(R.id.map_content)).getChildCount());
		String car = tap(route, R.id.car_bton);
		// 39.90 and 116.40 appear as 39.9 and 116.4 because they are written as numbers; the
		// destination point and address come from the detail's prize.
		assertTrue(car, car.startsWith(Intent.ACTION_VIEW + " http://api.map.baidu.com/direction?origin=latlng:39.9,116.4|name:当前位置"
				+ "&destination=latlng:39.91,116.47|name:北京市朝阳区建国路88号&origin_region=北京&destination_region=北京&output=html&mode=driving"));
		assertTrue(tap(route, R.id.bus_bton).contains("&mode=transit"));
		assertTrue(tap(route, R.id.walk_bton).contains("&mode=walking"));
		AppDriver.screenshot(route.getWindow().getDecorView(), "j18_route");

		route.findViewById(R.id.startNav_bton).performClick();
		Activity nav = AppDriver.next();
		assertTrue(nav instanceof BNavigatorActivity);
		// The destination is passed in degrees times 100000, so 116.47 becomes 11647000 and 39.91
		// becomes 3991000, with a delta of 1 for rounding.
		assertEquals(11647000, nav.getIntent().getIntExtra("end_x", 0), 1);
		assertEquals(3991000, nav.getIntent().getIntExtra("end_y", 0), 1);
		assertFalse(nav.isFinishing());
		BNavigator.getInstance().listener.onPageJump(1, null); // the navigator's own exit
		assertTrue(nav.isFinishing());

		route(detail);
		assertNull(ActionAreaActivityTest.shown(R.id.iKonw_layout)); // the tip only once
	}

	@Test
	public void busAndWalkStayInTheUsersCityAndABusinessNeedsCoordinates() {
		System.setProperty("yky.location.city", "上海市");
		// Marking the tip as seen keeps its dialog from covering the route screen in this test.
		Prefs.putBoolean("i_konw_nav", true);
		Activity detail = PrizeDetailActivityTest.detail();
		Activity route = route(detail);
		// With the user in a different city from the business, bus and walk start nothing and only
		// show a toast, while driving still builds a link.
		assertEquals("亲,不同的城市暂时坐不了公交!", tap(route, R.id.bus_bton));
		assertEquals("亲,不同的城市走路的话实在是太远了!", tap(route, R.id.walk_bton));
		assertTrue(tap(route, R.id.car_bton).endsWith("&mode=driving&src=yourCompanyName|yourAppName"));

		Intent noPlace = detail.getIntent();
		PrizeInfo prize = (PrizeInfo) noPlace.getBundleExtra("data").getSerializable("prizeInfo");
		// Zeroed coordinates leave the prize with no place; the bundle is re-put so the relaunched
		// detail reads the changed prize.
		prize.setLatitude(0);
		prize.setLongitude(0);
		noPlace.getBundleExtra("data").putSerializable("prizeInfo", prize);
		Activity nowhere = route(AppDriver.launch(PrizeDetailActivity.class, noPlace));
		assertEquals("路径规划失败!", ShadowToast.getTextOfLatestToast());
		// Resetting clears the toast from opening, so the next assertion proves that the car
		// button shows it again.
		ShadowToast.reset();
		assertEquals("路径规划失败!", tap(nowhere, R.id.car_bton));
	}
}
