/*
 * Checks that a logged-in session ends both from the settings screen's quit button and when the
 * server rejects the session token. In each case the user id, phone and token are cleared from
 * Prefs and LoginActivity opens. setUp reuses LoginActivityTest's setup and login helper to
 * register a fresh account and log it in.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.HttpUtils;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {
	/**
	 * This is the account setUp registered; the token test logs it in again elsewhere.
	 */
	private String phone;

	@Before
	public void setUp() throws Exception {
		// setUp is an instance method, so a throwaway instance runs it to reset the server and
		// write the same Prefs.
		new LoginActivityTest().setUp();
		phone = AppDriver.register("pass11").getString("phone");
		LoginActivityTest.login(phone, "pass11");
	}

	private static void assertLoggedOut() {
		assertEquals(null, Prefs.getString("user_id", null));
		assertEquals(null, Prefs.getString("user_phone", null));
		assertEquals(null, Prefs.getString("reponseToken", null));
		// This consumes the next started activity, so callers must not read it before calling.
		assertTrue(AppDriver.next() instanceof LoginActivity);
	}

	@Test
	public void logsOut() {
		MainActivity main = AppDriver.launch(MainActivity.class, null);
		click(main, R.id.set_bton);
		Activity set = AppDriver.next();
		assertEquals(View.VISIBLE, set.findViewById(R.id.quitApp_bton).getVisibility());
		click(set, R.id.quitApp_bton);
		assertLoggedOut();
	}

	@Test
	public void anExpiredTokenLogsOut() throws Exception {
		// the same account logs in on another phone, which ends this phone's session
		AppDriver.post("clientLoginUser_clientUser", "userInfo.uiPhone", phone, "userInfoOther.uiPwd", HttpUtils.md5("pass11"));

		// SetActivity sends the stored token, which the second login has just replaced on the
		// server.
		Activity set = AppDriver.launch(SetActivity.class, null);
		click(set, R.id.mycount_layout);
		// The account screen started by the click is taken off the queue, so assertLoggedOut sees
		// the LoginActivity that follows it.
		AppDriver.next();
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		assertLoggedOut();
	}
}
