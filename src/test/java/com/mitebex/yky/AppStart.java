/*
 * Runs the app from its launcher entry and records each screen it reaches, up to ten. For each one
 * it waits 1.5 s of timers, prints and captures the screen and any showing dialog, then follows
 * the next started activity. The guide screen starts nothing by itself, so its button is tapped.
 * The run ends when a screen opens nothing further.
 */
package com.mitebex.yky;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.mitebex.yky.activity.FlashActivity;
import com.mitebex.yky.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend replacement, launches FlashActivity as the
 * launcher does, lets its timers and loads run and follows each screen that it opens (tapping the
 * guide's button), printing its name and visible texts and saving a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() {
		// The proxy must be running before the splash screen sends its first request.
		AppDriver.server();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity activity = AppDriver.launch(FlashActivity.class, launcher);
		for (int screen = 1; activity != null && screen <= 10; screen++) {
			// Advancing time, not just settling, is what fires the splash and guide timers that
			// open the next screen.
			AppDriver.advance(1500);
			// The screen number prefix keeps screenshot files in visit order and apart when a
			// class appears twice.
			String name = screen + "-" + activity.getClass().getSimpleName();
			System.out.println("== " + name + "\n" + AppDriver.texts(activity.getWindow().getDecorView()));
			AppDriver.screenshot(activity.getWindow().getDecorView(), name);
			// Only the most recently created dialog is checked, and only while it is still
			// showing.
			Dialog dialog = AppDriver.dialog();
			if (dialog != null) {
				System.out.println("== " + name + " dialog\n" + AppDriver.texts(dialog.getWindow().getDecorView()));
				AppDriver.screenshot(dialog.getWindow().getDecorView(), name + "-dialog");
			}
			// Kept because next() replaces activity, and the guide check needs the screen that was
			// just shown.
			Activity shown = activity;
			// Returns null when nothing was started or the start had no component, which ends the
			// loop unless the guide case applies.
			activity = AppDriver.next();
			if (activity == null && shown instanceof GuideActivity) {
				shown.findViewById(R.id.go_bton).performClick(); // the guide waits for its button
				activity = AppDriver.next();
			}
		}
	}
}
