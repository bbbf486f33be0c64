/*
 * Tests the business password change. The screen's back button closes it, and a mismatched
 * confirmation is refused. A matching change logs the business out and opens the business login,
 * after which only the new password works. type fills the three fields and submits, settling so
 * the server reply's toast is shown before assertions. It uses account 13900000003, which no other
 * test here logs in with.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
public class BussinessPwdChangeActivityTest {
	static void type(Activity screen, String old, String pwd, String again) {
		((EditText) screen.findViewById(R.id.bussinessOldPwd_et)).setText(old);
		((EditText) screen.findViewById(R.id.bussinessNewPwd_et)).setText(pwd);
		((EditText) screen.findViewById(R.id.bussinessurePwd_et)).setText(again);
		screen.findViewById(R.id.bussinessureChangePwd_bton).performClick();
		AppDriver.settle();
	}

	@Test
	public void changesThePasswordAndLogsInAgainWithTheNewOne() {
		Activity auth = BussinessAuthActivityTest.auth("13900000003");
		auth.findViewById(R.id.changePwd_bton).performClick();
		Activity change = AppDriver.next();
		change.findViewById(R.id.back_iv).performClick();
		assertTrue(change.isFinishing());

		auth.findViewById(R.id.changePwd_bton).performClick();
		change = AppDriver.next();
		AppDriver.screenshot(change.getWindow().getDecorView(), "J43-change-password");
		// The confirmation differs from the new password in its last digit.
		type(change, "123456", "654321", "654320");
		assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
		type(change, "123456", "654321", "654321");
		assertEquals("密码修改成功,请重新登陆!", ShadowToast.getTextOfLatestToast());
		assertNull(Prefs.getString("business_id", null));
		Activity login = AppDriver.next();
		assertTrue(login instanceof BusinessLoginActivity);

		// A login with the old password starts no screen, so the helper returns null.
		assertNull(BusinessLoginActivityTest.login(login, "13900000003", "123456"));
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		// Waits out the gap between requests so the second login is not dropped.
		BussinessAuthActivityTest.sleep(2000);
		assertTrue(BusinessLoginActivityTest.login(login, "13900000003", "654321") instanceof BussinessAuthActivity);
	}
}
