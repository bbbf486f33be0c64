/*
 * Tests the prize detail screen, its photo viewer and its list of business recommendations.
 * toDetail goes from MainActivity through the categories to a prize in the first subcategory and
 * returns the intent that opened its detail. Tests either launch that intent through AppDriver or
 * build it with a Robolectric controller when they need to pause and resume. dot tells which page
 * dot is active by the drawable resource its background was built from.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.RandomRockActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import unnamed.BrowStatisticDao;
import unnamed.CartItem;

/** J14 prize detail, J16 business photos, J17 business recommendations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrizeDetailActivityTest {
	@Before
	public void setUp() {
		AppDriver.server();
	}

	/** Main → categories → 美食·火锅 → its first prize: the intent that opens its detail. */
	static Intent toDetail(String phone) {
		// A null phone skips the login, as RandomRockActivityTest.main does.
		RandomRockActivityTest.main(phone).findViewById(R.id.rockPrizeType_tv).performClick();
		Activity kinds = AppDriver.next();
		PrizeClassfyListActivityTest.tap((ListView) kinds.findViewById(R.id.secondRockType_lv), 0);
		Activity prizes = AppDriver.next();
		PrizeClassfyListActivityTest.tap((ListView) prizes.findViewById(R.id.typePrizesListView), 1);
		// The started intent is taken, not launched, so each test chooses how to start the detail.
		return shadowOf(AppDriver.app()).getNextStartedActivity();
	}

	static Activity detail() {
		return AppDriver.launch(PrizeDetailActivity.class, toDetail(null));
	}

	@Test
	public void showsThePrizeCountsEachVisitAndShakesForIt() {
		// A controller is used so the test can pause and resume the screen below.
		ActivityController<PrizeDetailActivity> c = Robolectric.buildActivity(PrizeDetailActivity.class, toDetail("13800000000")).setup();
		AppDriver.settle();
		Activity detail = c.get();
		String texts = AppDriver.texts(detail.getWindow().getDecorView());
		// (?s) lets the final .* run across the remaining lines, and the quantity left may be any
		// number.
		assertTrue(texts, texts.matches("(?s)返回\n奖品详情\n老北京涮肉\n涮肉50元代金券\n满100元可用，节假日通用。\n剩余\\d+份\n价值50.00元\n"
				+ "电话：010-65001111\n地址：北京市朝阳区建国路88号\n.*"));
		assertTrue(((ImageView) detail.findViewById(R.id.prize_iv)).getDrawable() instanceof BitmapDrawable);
		AppDriver.screenshot(detail.getWindow().getDecorView(), "j14_detail");
		// The resume counts as a second visit.
		c.pause().resume();
		CartItem visits = new BrowStatisticDao().queryAll().get(0);
		// After two visits the stored record reads name p1, count 2 and quantity 2.
		assertEquals("p1 2 2", visits.getName() + " " + visits.getCount() + " " + visits.getQuantity());

		detail.findViewById(R.id.timeOVer_bton).performClick();
		Intent rock = shadowOf(AppDriver.app()).getNextStartedActivity();
		Bundle prizeType = rock.getBundleExtra("prizeType");
		assertEquals(RandomRockActivity.class.getName(), rock.getComponent().getClassName());
		// The shake button passes the prize's two type ids on to RandomRockActivity and finishes
		// the detail.
		assertEquals("k1 gk1", prizeType.getString("id1") + " " + prizeType.getString("id2"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void environmentPhotosOpenTheBigImageViewer() {
		detail().findViewById(R.id.environment_tv).performClick();
		Activity envir = AppDriver.next();
		GridView grid = (GridView) envir.findViewById(R.id.environment_gv);
		// The business has two photos on the test server, and both load as bitmaps.
		assertEquals(2, grid.getChildCount());
		assertTrue(((ImageView) grid.getChildAt(1).findViewById(R.id.pic_iv)).getDrawable() instanceof BitmapDrawable);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Activity big = AppDriver.next();
		ViewPager pager = (ViewPager) big.findViewById(R.id.content_Viewpager);
		ViewGroup dots = (ViewGroup) big.findViewById(R.id.slipPoints);
		// Opening photo 1 starts the viewer on page 1, with the second dot on.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("off on", dot(dots, 0) + " " + dot(dots, 1));
		AppDriver.screenshot(big.getWindow().getDecorView(), "j16_big_image");
		pager.setCurrentItem(0);
		// Changing the page moves the active dot.
		assertEquals("on off", dot(dots, 0) + " " + dot(dots, 1));

		envir.findViewById(R.id.back_iv).performClick();
		assertTrue(envir.isFinishing());
	}

	static String dot(ViewGroup dots, int i) {
		// A dot is on only when its background was made from umeng_socialize_follow_on; any other
		// background counts as off.
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.umeng_socialize_follow_on ? "on" : "off";
	}

	@Test
	public void recommendationsListTheBusinessGoods() {
		detail().findViewById(R.id.recommend_tv).performClick();
		Activity recommend = AppDriver.next();
		// The list text is each good's name, price and type, one per line.
		assertEquals("名称:手切羊肉\n价格:68.0\n类型:涮肉\n", AppDriver.texts(recommend.findViewById(R.id.businessRecommend_lv)));
		AppDriver.screenshot(recommend.getWindow().getDecorView(), "j17_recommend");
		recommend.findViewById(R.id.back_iv).performClick();
		assertTrue(recommend.isFinishing());
	}
}
