/*
 * Checks the daily sign-in behind the home screen's login button. With GlobalFlags.signedToday
 * cleared the icon shows isdated, and the dialog lists five rewards. Signing adds gold, switches
 * the icon and closes the dialog. A relaunch on the same day gets a toast and no sign dialog.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.GlobalFlags;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
	private static int icon(MainActivity main) {
		// Reads which drawable resource the login button's image was created from.
		return shadowOf(((ImageView) main.findViewById(R.id.login_bton)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void signsInOncePerDayFromTheFiveDays() throws Exception {
		// Reuses LoginActivityTest's setup, then registers and logs in a new user with the
		// password pass11.
		new LoginActivityTest().setUp();
		LoginActivityTest.login(AppDriver.register("pass11").getString("phone"), "pass11");
		// The flag is static, so it is cleared before the launch to start as not signed.
		GlobalFlags.signedToday = false;
		MainActivity main = AppDriver.launch(MainActivity.class, null);
		assertEquals(R.drawable.isdated, icon(main));

		LoginActivityTest.click(main, R.id.login_bton);
		Dialog sign = AppDriver.dialog();
		assertNotNull(sign);
		assertEquals("x1\nx1\nx2\nx2\nx5\n签到\n关闭\n", AppDriver.texts(sign.getWindow().getDecorView()));
		AppDriver.screenshot(sign.getWindow().getDecorView(), "J10-sign-dialog");
		sign.findViewById(R.id.sigin_iv).performClick();
		AppDriver.settle();
		assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
		// A new user starts with 10 gold, and the first day's x1 reward makes 11.
		assertEquals(11, Prefs.getInt("gold_number"));
		assertEquals(R.drawable.signed_main, icon(main));
		assertFalse(sign.isShowing());

		GlobalFlags.signedToday = false; // the app starts again on the same day
		main = AppDriver.launch(MainActivity.class, null);
		LoginActivityTest.click(main, R.id.login_bton);
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.signed_main, icon(main));
		Dialog shown = AppDriver.dialog(); // (Robolectric's removeDialog leaves the loading dialog showing)
		// Null and a dialog without sigin_iv both pass; only the sign dialog itself fails.
		assertTrue(shown == null || shown.findViewById(R.id.sigin_iv) == null);
	}
}
