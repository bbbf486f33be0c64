/*
 * Covers the coupon detail screen: its texts, the QR code on the use screen, the route extras, and
 * exchanging a valid coupon or deleting a used one with the result fed back to the bag list; it
 * also covers sharing a won prize from the win dialog and from the detail. Coupons come from the
 * backend's shake draw, so no shaking is needed.
 */
package com.mitebex.yky.activity;

import static com.mitebex.yky.activity.BagsFragmentActivityTest.draw;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.openBags;
import static com.mitebex.yky.AppDriver.post;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.rows;
import static com.mitebex.yky.activity.BagsFragmentActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;
import unnamed.PrizeInfo;
import unnamed.PrizeWinDialog;

/** J21 coupon detail with its QR code, delete or exchange one, route; J29 share a prize. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BagDetailActivityTest {
	/** Hands the detail screen's answer back to the list that opened it. */
	static void answer(Activity caller, Activity detail) {
		// Robolectric looks up the request code by the intent the caller started, so the detail's
		// own start intent is passed back with its result code and data.
		shadowOf(caller).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		AppDriver.settle();
	}

	static String decode(ImageView qr) throws Exception {
		Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		// The code is drawn over white because transparent pixels would read as black and hide the
		// pattern.
		Bitmap white = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(white).drawColor(Color.WHITE);
		new Canvas(white).drawBitmap(code, 0, 0, null);
		int[] px = new int[white.getWidth() * white.getHeight()];
		white.getPixels(px, 0, white.getWidth(), 0, 0, white.getWidth(), white.getHeight());
		// The pure-barcode hint tells the reader the image holds only the code, with no search for
		// position or skew.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(white.getWidth(), white.getHeight(), px))),
				Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
	}

	@Test
	public void showsUsesExchangesAndRoutesAValidCoupon() throws Exception {
		AppDriver.signUp();
		// Two coupons of the same kind are drawn, so one is still listed after the first is
		// exchanged.
		JSONObject coupon = draw("k1", "gk1");
		draw("k1", "gk1");
		BagsFragmentActivity bags = openBags();
		ListView list = bags.findViewById(R.id.bagsListView);
		// Row 0 is the first coupon below the header.
		tap(list, 0);
		BagDetailActivity detail = (BagDetailActivity) AppDriver.next();
		String texts = AppDriver.texts(detail.getWindow().getDecorView());
		// The price appears as Java's double text plus the unit, so a price of 50 shows as 50.0.
		assertTrue(texts, texts.contains(coupon.getString("couponsName")) && texts.contains(coupon.getDouble("price") + " 元")
				&& texts.contains("北京市朝阳区建国路88号") && texts.contains("010-65001111") && texts.contains("兑换银币"));
		AppDriver.screenshot(detail.getWindow().getDecorView(), "J21-detail");

		detail.findViewById(R.id.use_bton).performClick();
		UsePrizeActivity use = (UsePrizeActivity) AppDriver.next();
		AppDriver.screenshot(use.getWindow().getDecorView(), "J21-use");
		// The QR content is whatever PrizeInfo.getBusinessAddress returns for this coupon; the
		// same value is shown as the query code.
		String code = ((PrizeInfo) detail.getIntent().getSerializableExtra("prizeInfo")).getBusinessAddress();
		assertEquals(code, decode(use.findViewById(R.id.twoCode_iv)));
		assertTrue(AppDriver.texts(use.getWindow().getDecorView()).contains("查询码:【" + code + "】"));

		detail.findViewById(R.id.businessAddress_tv).performClick();
		Intent route = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(BusinessRouteActitivy.class.getName(), route.getComponent().getClassName());
		// A delta of 0 requires the exact coordinates.
		assertEquals(39.91, route.getDoubleExtra("lat", 0), 0);
		assertEquals(116.47, route.getDoubleExtra("lon", 0), 0);

		detail.findViewById(R.id.deleteOrExchangeYB_bton).performClick();
		// The action asks for confirmation; the request runs only after sure is tapped, and the
		// result only after settling.
		AppDriver.dialog().findViewById(R.id.sure_bton).performClick();
		AppDriver.settle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
		assertTrue(detail.isFinishing());
		// 8 matches the 10 gold of a new registration less one for each of the two draws above.
		assertEquals(8, Prefs.getInt("gold_number"));
		// The list updates only after it receives the detail's result.
		answer(bags, detail);
		assertEquals(1, rows(list));
	}

	@Test
	public void deletesAUsedCoupon() throws Exception {
		AppDriver.signUp();
		// The coupon is marked used on the backend directly, so it lists under the used tab.
		post("submitCheckCoupons_couponsJson", "coupons.couponsId", draw("k2", "gk4").getString("couponsId"));
		BagsFragmentActivity bags = openBags();
		bags.findViewById(R.id.bagsUsed_bton).performClick();
		AppDriver.settle();
		ListView list = bags.findViewById(R.id.bagsListView);
		assertEquals(1, rows(list));
		tap(list, 0);
		BagDetailActivity detail = (BagDetailActivity) AppDriver.next();
		assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("奖品已使用"));
		// A used coupon hides the use button, and the same action button deletes instead of
		// exchanging.
		assertEquals(View.GONE, detail.findViewById(R.id.use_bton).getVisibility());
		detail.findViewById(R.id.deleteOrExchangeYB_bton).performClick();
		AppDriver.dialog().findViewById(R.id.sure_bton).performClick();
		AppDriver.settle();
		// This single delete shows a toast without the exclamation mark, unlike the batch delete
		// in the bag list.
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		answer(bags, detail);
		assertEquals(0, rows(list));
	}

	@Test
	public void sharesAWonPrizeFromTheWinDialogAndFromItsDetail() throws Exception {
		AppDriver.signUp();
		// The won prize is this drawn coupon, which the bag list then loads as a PrizeInfo.
		JSONObject coupon = draw("k2", "gk4");
		ListView list = openBags().findViewById(R.id.bagsListView);
		// Adapter position 1 is the first coupon, because position 0 is the header.
		PrizeInfo prize = (PrizeInfo) list.getItemAtPosition(1);
		RandomRockActivity rock = AppDriver.launch(RandomRockActivity.class, new Intent());
		// The win dialog is built directly over a shake screen instead of being reached by
		// shaking.
		new PrizeWinDialog(rock, prize).show();
		AppDriver.dialog().findViewById(R.id.share_tv).performClick();
		// Both share paths must send this path for the coupon, with coupon type 1.
		String link = "/amd/viewSharePrize_shareCoupons.action?coupons.couponsId=" + coupon.getString("couponsId") + "&coupons.type=1";
		// Sharing stores the link and image on the share service stub instead of opening a board.
		assertEquals("http://api.example" + link, UMSocialService.sharedContent);
		assertEquals(coupon.getString("prizeLowUrl"), ((UMImage) UMSocialService.sharedMedia).toUrl());

		new PrizeWinDialog(rock, prize).show();
		AppDriver.dialog().findViewById(R.id.lookDetail_tv).performClick();
		BagDetailActivity detail = (BagDetailActivity) AppDriver.next();
		assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains(coupon.getString("couponsName")));
		detail.findViewById(R.id.share_bton).performClick();
		// From the detail screen the same path is shared under a different host than from the win
		// dialog.
		assertEquals("http://api.prizeapp.example" + link, UMSocialService.sharedContent);
	}
}
