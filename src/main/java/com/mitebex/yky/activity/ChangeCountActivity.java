/*
 * Confirms a change of account phone number with an SMS code. The phone comes from the "phone"
 * extra, and a resend countdown starts at once. Tapping the timer asks PhoneCodeCheckTask for a
 * new code, and confirming sends the phone and code to PhoneUpdateRequest. Success clears the
 * stored user_id and user_phone and returns to LoginActivity, and onDestroy stops the timer.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.SecondTimerClockTextView;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.PhoneCodeCheckTask;
import unnamed.PhoneUpdateRequest;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StringUtils;

/**
 * 功 能:修改账号
 */
public class ChangeCountActivity extends BaseActivity implements View.OnClickListener {

	private SecondTimerClockTextView resendTimer;
	private PhoneCodeCheckTask smsRequest;
	private EditText codeInput;
	private String phone;
	private PhoneUpdateRequest changeRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changecount_activity_layout);
		// May be absent; the resend path checks it with isNotEmpty before making a request.
		phone = getIntent().getStringExtra("phone");
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.changeCount_string);
		codeInput = (EditText) findViewById(R.id.yzm_et);
		resendTimer = (SecondTimerClockTextView) findViewById(R.id.reGetYanZhenMa_tv);
		TextView phoneText = (TextView) findViewById(R.id.phone_tv);
		// count_string is formatted with the phone as its only argument.
		phoneText.setText(getString(R.string.count_string, phone));
		
		resendTimer.setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.sureChangeCount_bton).setOnClickListener(this);
		
		smsRequest = new PhoneCodeCheckTask(new SmsCodeCallback());
		changeRequest = new PhoneUpdateRequest(new ChangeCountResultCallback());
		
		// The resend countdown runs from the moment the screen opens, before any resend tap.
		resendTimer.startCountdown();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
			
		case R.id.reGetYanZhenMa_tv://重新获取验证码
			// With no phone, the resend tap does nothing and shows no message.
			if (StringUtils.isNotEmpty(phone)) {
				smsRequest.checkPhoneCode(phone, 4);
			}
			break;
			
		case R.id.sureChangeCount_bton://确认修改
			String code = codeInput.getText().toString().trim();
			if (StringUtils.isEmpty(code)) {
				AppUtils.showToast(this, "请输入验证码!");
				// return here has the same effect as break, since nothing follows the switch.
				return;
			} 
			//请求修改，验证码由服务器校验
			changeRequest.updatePhone(phone, code);
			break;

		default:break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown started in onCreate and restarted after each sent code.
		resendTimer.stopCountdown();
	}
	
	/**
	 * 验证码发送结果
	 */
	final class SmsCodeCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> data) {
			hideLoading();
			AppUtils.showToast(ChangeCountActivity.this, "验证码已经发送到您的手机");
        	// The countdown restarts only after the server confirms the send; a failure leaves the
        	// timer as it was.
        	resendTimer.startCountdown();
		}

		@Override
		public final void onError(String error, int code) {
			hideLoading();
			// The server's message is shown when one is given; otherwise a default failure text
			// appears.
			AppUtils.showToast(ChangeCountActivity.this, (error != null) ? error : "验证码发送失败!");
		}

		@Override
		public final void onLoading(boolean isStart) {
			if (isStart) {
				showLoading();
			}
		}
	}
	
	/**
	 * 请求结果
	 */
	final class ChangeCountResultCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> data) {
			hideLoading();
			AppUtils.showToast(ChangeCountActivity.this, "账号修改成功,请重新登陆!");
			// The user keys are cleared, not the business ones, because this screen changes the
			// user account.
			Prefs.getInstance().remove("user_id");
			Prefs.getInstance().remove("user_phone");
			Intent intent = new Intent(ChangeCountActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}

		@Override
		public final void onError(String error, int code) {
			hideLoading();
			handleError(code, error);
		}

		@Override
		public final void onLoading(boolean isStart) {
			if (isStart) {
				showLoading();
			}
		}
	}
}
