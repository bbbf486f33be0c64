/*
 * Drives the Robolectric app from tests. A lazily started backend server is the proxy for all HTTP
 * traffic. settle and advance pump the main looper, start queued services and wait until the
 * request executor is idle, so assertions see finished work. launch, next and dialog pick up the
 * screens the app opened, and texts and screenshot read them. post, register and signUp call the
 * backend directly with the same form fields and Prefs session the app uses.
 */
package com.mitebex.yky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.HttpRequester;
import unnamed.HttpUtils;
import unnamed.Prefs;

/**
 * Test side of the device: starts the backend replacement as the JVM's proxy, runs what the app
 * posts to the main looper and its worker threads, starts the services and activities that the app
 * asks for, and reads and draws screens.
 */
public final class AppDriver {
	/**
	 * Shared by every caller in the JVM; it is created once and then reused.
	 */
	private static BackendServer server;

	/**
	 * Synchronized, so concurrent first calls cannot start two proxies; a startup failure is
	 * rethrown unchecked so tests can call this without a throws clause.
	 */
	public static synchronized BackendServer server() {
		if (server == null) {
			try {
				server = BackendServer.startAsProxy();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume; settling afterwards lets
		// the loads it started in onCreate finish before the caller looks at it.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	/** Runs the main looper, the started services and the request threads until all are idle. */
	public static void settle() {
		// The cast requires HttpRequester.executor to be a ThreadPoolExecutor, since its task
		// counters are the only way to tell that requests are still running.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpRequester.executor;
		// Stops after three quiet passes in a row, or after 3000 passes (at least 30 s of sleeps)
		// if work never stops arriving.
		for (int quiet = 0, i = 0; quiet < 3 && i < 3000; i++) {
			// Runs every message already due on the main looper, including callbacks posted by
			// request threads that have just finished.
			shadowOf(Looper.getMainLooper()).idle();
			boolean started = startServices();
			// A pass counts as quiet only when no service started and every submitted request
			// completed. Any activity resets the count, because a finished request may post a
			// callback that submits more work.
			if (!started && pool.getCompletedTaskCount() == pool.getTaskCount()) {
				quiet++;
			} else {
				quiet = 0;
			}
			// Gives request threads real time to run, since they are not driven by the looper.
			sleep(10);
		}
	}

	/** Lets the app's timers run: advances the main looper's clock, then settles. */
	public static void advance(long millis) {
		// Steps in 250 ms slices and settles after each one, so work triggered by one timer runs
		// before the next fires. 1500 gives 6 steps; 1100 rounds up to 5 steps, 1250 ms in all; 0
		// does nothing.
		for (long done = 0; done < millis; done += 250) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			settle();
		}
	}

	/** Creates and starts each service that the app started, as the system does. */
	public static boolean startServices() {
		boolean any = false;
		Intent intent;
		// Drains the queue of started services; a service that starts another within
		// onStartCommand is picked up in the same loop.
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			any = true;
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				// Goes through onCreate and then onStartCommand with flags 0 and start id 1, as a
				// first start would.
				Robolectric.buildService(cls, intent).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return any;
	}

	/** Creates the activity that the app started last, or returns null when it started none. */
	public static Activity next() {
		// Taking the intent consumes it, so a second call without a new start returns null.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		// An intent with no component, such as an implicit view intent, yields null instead of an
		// activity.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// Launching goes through launch, so the new screen is already settled and the intent
			// it was started with is its getIntent().
			return launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog counts only while it is still showing, so a dismissed one yields null.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts of the visible text views under root, one per line. */
	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	/**
	 * Walks the tree depth first in child order. A hidden or gone view cuts off its whole subtree.
	 * Buttons and edit texts are TextViews, so their labels and input are included, and empty
	 * texts are skipped.
	 */
	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	/** Draws root into target/screens/name.png. */
	public static File screenshot(View root, String name) {
		// Bitmap.createBitmap rejects zero sizes, so a view that was never laid out still produces
		// a 1×1 image instead of throwing.
		int w = Math.max(1, root.getWidth());
		int h = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; an existing file with the same name is
		// overwritten.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return file;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag instead of failing, so settle keeps looping.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Counts issued numbers for the whole JVM, so every call within one run gets a distinct value.
	 */
	private static int phones;

	/** A phone number that nobody has registered yet. */
	public static String newPhone() {
		// Pads the counter to seven digits after the fixed four-digit prefix, so the first call
		// gives 11 digits ending in 0000001; past 9999999 the result gets longer.
		return String.format("1370%07d", ++phones);
	}

	/** Posts a form to the backend as the app does, with the stored user's id and token unless kv gives others. */
	public static JSONObject post(String action, Object... kv) throws Exception {
		// Starting the proxy first ensures the request reaches the replacement backend.
		server();
		HashMap<String, Object> form = new HashMap<String, Object>();
		// Without a stored session both fields are sent as empty strings.
		form.put("uiId", Prefs.getString("user_id", ""));
		form.put("reponseToken", Prefs.getString("reponseToken", ""));
		// kv holds key-value pairs with String keys. They are put after the defaults, so a pair
		// can replace uiId or reponseToken. An odd-length kv throws on its last key.
		for (int i = 0; i < kv.length; i += 2) {
			form.put((String) kv[i], kv[i + 1]);
		}
		// The whole response must be a JSON object, or the JSONObject constructor throws.
		return new JSONObject(HttpRequester.postForString("http://interface.couponapp.example/amd/" + action + ".action", form));
	}

	/** Registers a new user in 北京 (10 gold) with the SMS code on the server only, not through the app. */
	public static JSONObject register(String password) throws Exception {
		String phone = newPhone();
		// The code request has to come first, because the SMS code read below only exists on the
		// server after it.
		post("checkPhoneCode_clientUser", "type", 1, "userInfo.uiPhone", phone);
		// The password is hashed with the same md5 helper the app uses, so a later login with the
		// plain password matches.
		return post("saveTbUserInfo_clientUser", "userInfo.uiPhone", phone, "userInfoOther.uiPwd", HttpUtils.md5(password), "userInfo.cityName", "北京",
				"yzm", server().sms(phone));
	}

	/** Registers a new user (password 123456) and keeps its session as a login does. */
	public static JSONObject signUp() throws Exception {
		// The new account is returned even though the password is fixed here.
		JSONObject user = register("123456");
		// Uses the same Prefs keys the app reads, so later screens and post() act as this user
		// without a login screen.
		Prefs.putString("user_id", user.getString("uiId"));
		Prefs.putString("user_phone", user.getString("phone"));
		Prefs.putString("reponseToken", user.getString("reponseToken"));
		Prefs.putInt("gold_number", user.getInt("gold"));
		Prefs.putInt("ag_number", user.getInt("silverCoin"));
		Prefs.putString("city", "北京");
		return user;
	}
}
