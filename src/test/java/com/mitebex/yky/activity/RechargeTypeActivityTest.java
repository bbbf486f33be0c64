/*
 * Drives the recharge flows end to end under Robolectric. The first test reaches the payment-type
 * screen from the shake screen's low-gold dialog, orders through the UnionPay screen and feeds the
 * plugin's answers back. The second checks that guests, empty counts and bad counts are refused,
 * and the third orders through WeChat. Each test signs up or starts the server through AppDriver,
 * clicks views by id and compares the flattened text of the front window or dialog. The answer
 * helper needs the exact intent the pay screen started, so a test captures it with
 * getNextStartedActivity before calling it.
 */
package com.mitebex.yky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mitebex.yky.AppDriver;
import com.mitebex.yky.R;
import com.mitebex.yky.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.NoMoneyDialog;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeTypeActivityTest {
	@Test
	public void unionPayOrdersFromTheShakeScreenAndShowsThePluginsAnswer() throws Exception {
		AppDriver.signUp();
		RandomRockActivity rock = AppDriver.launch(RandomRockActivity.class, null);
		new NoMoneyDialog(rock).dialog.show();
		AppDriver.dialog().findViewById(R.id.goRecharge_bton).performClick();
		assertTrue(AppDriver.next() instanceof RechargeTypeActivity);
		// The low-gold dialog's button has already opened one type screen; the shake screen's
		// right-hand title view must open another, and that second instance is the one used below.
		rock.findViewById(R.id.right_tv).performClick();
		RechargeTypeActivity type = (RechargeTypeActivity) AppDriver.next();
		// The first visit shows a one-button tip dialog over the type screen.
		assertEquals("充值成功后金币立即到账，可用于摇奖。\n我知道了\n", texts(AppDriver.dialog()));
		AppDriver.dialog().findViewById(R.id.sure_bton).performClick();
		// A fresh launch after the tip was dismissed checks that the dismissal is remembered.
		AppDriver.launch(RechargeTypeActivity.class, null);
		assertNull("the tip shows once", AppDriver.dialog());

		Prefs.putInt("gold_number", 99); // out of date: the balance is reloaded after paying
		type.findViewById(R.id.rechargeOfBankpay_layout).performClick();
		// The bank-pay row is expected to open UPPayActivity, which the cast checks.
		UPPayActivity pay = (UPPayActivity) AppDriver.next();
		AppDriver.screenshot(pay.getWindow().getDecorView(), "recharge_unionpay");
		// The gold shows 99, straight from the stale pref written above.
		assertEquals("返回\n银联支付\n金币\n99\n银币\n0\n确认购买\n", texts(pay));
		((EditText) pay.findViewById(R.id.inputBuyNmber_et)).setText("30");
		pay.findViewById(R.id.sureBuy_bton).performClick();
		// Settling lets the order request finish, so the plugin intent exists when it is read.
		AppDriver.settle();
		Intent toPlugin = shadowOf(AppDriver.app()).getNextStartedActivity();
		// The order number must be all digits and the mode exactly "00".
		assertTrue(toPlugin.getStringExtra("tn").matches("\\d+"));
		assertEquals("00", toPlugin.getStringExtra("mode"));
		// PayActivity.result holds "fail" here, the value the finally below restores, so this
		// first answer is a failed payment.
		answer(pay, toPlugin);
		assertEquals("对不起！支付失败\n确定\n", texts(AppDriver.dialog()));
		AppDriver.dialog().findViewById(R.id.sure_bton).performClick();
		// Closing the failure dialog must start no other screen.
		assertNull(AppDriver.next());
		// After the failure the gold reads 10, the reloaded balance replacing the 99, and the
		// typed 30 stays in the field.
		assertEquals("返回\n银联支付\n金币\n10\n银币\n0\n30\n确认购买\n", texts(pay));
		assertEquals(10, Prefs.getInt("gold_number"));

		// Switched for one answer only; the finally puts "fail" back even if the call throws, so a
		// later answer cannot see "success" left over.
		PayActivity.result = "success";
		try {
			// The same captured intent is reused, so the pay screen receives the result for the
			// request it made.
			answer(pay, toPlugin);
		} finally {
			PayActivity.result = "fail";
		}
		assertEquals("恭喜您！支付成功\n温馨提示：金币已充入您的账户\n确定\n", texts(AppDriver.dialog()));
		AppDriver.dialog().findViewById(R.id.sure_bton).performClick();
		// The success dialog's button is expected to lead to ICountActivity and to finish the pay
		// screen.
		assertTrue(AppDriver.next() instanceof ICountActivity);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void unionPayRefusesAGuestAnEmptyCountAndZero() throws Exception {
		// Only the server is started and nobody is signed up, so the first purchase is a guest's.
		AppDriver.server();
		UPPayActivity pay = AppDriver.launch(UPPayActivity.class, null);
		EditText count = (EditText) pay.findViewById(R.id.inputBuyNmber_et);
		count.setText("30");
		pay.findViewById(R.id.sureBuy_bton).performClick();
		assertEquals("请您先登陆！", ShadowToast.getTextOfLatestToast());
		// The guest is sent on to LoginActivity as well as shown the toast.
		assertTrue(AppDriver.next() instanceof LoginActivity);

		AppDriver.signUp();
		// A count of only whitespace counts as empty.
		count.setText(" ");
		pay.findViewById(R.id.sureBuy_bton).performClick();
		assertEquals("请输入您需要买的金币数!", ShadowToast.getTextOfLatestToast());
		// Eleven digits are cut to nine, which keeps any accepted count below Integer.MAX_VALUE
		// (2147483647).
		count.setText("99999999999");
		assertEquals("an int's digits at most", "999999999", count.getText().toString());
		// Unlike the length limit, nothing stops "3a" from staying in the field, so the screen's
		// own check must reject it.
		count.setText("3a"); // pasted, not typed
		pay.findViewById(R.id.sureBuy_bton).performClick();
		assertEquals("对不起!请输入正确的购买数量", ShadowToast.getTextOfLatestToast());
		// Zero is refused with the same message as a non-number.
		count.setText("0");
		pay.findViewById(R.id.sureBuy_bton).performClick();
		assertEquals("对不起!请输入正确的购买数量", ShadowToast.getTextOfLatestToast());
		AppDriver.settle();
		// After settling, no screen has been started by any of the refused attempts.
		assertNull(AppDriver.next());
	}

	@Test
	public void weChatPayOrdersAndShowsWeChatsAnswer() throws Exception {
		AppDriver.signUp();
		// The flag is preset so the type screen opens without the first-visit tip of the first
		// test and the WeChat row can be clicked at once.
		Prefs.putBoolean("i_konw_pay", true);
		RechargeTypeActivity type = AppDriver.launch(RechargeTypeActivity.class, null);
		type.findViewById(R.id.rechargeOfWXpay_layout).performClick();
		// The WeChat screen is built with a controller from the intent the type screen started,
		// and the controller is kept so WeChat's reply can be delivered later.
		ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class,
				shadowOf(AppDriver.app()).getNextStartedActivity()).setup();
		WXPayEntryActivity pay = wx.get();
		assertEquals("返回\n微信支付\n金币\n10\n银币\n0\n确认购买\n", texts(pay));
		((EditText) pay.findViewById(R.id.inputBuyNmber_et)).setText("30");
		pay.findViewById(R.id.sureBuy_bton).performClick();
		AppDriver.settle();
		Intent fromWeChat = shadowOf(AppDriver.app()).getNextStartedActivity();
		// The reply arrives as an intent addressed to WXPayEntryActivity itself; newIntent hands
		// it to the running instance as onNewIntent.
		assertEquals(WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
		wx.newIntent(fromWeChat);
		AppDriver.settle();
		AppDriver.screenshot(AppDriver.dialog().getWindow().getDecorView(), "recharge_wxpay_result");
		// The expected answer here is the failure dialog.
		assertEquals("对不起！支付失败\n确定\n", texts(AppDriver.dialog()));
	}

	/** The UnionPay plugin stand-in runs on the intent that the pay screen started, and its answer goes back. */
	private static void answer(Activity pay, Intent toPlugin) {
		PayActivity plugin = Robolectric.buildActivity(PayActivity.class, toPlugin).setup().get();
		// receiveResult looks up the request code by matching this intent against those started
		// for a result, which is why the captured intent is passed instead of a new one.
		shadowOf(pay).receiveResult(toPlugin, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		// Settling runs whatever the pay screen starts on receiving the result, such as the
		// balance reload seen after a failure.
		AppDriver.settle();
	}

	private static String texts(Activity activity) {
		// Gives all texts under the activity's decor view, newline-ended as the expected strings
		// show.
		return AppDriver.texts(activity.getWindow().getDecorView());
	}

	private static String texts(Dialog dialog) {
		// Same as for an activity, but reads the dialog's own window.
		return AppDriver.texts(dialog.getWindow().getDecorView());
	}
}
