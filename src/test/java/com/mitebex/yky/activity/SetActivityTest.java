/*
 * Exercises the settings screen: the sound switch, the time-reminder switch that needs a login and
 * that MainActivity acts on when it closes, the service-line dial, and clearing the cache. login()
 * posts the seeded user's credentials to the test server and writes the returned session into
 * Prefs; ThinksActivityTest reuses it.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.HttpUtils;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetActivityTest {
	/** Signs the seeded user in as LoginActivity would store it. */
	static void login() throws Exception {
		// The password is sent as its MD5 hash; the reply's uiId and reponseToken become the
		// stored session.
		JSONObject r = AppDriver.post("clientLoginUser_clientUser", "userInfo.uiPhone", "13800000000", "userInfoOther.uiPwd", HttpUtils.md5("123456"));
		Prefs.putString("user_id", r.getString("uiId"));
		Prefs.putString("user_phone", "13800000000");
		Prefs.putString("reponseToken", r.getString("reponseToken"));
	}

	@Test
	public void switchesTurnSoundAndTheReminderThatMainFollows() throws Exception {
		AppDriver.server();
		Prefs.putString("city", "北京");
		// Built through a controller so the test can pause, stop and destroy it at the end.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		AppDriver.settle();
		main.get().findViewById(R.id.set_bton).performClick();
		SetActivity set = (SetActivity) AppDriver.next();
		ImageView voice = (ImageView) set.findViewById(R.id.voice_door_botton);
		// getCreatedFromResId tells which drawable the background came from; the switch starts on.
		assertEquals(R.drawable.on_btn, shadowOf(voice.getBackground()).getCreatedFromResId());
		voice.performClick();
		// The default of true means this passes only if false was actually stored.
		assertFalse(Prefs.getBoolean("voice_opener", true));
		assertEquals(R.drawable.off_btn, shadowOf(voice.getBackground()).getCreatedFromResId());
		AppDriver.screenshot(set.getWindow().getDecorView(), "set");

		set.findViewById(R.id.timeRemind_door_botton).performClick();
		// As a guest the reminder switch only opens LoginActivity and leaves the stored flag as it
		// was.
		assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Prefs.getBoolean("alarm_remind_opener", true));

		login();
		// With a login and alarm_start_tag set, the switch turns the reminder off.
		Prefs.putBoolean("alarm_start_tag", true);
		set.findViewById(R.id.timeRemind_door_botton).performClick();
		assertFalse(Prefs.getBoolean("alarm_remind_opener", true));
		// Closing MainActivity is what sends the stop broadcast checked next.
		main.pause().stop().destroy();
		// get(0) is the first broadcast sent in this test.
		assertEquals("android.intent.action.STOP_TIMEREMIND", shadowOf(AppDriver.app()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void callServiceDialsOrShowsTheNumber() {
		SetActivity set = AppDriver.launch(SetActivity.class, null);
		set.findViewById(R.id.lineServer_layout).performClick();
		Intent dial = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000-00000000", dial.getDataString());

		// With checkActivities on, Robolectric throws when no activity resolves an intent, so the
		// screen falls back to showing the number as a toast.
		shadowOf(AppDriver.app()).checkActivities(true);
		set.findViewById(R.id.lineServer_layout).performClick();
		assertEquals("tel:000-00000000", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearCacheEmptiesTheCacheFolder() throws Exception {
		SetActivity set = AppDriver.launch(SetActivity.class, null);
		File cached = new File(AppUtils.getCachePath(), "img1");
		// createNewFile gives false for a file that already exists, so the file is new.
		assertTrue(cached.createNewFile());
		set.findViewById(R.id.cleanMedia_layout).performClick();
		assertFalse(cached.exists());
		assertEquals("媒体数据已清空!", ShadowToast.getTextOfLatestToast());
	}
}
