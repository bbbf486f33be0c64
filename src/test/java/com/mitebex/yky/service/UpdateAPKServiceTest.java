/*
 * Runs UpdateAPKService against the test server. Creating it posts a notification with a progress
 * bar. Starting it with the versionUpdataUrl_Key extra downloads the file on HttpRequester's
 * executor, saves it as together_rock.apk in the cache folder and starts the package installer on
 * it. shown() inflates the notification's RemoteViews into a FrameLayout so its texts and views
 * can be read. The test waits for the pool to finish the download task and then idles the main
 * looper, so the service's main-thread messages run only after the file is complete.
 */
package com.mitebex.yky.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppUtils;
import unnamed.HttpRequester;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateAPKServiceTest {
	/** The update notification as it shows. */
	private static FrameLayout shown(ShadowNotificationManager nm) {
		// Exactly one notification must be up, the one with tag "yky" and id appName_string.
		assertEquals(1, nm.size());
		FrameLayout shown = new FrameLayout(AppDriver.app());
		// Inflating with the frame as parent gives the views their layout params.
		shown.addView(nm.getNotification("yky", R.string.appName_string).contentView.apply(AppDriver.app(), shown));
		return shown;
	}

	@Test
	public void downloadsTheApkShowsProgressAndOpensTheInstaller() throws Exception {
		AppDriver.server();
		String url = "http://api.example/amd/apk/yky.apk";
		ServiceController<UpdateAPKService> service = Robolectric.buildService(UpdateAPKService.class,
				new Intent(AppDriver.app(), UpdateAPKService.class).putExtra("versionUpdataUrl_Key", url)).create();
		ShadowNotificationManager nm = shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE));
		FrameLayout notification = shown(nm);
		assertEquals("正在下载…", AppDriver.texts(notification).trim());
		// A maximum of 100 means progress is shown as a percentage.
		assertEquals(100, ((ProgressBar) notification.findViewById(R.id.pb)).getMax());

		// the download runs to its end before the main looper handles its messages
		ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpRequester.executor;
		// The count is read before starting, so the loop below waits for a task that finishes
		// after this point.
		long done = pool.getCompletedTaskCount();
		service.startCommand(0, 1);
		// Polls every 10 ms until the completed-task count rises by one.
		while (pool.getCompletedTaskCount() == done) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();

		File apk = new File(AppUtils.getCachePath() + "together_rock.apk");
		// The saved file must match, byte for byte, a fresh read of the same URL.
		assertTrue(Arrays.equals(new URL(url).openStream().readAllBytes(), Files.readAllBytes(apk.toPath())));
		Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer's data path must be the saved file itself.
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("下载完成", AppDriver.texts(shown(nm)).trim());
	}
}
