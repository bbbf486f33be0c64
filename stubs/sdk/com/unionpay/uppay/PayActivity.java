// Stand-in for the UnionPay payment plugin's PayActivity: billing that finishes at once with pay_result "fail" unless a test sets another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	/** The pay_result every later payment answers; set only by tests. */
	public static String result = "fail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ignores the extras of the intent that started it, unlike the plugin's activity, which
		// reads from them the order it is to pay.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
		finish();
	}
}
