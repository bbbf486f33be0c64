/*
 * Shows the recharge-method screen and wires the two payment rows and the close icon to their
 * listener classes. A MessageDialog keyed "i_konw_pay" opens on every visit while that preference
 * still reads false.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.MessageDialog;
import unnamed.Prefs;
import unnamed.RechargeCloseListener;
import unnamed.UpPayClickListener;
import unnamed.WxPayClickListener;

public class RechargeTypeActivity extends BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.rechargetype_activity_layout);

		((TextView) this.findViewById(R.id.title_tv)).setText(R.string.recharge_string);

		findViewById(R.id.rechargeOfWXpay_layout).setOnClickListener(new WxPayClickListener(this));

		findViewById(R.id.rechargeOfBankpay_layout).setOnClickListener(new UpPayClickListener(this));

		/* 给关闭按钮加入返回事件 */
		findViewById(R.id.back_iv).setOnClickListener(new RechargeCloseListener(this));

		// 弹出充值提示
		Prefs prefs = Prefs.getInstance();
		// The default is false, so the tip appears until something stores the flag as true.
		boolean tip = prefs.getBoolean("i_konw_pay", false);
		if (!tip) {
			new MessageDialog(RechargeTypeActivity.this, "i_konw_pay", R.string.payTip_string).dialog.show();
		}

	}

}
