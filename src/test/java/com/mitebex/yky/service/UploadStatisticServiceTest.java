/*
 * Saves three browse records, two of them alike, and checks that closing MainActivity starts
 * UploadStatisticService, which after AppDriver.settle leaves the store empty.
 */
package com.mitebex.yky.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BrowStatisticDao;
import unnamed.CartItem;

/** B2: the browse counts stored by the prize detail screen go up when MainActivity closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadStatisticServiceTest {
	@Test
	public void uploadsTheStoredBrowseCountsAndDeletesThem() {
		AppDriver.server();
		BrowStatisticDao dao = new BrowStatisticDao();
		dao.save(new CartItem(1, "p3"));
		dao.save(new CartItem(1, "p3"));
		dao.save(new CartItem(2, "p5"));
		// Three saves give a count of 2, so the two (1, "p3") records are kept as one.
		assertEquals(2, dao.count());
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		// peekNextStartedService reads the started service without taking it off the queue.
		assertEquals(UploadStatisticService.class.getName(), shadowOf(AppDriver.app()).peekNextStartedService().getComponent().getClassName());
		AppDriver.settle();
		// Settling runs the upload, after which nothing is left stored.
		assertEquals(0, dao.count());
	}
}
