/*
 * Drives the login, registration and password-reset screens end to end against the AppDriver
 * server, checking the toasts, the Prefs written on success and the activity started next. setUp
 * stores the terms agreement and a city, so MainActivity opens without the terms dialog or the
 * city prompt. The static helpers are shared with other tests in the package. click always
 * settles, so a test can read the toast or the next activity as soon as it returns. Each screen's
 * error cases run first, and waitThrottle separates a refused request from the retry that has to
 * succeed.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.SecondTimerClockTextView;
import com.mitebex.yky.views.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnalyticsTracker;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

	@Before
	public void setUp() {
		AppDriver.server();
		AnalyticsTracker.clear();
		// The terms dialog and the city picker that MainActivityTest triggers appear only without
		// these two values, so every screen a test here launches opens directly.
		Prefs.putBoolean("agree_clause", true);
		Prefs.putString("city", "北京");
	}

	/** Logs phone in through LoginActivity and returns the finished login screen. */
	static Activity login(String phone, String password) {
		// The screen is returned whether or not the login worked; callers tell success from
		// failure by the toast, the Prefs or isFinishing.
		Activity login = AppDriver.launch(LoginActivity.class, null);
		type(login, R.id.loginUserCount_et, phone);
		type(login, R.id.loginPassword_et, password);
		click(login, R.id.login_bton);
		return login;
	}

	/** Each request of a screen waits 2 s (real time) after the one before. */
	static void waitThrottle() {
		try {
			// This is a real sleep, not AppDriver.advance, because the throttle is measured in
			// real time; without it the next request would be turned away.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// The exception is wrapped as unchecked so that tests which do not declare
			// InterruptedException can still call this.
			throw new IllegalStateException(e);
		}
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Tests read toasts, Prefs and AppDriver.next right after a click, so they depend on
		// settle having run the work the click started.
		AppDriver.settle();
	}

	/**
	 * There is no settle here, because setting text starts no request; the value is read only when
	 * a later click submits the form.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** GetYZMActivity: types the phone, asks for the code and opens the screen it leads to. */
	static Activity askCode(Activity getYzm, String phone) {
		type(getYzm, R.id.phoneNumber_et, phone);
		click(getYzm, R.id.getYZM_bton);
		// This asserts the success toast, so callers must pass a phone the server accepts.
		assertEquals("验证码已经发送到您的手机", ShadowToast.getTextOfLatestToast());
		Activity next = AppDriver.next();
		assertNull(next.getIntent().getStringExtra("yzm")); // the code reaches the phone only, not the app
		return next;
	}

	/** The code the server sent to phone by SMS, as its owner reads it. */
	static String sms(String phone) {
		// The code is read from the test server because the next screen's intent carries none, as
		// askCode checks.
		return AppDriver.server().sms(phone);
	}

	static void drag(View v, float fromY, float toY) {
		// Ten moves 50 ms apart step linearly from fromY to toY, e.g. from 100 to 40 gives 94, 88,
		// …, 40. The up event comes at t+1000 and the clock is then advanced 1000 ms so the view
		// finishes settling before the caller reads it.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, toY, 0));
		AppDriver.advance(1000);
	}

	@Test
	public void registersWithTheSmsCodeAndACityFromTheWheels() throws Exception {
		MainActivity main = AppDriver.launch(MainActivity.class, null);
		click(main, R.id.login_bton);
		Activity login = AppDriver.next();
		click(login, R.id.regist_tv);
		Activity getYzm = AppDriver.next();

		// A five-digit number is refused with a toast and opens nothing, so askCode below still
		// runs on the same GetYZM screen.
		type(getYzm, R.id.phoneNumber_et, "12345");
		click(getYzm, R.id.getYZM_bton);
		assertEquals("手机号有误!", ShadowToast.getTextOfLatestToast());
		String phone = AppDriver.newPhone();
		Activity regist = askCode(getYzm, phone);
		assertTrue(regist instanceof RegistActivity);

		TextView resend = (TextView) regist.findViewById(R.id.reGetYanZhenMa_tv);
		// The resend label stays disabled while its countdown runs.
		assertFalse(resend.isEnabled());
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		// After just over a second of real time and an idle looper, the label shows a count in the
		// eighties.
		assertTrue(resend.getText().toString().matches("8\\d 秒"));
		// The countdown jumps to one second left so the test need not wait it out; the next tick
		// ends it.
		SecondTimerClockTextView.setSecondsLeft((SecondTimerClockTextView) resend, 1);
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("重新获取", resend.getText().toString());
		assertTrue(resend.isEnabled());

		type(regist, R.id.passwordRegist_et, "abc123");
		type(regist, R.id.surePasswordRegist_et, "abc124");
		click(regist, R.id.register_bton);
		// The password mismatch is checked before the code, so this toast comes even though no
		// code has been typed yet.
		assertEquals("两次密码输入不一致，请重新输入!", ShadowToast.getTextOfLatestToast());
		type(regist, R.id.surePasswordRegist_et, "abc123");

		click(regist, R.id.stationCity_tv);
		PopupWindow picker = shadowOf(AppDriver.app()).getLatestPopupWindow();
		WheelView provinces = (WheelView) picker.getContentView().findViewById(R.id.left_wheelview);
		// Dragging up by exactly one item height moves the province wheel from row 0 to row 1.
		int item = WheelView.getItemHeight(provinces);
		drag(provinces, 100, 100 - item);
		assertEquals(1, provinces.getCurrentItem());
		AppDriver.screenshot(picker.getContentView(), "J7-city-wheels");
		picker.getContentView().findViewById(R.id.sure_bton).performClick();
		// Confirming writes the chosen province and city joined by "·"; row 1 of the province
		// wheel gives 上海·上海市.
		assertEquals("上海·上海市", ((TextView) regist.findViewById(R.id.stationCity_tv)).getText().toString());
		AppDriver.screenshot(regist.getWindow().getDecorView(), "J7-regist");

		String code = sms(phone);
		// This picks a code that always differs from the real one: 111111 only when the real code
		// is 000000, otherwise 000000, so this submit must fail.
		type(regist, R.id.yanzhengma_et, code.equals("000000") ? "111111" : "000000");
		click(regist, R.id.register_bton);
		assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
		// The failed submit was a request, so the retry waits out the throttle.
		waitThrottle();
		type(regist, R.id.yanzhengma_et, code);
		type(regist, R.id.recommendPhone_et, "13800000000");
		click(regist, R.id.register_bton);
		assertEquals("恭喜您注册成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, Prefs.getString("user_phone", null));
		assertNotEquals("", Prefs.getString("user_id", ""));
		assertNotEquals("", Prefs.getString("reponseToken", ""));
		// A new account starts with 10 gold.
		assertEquals(10, Prefs.getInt("gold_number"));
		assertTrue(AppDriver.next() instanceof MainActivity);
	}

	@Test
	public void logsInAndGoesBackToWhereTheUserWas() {
		MainActivity main = AppDriver.launch(MainActivity.class, null);
		click(main, R.id.login_bton);
		Activity login = AppDriver.next();
		// An empty account is refused before the password is checked, and so is an empty password
		// below.
		click(login, R.id.login_bton);
		assertEquals("请输入您的登陆账号!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.loginUserCount_et, "13800000000");
		click(login, R.id.login_bton);
		assertEquals("请输入您的密码!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.loginPassword_et, "654321");
		click(login, R.id.login_bton);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		// A failed login writes no user to Prefs.
		assertEquals(null, Prefs.getString("user_id", null));

		waitThrottle();
		type(login, R.id.loginPassword_et, "123456");
		click(login, R.id.login_bton);
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
		// 13800000000 with 123456 is an account that already exists on the test server, and the
		// user id it returns is u1.
		assertEquals("u1", Prefs.getString("user_id", null));
		assertEquals("13800000000", Prefs.getString("user_phone", null));
		assertNotEquals("", Prefs.getString("reponseToken", ""));
		assertTrue(login.isFinishing());
		// A successful login finishes the screen and starts nothing, so the user is back on the
		// MainActivity below it.
		assertEquals(null, AppDriver.next());
	}

	@Test
	public void resetsAForgottenPasswordWithTheSmsCode() throws Exception {
		// The account is created on the server with password old111, so only the reset can make
		// new222 work.
		String phone = AppDriver.register("old111").getString("phone");
		Activity login = AppDriver.launch(LoginActivity.class, null);
		click(login, R.id.findPwd_tv);
		// Asking for a code from the find-password screen leads to SureFindPWDActivity rather than
		// RegistActivity.
		Activity sure = askCode(AppDriver.next(), phone);
		assertTrue(sure instanceof SureFindPWDActivity);
		assertEquals("验证码已发送至" + phone, ((TextView) sure.findViewById(R.id.phone_tv)).getText().toString());

		String code = sms(phone);
		type(sure, R.id.yzm_et, code.equals("000000") ? "111111" : "000000");
		type(sure, R.id.newPwd_et, "new222");
		type(sure, R.id.sureNewPwd_et, "new223");
		click(sure, R.id.sureFindPwd_bton);
		// Mismatched new passwords are refused before the code is checked.
		assertEquals("两次输入密码不正确!", ShadowToast.getTextOfLatestToast());
		type(sure, R.id.sureNewPwd_et, "new222");
		click(sure, R.id.sureFindPwd_bton);
		assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
		waitThrottle();
		type(sure, R.id.yzm_et, code);
		click(sure, R.id.sureFindPwd_bton);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		// A successful reset opens the login screen, where the new password is then tried.
		assertTrue(AppDriver.next() instanceof LoginActivity);

		login(phone, "new222");
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, Prefs.getString("user_phone", null));
	}
}
