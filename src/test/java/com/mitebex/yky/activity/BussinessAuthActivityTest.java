/*
 * Tests the business check screen: looking up a coupon by typed code or by a scanned QR code,
 * using it, and logging out or leaving with back. coupon registers a new user and wins a prize
 * through the server, adding the user's token to the returned coupon so later calls can act as
 * that user. auth logs a business in and returns its check screen, and check types a code and
 * searches. The records and password tests reuse these helpers, and sleep is their shared wait
 * between requests.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import unnamed.CameraManager;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BussinessAuthActivityTest {
	/** A coupon of a 北京 prize of the kinds, won by a new user with one shake; it also holds the user's token. */
	static JSONObject coupon(String kind, String goodsKind) throws Exception {
		JSONObject u = AppDriver.register("123456");
		// The city and the supplier and goods kinds decide which business can check the won
		// coupon, as k1 versus k2 shows below; the first item of data is the coupon.
		return AppDriver.post("rodomTbPrizeInfo_prizeJson", "uiId", u.get("uiId"), "reponseToken", u.get("reponseToken"), "ciName", "北京",
				"prize.supplierKindId", kind, "prize.kindId", goodsKind).getJSONArray("data").getJSONObject(0).put("reponseToken", u.get("reponseToken"));
	}

	/** The check screen of a business, reached through the business login. */
	static Activity auth(String account) {
		// Starting the server here lets callers reach the check screen with a single call.
		AppDriver.server();
		return BusinessLoginActivityTest.login(AppDriver.launch(BusinessLoginActivity.class, null), account, "123456");
	}

	static void check(Activity auth, String code) {
		sleep(2000); // the loader drops a request within 2 s of the last
		((EditText) auth.findViewById(R.id.consumedSerach_et)).setText(code);
		auth.findViewById(R.id.consumedSerach_iv).performClick();
		AppDriver.settle();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// The interrupt is rethrown unchecked so the helpers and their callers need no throws
			// clause.
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void checksATypedCodeAndUsesTheCoupon() throws Exception {
		// The first coupon is of kinds that business 13900000000 accepts; the second is of other
		// kinds and must be rejected.
		JSONObject mine = coupon("k1", "gk1"), other = coupon("k2", "gk4");
		Activity auth = auth("13900000000");
		View content = auth.findViewById(R.id.some_layout);
		Button use = (Button) auth.findViewById(R.id.use_bton);

		auth.findViewById(R.id.consumedSerach_iv).performClick();
		// An empty code only shows this toast.
		assertEquals("请输入你要查询的唯一码", ShadowToast.getTextOfLatestToast());
		check(auth, other.getString("couponsCode"));
		assertEquals("无效的唯一码", ShadowToast.getTextOfLatestToast());
		// A rejected code leaves the coupon details hidden.
		assertFalse(content.isShown());

		check(auth, mine.getString("couponsCode"));
		assertTrue(content.isShown());
		assertEquals(mine.getString("couponsName"), ((TextView) auth.findViewById(R.id.prizeName_tv)).getText().toString());
		// the server's 64 px prize image in place of the 48 px placeholder
		assertEquals(64, ((BitmapDrawable) ((ImageView) auth.findViewById(R.id.prize_iv)).getDrawable()).getBitmap().getWidth());
		assertEquals("使用", use.getText().toString());
		AppDriver.screenshot(auth.getWindow().getDecorView(), "J41-checked");
		use.performClick();
		AppDriver.settle();
		assertEquals("使用成功!", ShadowToast.getTextOfLatestToast());
		// Once used, the button is disabled so the coupon cannot be used twice from this screen.
		assertFalse(use.isEnabled());

		check(auth, mine.getString("couponsCode"));
		// A second check of the same code shows the used state with the button still disabled.
		assertEquals("已使用", use.getText().toString());
		assertFalse(use.isEnabled());
		// The user's own coupon list with type 2 must now hold the code, so the use was recorded
		// on the server and not just on screen.
		String used = AppDriver.post("viewClientAMDCoupons_couponsJson", "uiId", mine.get("userId"), "reponseToken", mine.get("reponseToken"), "page", 0, "type", 2).toString();
		assertTrue(used, used.contains(mine.getString("couponsCode")));
	}

	@Test
	public void scansAQrCodeWithTheCamera() throws Exception {
		JSONObject mine = coupon("k1", "gk1");
		Activity auth = auth("13900000000");
		auth.findViewById(R.id.scan_iv).performClick();
		// The scan screen is started for a result; its intent builds the scan activity here and
		// later carries the result back.
		Intent started = shadowOf(auth).getNextStartedActivityForResult().intent;
		ActivityController<Parse2DCodeActivity> controller = Robolectric.buildActivity(Parse2DCodeActivity.class, started).setup();
		Parse2DCodeActivity scan = controller.get();
		// Robolectric has no real surface, so the holder's callbacks are called by hand to start
		// the camera preview.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) scan.findViewById(R.id.preview_view))).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		AppDriver.screenshot(scan.getWindow().getDecorView(), "J41-scan");

		Point size = CameraManager.instance.configManager.getCameraResolution();
		BitMatrix qr = new QRCodeWriter().encode(mine.getString("couponsCode"), BarcodeFormat.QR_CODE, 160, 160);
		// A YUV 4:2:0 preview frame holds width times height luma bytes plus half as many chroma
		// bytes; for example, 640x480 gives 460800.
		byte[] frame = new byte[size.x * size.y * 3 / 2];
		for (int y = 0; y < size.y; y++) {
			for (int x = 0; x < size.x; x++) {
				// The 160-pixel code is centred: in a 640-wide frame the offset is (640 - 160) / 2
				// = 240, so x from 240 to 399 samples the code.
				int qx = x - (size.x - 160) / 2, qy = y - (size.y - 160) / 2;
				// Only the luma plane is written, with dark modules as 0 and everything else as
				// 255; the chroma bytes keep their zero start.
				frame[y * size.x + x] = (byte) (qx >= 0 && qy >= 0 && qx < 160 && qy < 160 && qr.get(qx, qy) ? 0 : 255);
			}
		}
		shadowOf(CameraManager.instance.camera).invokePreviewCallback(frame);
		// Up to 500 rounds of 10 ms, each idling the main looper so posted results can run, until
		// the scan screen finishes.
		for (int i = 0; i < 500 && !scan.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ShadowActivity shadow = shadowOf(scan);
		assertEquals(33, shadow.getResultCode());
		assertEquals(mine.getString("couponsCode"), shadow.getResultIntent().getStringExtra("code"));
		controller.pause().stop().destroy();

		// Delivering the scan result to the check screen makes it look up the scanned code just as
		// a typed one.
		shadowOf(auth).receiveResult(started, 33, shadow.getResultIntent());
		AppDriver.settle();
		assertTrue(auth.findViewById(R.id.some_layout).isShown());
		assertEquals(mine.getString("couponsName"), ((TextView) auth.findViewById(R.id.prizeName_tv)).getText().toString());
	}

	@Test
	public void logsOutAndLeavesTheAppOnBack() {
		Activity auth = auth("13900000000");
		auth.findViewById(R.id.logout_bton).performClick();
		// Logout clears business_id, so a later splash no longer skips to the check screen.
		assertNull(Prefs.getString("business_id", null));
		assertTrue(AppDriver.next() instanceof LoginActivity);

		Activity login = AppDriver.launch(LoginActivity.class, null);
		auth = auth("13900000000");
		// Back on the check screen finishes it and the earlier login screen too, leaving the app.
		auth.onBackPressed();
		assertTrue(auth.isFinishing());
		assertTrue(login.isFinishing());
	}
}
