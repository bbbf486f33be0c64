/*
 * Runs the shake-to-win screen for one business on top of SuperRockActivity's hooks. startGame
 * fills the header from the "business" extra and creates the loader, and each performShake asks
 * that loader for a prize of the business's type. While a request runs the shake sensor is paused,
 * and the result or the error unpauses it.
 */
package com.mitebex.yky.activity;

import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.RecordInfo;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.NoMoneyDialog;
import unnamed.Notifier;
import unnamed.PrizeDetailLoader;
import unnamed.PrizeInfo;
import unnamed.PrizeWinDialog;

public class ActionRockActivity extends SuperRockActivity implements
		AsyncLoader.Callback<PrizeInfo> {

	private RecordInfo business;

	private PrizeDetailLoader prizeDetailLoader;

	@Override
	public final void setupLayout() {
		setContentView(R.layout.actionrock_activity_layout);
	}

	@Override
	public final void startGame() {
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.actionRock_string);
		TextView provideBussiness = (TextView) findViewById(R.id.provideBussiness_tv);
		TextView bussinessAddress = (TextView) findViewById(R.id.bussinessAddress_tv);
		TextView actionTime_tv = (TextView) findViewById(R.id.actionTime_tv);

		business = (RecordInfo) getIntent().getSerializableExtra("business");
		provideBussiness.setText("举办商:" + business.getTitle());
		bussinessAddress.setText("举办商地址:" + business.getContent());
		String string = "活动时间:" + business.getCode() + " 至 " + business.getRemark();
		actionTime_tv.setText(string);
		prizeDetailLoader = new PrizeDetailLoader(this);
	}

	@Override
	public final void performShake() {
		prizeDetailLoader.load(business.getType());
	}

	@Override
	public final void onLoading(boolean on) {
		if(on){
			shakeSensor.paused = true;
			Notifier.getInstance().vibrateOrNotify();
			showLoading();
		}
	}
	
	@Override
	public final void onError(String message, int code) {
		if(!this.isFinishing()){
			hideLoading();
			shakeSensor.paused = false;
			// Code -2 zeroes the stored balances and shows the no-money dialog instead of the
			// generic error handling.
			if(code == -2){
				saveBalances("0","");
				new NoMoneyDialog(this).dialog.show();
			}else {
				handleError(code, message);
			}
		}
	}

	@Override
	public final void onResult(PageResult<PrizeInfo> result) {
		Notifier.getInstance().notifyPrimary();
		shakeSensor.paused = false;
		String numbers = result.getExtra();
		// An extra such as "12,3" is split and saved as the two balances "12" and "3"; an extra
		// without a comma leaves the balances unchanged.
		if(numbers.contains(",")){
			String[] split = numbers.split(",");
			saveBalances(split[0],split[1]);
		}
		// The sensor is unpaused even when the activity is finishing, but the loading view and
		// dialog are only touched while it is not finishing.
		if(!this.isFinishing()){
			hideLoading();
			PrizeInfo prize = result.getData();
			new PrizeWinDialog(this,prize).show();
		}
	}
	
}
