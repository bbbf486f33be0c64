/*
 * Tests the account screen opened from settings: completing the profile with a cropped avatar,
 * changing the phone with an SMS code, and changing the password. Each test ends by checking the
 * new state, usually with a fresh login. setUp registers a new user and logs in with the login
 * test's helpers, then calls waitThrottle before the first request of each test. openAccount
 * captures the intent the settings screen starts and builds the account screen through a
 * controller. The controller lets a test pause and resume the screen to reload its data.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.LoginActivityTest.askCode;
import static com.mitebex.yky.activity.LoginActivityTest.click;
import static com.mitebex.yky.activity.LoginActivityTest.login;
import static com.mitebex.yky.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ICountActivityTest {
	private String phone;

	/** A new user logs in and opens 我的账户 from the settings screen. */
	@Before
	public void setUp() throws Exception {
		new LoginActivityTest().setUp();
		// The phone is kept so tests can log in with it again after a change.
		phone = AppDriver.register("pass11").getString("phone");
		login(phone, "pass11");
		LoginActivityTest.waitThrottle();
	}

	private ActivityController<ICountActivity> openAccount() {
		Activity set = AppDriver.launch(SetActivity.class, null);
		click(set, R.id.mycount_layout);
		Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(ICountActivity.class.getName(), intent.getComponent().getClassName());
		// Building through a controller keeps lifecycle control, which the profile test uses to
		// pause and resume the account screen.
		ActivityController<ICountActivity> c = Robolectric.buildActivity(ICountActivity.class, intent).setup();
		AppDriver.settle();
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Whether the round avatar shows red (the picked picture) in its centre. */
	private static boolean redHead(Activity a) {
		View v = a.findViewById(R.id.head_iv);
		// Drawing the view into a bitmap of its size captures what it shows, including any
		// rounding of the picture.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		int px = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		// Only strong red with weak green and blue passes, so the new user's default avatar fails,
		// as the first assertion of the profile test shows.
		return Color.red(px) > 200 && Color.green(px) < 60 && Color.blue(px) < 60;
	}

	@Test
	public void completesTheProfileWithACroppedAvatar() throws Exception {
		ActivityController<ICountActivity> c = openAccount();
		ICountActivity account = c.get();
		assertEquals("完善资料有奖", text(account, R.id.myCount_tv));
		// A new user starts with 10 and 0 in these two balances.
		assertEquals("10", text(account, R.id.myJibi_tv));
		assertEquals("0", text(account, R.id.myYinBi_tv));
		assertFalse(redHead(account));

		click(account, R.id.perfectPersonData_layout);
		Activity profile = AppDriver.next();
		type(profile, R.id.nickName_et, "小明");
		type(profile, R.id.age_et, "0");
		click(profile, R.id.submit_bton);
		// With hobbies and gender still empty the submit is refused, because a first profile must
		// be filled in full.
		assertEquals("第一次需要完善全部资料", ShadowToast.getTextOfLatestToast());
		click(profile, R.id.like_tv);
		PopupWindow hobbies = shadowOf(AppDriver.app()).getLatestPopupWindow();
		hobbies.getContentView().findViewById(R.id.eatChina_cb).performClick();
		hobbies.getContentView().findViewById(R.id.happyMovie_cb).performClick();
		hobbies.getContentView().findViewById(R.id.sure_bton).performClick();
		// Each ticked hobby adds its label and a trailing space.
		assertEquals("中餐 电影 ", text(profile, R.id.like_tv));
		click(profile, R.id.submit_bton);
		// Age 0 is below the lower bound of 1.
		assertEquals("亲，年龄至少得1岁哦!", ShadowToast.getTextOfLatestToast());
		type(profile, R.id.age_et, "25");
		click(profile, R.id.gril_radio);

		// the gallery gives a red 200x100 picture; ChoseImageActivity crops its centre
		click(profile, R.id.head_iv);
		IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The picture is wider than tall, so a square crop has to cut it.
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The PNG is registered under the content URI so the profile screen can read the picture
		// when the pick result arrives.
		shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// The pick result makes the profile screen start the crop screen for a result; that intent
		// launches it here.
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		Activity chose = AppDriver.launch(ChoseImageActivity.class, crop);
		AppDriver.screenshot(chose.getWindow().getDecorView(), "J26-crop");
		click(chose, R.id.submit_bton);
		assertTrue(chose.isFinishing());
		Bitmap cropped = shadowOf(chose).getResultIntent().getParcelableExtra("bitmap");
		// The cropped bitmap is square even though its source was 200x100.
		assertEquals(cropped.getWidth(), cropped.getHeight());
		// Handing the crop screen's own result code and intent back sets the avatar on the profile
		// screen.
		shadowOf(profile).receiveResult(crop, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
		assertTrue(redHead(profile));

		AppDriver.screenshot(profile.getWindow().getDecorView(), "J26-profile");
		click(profile, R.id.submit_bton);
		assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(profile.isFinishing());

		LoginActivityTest.waitThrottle();
		// Pausing and resuming makes the account screen reload, so the new name and avatar appear.
		c.pause().resume();
		AppDriver.settle();
		assertEquals("小明", text(account, R.id.myCount_tv));
		assertTrue(redHead(account));
		AppDriver.screenshot(account.getWindow().getDecorView(), "J23-account");

		// opened without the profile, the form starts blank and is sent whole
		Activity blank = AppDriver.launch(PerfectPersonDataActivity.class, null);
		type(blank, R.id.nickName_et, "小红");
		type(blank, R.id.age_et, "20");
		// Setting the hobby text directly skips the popup, which a blank form does not need.
		type(blank, R.id.like_tv, "电影 ");
		click(blank, R.id.submit_bton);
		assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changesThePhoneWithAnSmsCodeThenLogsInAgain() {
		ICountActivity account = openAccount().get();
		click(account, R.id.changeCount_bton);
		String newPhone = AppDriver.newPhone();
		Activity change = askCode(AppDriver.next(), newPhone);
		assertTrue(change instanceof ChangeCountActivity);
		String code = LoginActivityTest.sms(newPhone);
		// The wrong code is chosen so that it never equals the real one, even when the real one is
		// 000000.
		type(change, R.id.yzm_et, code.equals("000000") ? "111111" : "000000");
		click(change, R.id.sureChangeCount_bton);
		assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
		LoginActivityTest.waitThrottle();
		type(change, R.id.yzm_et, code);
		click(change, R.id.sureChangeCount_bton);
		assertEquals("账号修改成功,请重新登陆!", ShadowToast.getTextOfLatestToast());
		// Success clears the stored user id, so the user is logged out before the new login.
		assertEquals(null, Prefs.getString("user_id", null));
		assertTrue(AppDriver.next() instanceof LoginActivity);

		login(phone, "pass11");
		// After the change, the old phone is no longer registered.
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		login(newPhone, "pass11");
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(newPhone, Prefs.getString("user_phone", null));
	}

	@Test
	public void changesThePasswordThenLogsInAgain() {
		ICountActivity account = openAccount().get();
		click(account, R.id.changePassword_bton);
		Activity change = AppDriver.next();
		type(change, R.id.oldPwd_et, "wrong1");
		type(change, R.id.newPwd_et, "pass22");
		type(change, R.id.surePwd_et, "pass22");
		click(change, R.id.sureChangePwd_bton);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		// waitThrottle runs before the retry with the right old password, as between the other
		// requests here.
		LoginActivityTest.waitThrottle();
		type(change, R.id.oldPwd_et, "pass11");
		click(change, R.id.sureChangePwd_bton);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		// A password change also clears the stored user id and returns to the login screen.
		assertEquals(null, Prefs.getString("user_id", null));
		assertTrue(AppDriver.next() instanceof LoginActivity);

		login(phone, "pass22");
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
	}
}
