/*
 * Covers the activity zone: a one-time intro dialog, the list of activities with refresh, an
 * activity's prize screen with its ad banner and prize rows, and its shake screen. shown() finds a
 * dialog by a view it contains, because several dialogs may have been created and only the one
 * holding that view matters.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.RandomRockActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J15 activity zone: activities, their prizes and the activity's shake. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionAreaActivityTest {
	/** The showing dialog that holds the view id, or null. */
	static Dialog shown(int id) {
		// Returns the first shown dialog that is still showing and has the id, so dismissed
		// dialogs are passed over.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void anActivitysPrizesAreShownAndShakenFor() throws Exception {
		AppDriver.server();
		// Gives every data source a default media info, so the shadow players the app creates for
		// shaking can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		MainActivity main = RandomRockActivityTest.main("13800000000");
		main.findViewById(R.id.actionArea_bton).performClick();
		Activity area = AppDriver.next();
		assertEquals("参加商家活动：进入活动后摇一摇手机即可抽奖。", text(shown(R.id.showContent_tv).findViewById(R.id.showContent_tv), R.id.showContent_tv));
		// Confirming dismisses the intro; later lookups for its view return null.
		shown(R.id.showContent_tv).findViewById(R.id.sure_bton).performClick();
		ListView list = (ListView) area.findViewById(R.id.actions_lv);
		String rows = AppDriver.texts(list);
		// Each row reads as title, description and a start-to-end date range, one text per line;
		// the (?s) flag lets .* cross lines.
		assertTrue(rows, rows.matches("(?s).*涮肉节\n活动期间摇一摇，赢涮肉好礼。\n\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d\n.*"));
		// The footer is captured before refreshing, so the assertion below checks that this same
		// view is made visible again.
		View footer = list.getChildAt(list.getChildCount() - 1);
		// The loader ignores a request within 2 s of its last one, so the refresh must wait.
		Thread.sleep(2000);
		PrizeClassfyListActivityTest.drag(list, 10, 400); // pull to refresh
		// Refreshing reloads the same data, so the visible rows are unchanged.
		assertEquals(rows, AppDriver.texts(list));
		assertEquals("the load-more footer comes back", View.VISIBLE, footer.getVisibility());
		main.findViewById(R.id.actionArea_bton).performClick();
		// Consumes the newly started zone screen; no intro dialog must appear on this second
		// visit.
		AppDriver.next();
		assertNull(shown(R.id.showContent_tv)); // only once

		PrizeClassfyListActivityTest.tap(list, 1);
		Activity prizes = AppDriver.next();
		// Shows the activity's organiser and its first prize name as consecutive texts.
		assertTrue(AppDriver.texts(prizes.getWindow().getDecorView()).contains("老北京涮肉\n涮肉50元代金券\n"));
		ViewPager banner = (ViewPager) prizes.findViewById(R.id.content_Viewpager);
		// The banner holds two ad pages.
		assertEquals(2, banner.getAdapter().getCount());
		AppDriver.screenshot(prizes.getWindow().getDecorView(), "j15_prizes");
		banner.getChildAt(0).performClick();
		Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		// The web screen receives the ad's detail action through the adLinkurl extra.
		assertTrue(web.getStringExtra("adLinkurl").endsWith("viewAdDetail_supplierPrizeJson.action?activeAd.adId=aa1"));
		PrizeClassfyListActivityTest.tap((ListView) prizes.findViewById(R.id.prizes_lv), 1);
		assertTrue(AppDriver.next() instanceof PrizeDetailActivity);

		prizes.findViewById(R.id.actionRock_layout).performClick();
		Activity rock = AppDriver.next();
		// Checks the organiser, address and date range lines at the end of the screen's visible
		// texts.
		assertTrue(AppDriver.texts(rock.getWindow().getDecorView()).matches(
				"(?s).*举办商:老北京涮肉\n举办商地址:北京市朝阳区建国路88号\n活动时间:\\d{4}-\\d\\d-\\d\\d 至 \\d{4}-\\d\\d-\\d\\d\n"));
		RandomRockActivityTest.shake();
		String won = text(AppDriver.dialog().findViewById(R.id.prizeName_tv), R.id.prizeName_tv);
		// The win dialog names one of this activity's two prizes; which one is random.
		assertTrue(won, won.equals("涮肉50元代金券") || won.equals("手切羊肉一份"));
	}
}
