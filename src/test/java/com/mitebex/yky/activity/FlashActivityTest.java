/*
 * Checks the splash screen's image. Without the test server the splash shows its layout
 * background. With the server, a first start stores the fetched splash image name in Prefs, and
 * the next start shows that picture as the image drawable with the background removed.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.views.IImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashActivityTest {
	@Test
	public void startsOnTheSplashLayout() {
		FlashActivity activity = AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		IImageView splash = (IImageView) activity.findViewById(R.id.flashBg_iv);
		assertNotNull(splash);
		assertTrue(splash.isShown());
		assertNotNull(splash.getBackground());
	}

	@Test
	public void prefetchesTheServersSplashImageForTheNextStart() {
		AppDriver.server();
		// The activity is finished right away; the fetched name is already stored by then, as the
		// next line checks.
		AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN)).finish();
		assertEquals("splash_1", Prefs.getString("flashPage_imageName", null));

		FlashActivity next = AppDriver.launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
		ImageView splash = (ImageView) next.findViewById(R.id.flashBg_iv);
		assertTrue(splash.getDrawable() instanceof BitmapDrawable);
		// With the fetched picture shown, the background is cleared so the two don't both appear.
		assertNull(splash.getBackground());
	}
}
