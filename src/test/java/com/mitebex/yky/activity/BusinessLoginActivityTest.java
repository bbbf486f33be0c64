/*
 * Covers the business login path. The screen is reached from the user login screen, and an empty
 * account and a non-phone account are both refused. A known phone is accepted, and its business id
 * and phone are stored in Prefs. A later splash start then goes straight to the check screen.
 * login is a shared helper that returns whatever activity starts next, which is null when the
 * login fails, as the password-change test relies on.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessLoginActivityTest {
	/** Logs in on the business login screen and returns the screen that opens. */
	static Activity login(Activity screen, String account, String pwd) {
		((EditText) screen.findViewById(R.id.businessLoginCount_et)).setText(account);
		((EditText) screen.findViewById(R.id.businessLoginPassword_et)).setText(pwd);
		screen.findViewById(R.id.businessLogin_bton).performClick();
		// Settling lets the login request and its callback finish before the next started activity
		// is read.
		AppDriver.settle();
		return AppDriver.next();
	}

	@Test
	public void logsInFromTheUserLoginAndLaterStartsGoStraightToTheCheck() {
		// Starts the test server that the login request talks to.
		AppDriver.server();
		AppDriver.launch(LoginActivity.class, null).findViewById(R.id.businessLogin_tv).performClick();
		Activity screen = AppDriver.next();
		assertTrue(screen instanceof BusinessLoginActivity);
		AppDriver.screenshot(screen.getWindow().getDecorView(), "J40-business-login");

		screen.findViewById(R.id.businessLogin_bton).performClick();
		assertEquals("请输入您的登陆账号!", ShadowToast.getTextOfLatestToast());
		login(screen, "boss", "123456");
		assertEquals("电话格式不正确!", ShadowToast.getTextOfLatestToast());

		Activity auth = login(screen, "13900000000", "123456");
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(auth instanceof BussinessAuthActivity);
		// s1 is the business id the test server returns for this account.
		assertEquals("s1", Prefs.getString("business_id", null));
		assertEquals("13900000000", Prefs.getString("business_phone", null));

		AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		// Advancing the clock past the splash delay makes it start its next screen, which is the
		// check screen while business_id is stored.
		AppDriver.advance(1500);
		assertTrue(AppDriver.next() instanceof BussinessAuthActivity);
	}
}
