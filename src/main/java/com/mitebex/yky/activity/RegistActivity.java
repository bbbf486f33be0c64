/*
 * Completes sign-up for the phone number passed in the intent extra "phone". onCreate binds the
 * form, creates the resend-code and register tasks and starts the resend countdown at once.
 * onClick validates the form and either shows the first problem as a toast or submits it.
 * RegisterCallback stores the returned token, user id, phone and balances in Prefs and moves on to
 * MainActivity. SendCodeCallback restarts the countdown after each code is sent, and onDestroy
 * stops it.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mitebex.yky.R;
import com.mitebex.yky.views.SecondTimerClockTextView;

import unnamed.AddressPickerPopup;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.PairSelectListener;
import unnamed.PhoneCodeCheckTask;
import unnamed.PhoneValidator;
import unnamed.Prefs;
import unnamed.StatEvent;
import unnamed.StringUtils;
import unnamed.ProductInfo;
import unnamed.AppUtils;
import unnamed.UserInfoSaveRequest;

public class RegistActivity extends BaseActivity implements View.OnClickListener, PairSelectListener {
	private PhoneCodeCheckTask sendCodeRequest;
	private UserInfoSaveRequest registerRequest;

	/**
	 * Read once in onCreate from the launching intent; it is null when the extra is absent.
	 */
	private String phone;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private TextView cityView;
	private EditText codeEdit;
	private EditText referralPhoneEdit;
	private SecondTimerClockTextView resendCodeView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.regist_activity_layout);

		phone = getIntent().getStringExtra("phone");

		((TextView) findViewById(R.id.title_tv)).setText(R.string.regist_string);

		resendCodeView = (SecondTimerClockTextView) findViewById(R.id.reGetYanZhenMa_tv);
		confirmPasswordEdit = (EditText) findViewById(R.id.surePasswordRegist_et);
		cityView = (TextView) findViewById(R.id.stationCity_tv);
		codeEdit = (EditText) findViewById(R.id.yanzhengma_et);
		referralPhoneEdit = (EditText) findViewById(R.id.recommendPhone_et);

		((TextView) findViewById(R.id.phone_tv)).setText(getString(R.string.count_string, phone));
		passwordEdit = (EditText) findViewById(R.id.passwordRegist_et);

		cityView.setOnClickListener(this);
		findViewById(R.id.register_bton).setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		resendCodeView.setOnClickListener(this);

		sendCodeRequest = new PhoneCodeCheckTask(new SendCodeCallback());

		registerRequest = new UserInfoSaveRequest(new RegisterCallback());

		// The countdown runs from the moment the screen opens. SendCodeCallback restarts it after
		// each successful resend, and onDestroy stops it.
		resendCodeView.startCountdown();

	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.back_iv: {

				this.finish();
				break;
			}

			case R.id.reGetYanZhenMa_tv: {
				// A null or empty phone makes this tap do nothing; no request is sent.
				if (StringUtils.isNotEmpty(phone)) {
					sendCodeRequest.checkPhoneCode(phone, 1);
				}

				break;
			}

			case R.id.stationCity_tv: {
				final AddressPickerPopup picker = new AddressPickerPopup(this);

				/* 底部弹出 */
				picker.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				// The listener is attached after the popup is shown; onPairSelected then writes
				// the chosen pair into the city field.
				picker.setListener(this);

				break;
			}

			case R.id.register_bton: {
				final String inputPassword = passwordEdit.getText().toString().trim();
				final String inputConfirmPassword = confirmPasswordEdit.getText().toString().trim();
				final String inputCity = cityView.getText().toString().trim();
				final String inputCode = codeEdit.getText().toString().trim();
				final String referralPhone = referralPhoneEdit.getText().toString().trim();

				// Checks run in this order and stop at the first failure, so each tap shows one
				// toast at most: password, confirmation, match, city, code, then the optional
				// referral phone. The values are trimmed, so input made only of spaces counts as
				// empty.
				if (StringUtils.isEmpty(inputPassword)) {
					AppUtils.showToast(RegistActivity.this, "密码不能为空!");

				} else if (StringUtils.isEmpty(inputConfirmPassword)) {
					AppUtils.showToast(RegistActivity.this, "确认密码不能为空!");

				} else if (!inputConfirmPassword.equals(inputPassword)) {
					AppUtils.showToast(RegistActivity.this, "两次密码输入不一致，请重新输入!");

				} else if (StringUtils.isEmpty(inputCity)) {
					AppUtils.showToast(RegistActivity.this, "请选择您所在的城市!");

				} else if (StringUtils.isEmpty(inputCode)) {
					AppUtils.showToast(RegistActivity.this, "请输入验证码!");

				} else if (!StringUtils.isEmpty(referralPhone) && !PhoneValidator.isValidPhone(referralPhone)) {
					AppUtils.showToast(RegistActivity.this, "请输入正确的电话格式!");

				} else {
					// The confirmation value is sent as the password; at this point it equals
					// inputPassword.
					registerRequest.saveUserInfo(phone, referralPhone, inputConfirmPassword, inputCity, inputCode);

				}

				break;
			}

		}

	}

	@Override
	public final void onPairSelected(final String level1, final String level2) {
		// Joins the two picked levels with a middle dot, for example "A" and "B" give "A·B". The
		// register check later reads this text as the city.
		cityView.setText(level1 + '·' + level2);

	}

	/**
	 * 获取验证码回调
	 */
	final class SendCodeCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(final PageResult<ProductInfo> result) {
			hideLoading();

			AppUtils.showToast(RegistActivity.this, "验证码已发送到您的手机,请注意查收!");

			resendCodeView.startCountdown();

		}

		@Override
		public final void onError(final String message, final int errorCode) {
			hideLoading();

			handleError(errorCode, message);

		}

		@Override
		public final void onLoading(final boolean isRun) {
			if (isRun) {
				showLoading();

			}

		}

	}

	/**
	 * 注册完成回调
	 */
	final class RegisterCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(final PageResult<ProductInfo> result) {
			hideLoading();

			// Records the registration analytics event before any account data is stored.
			MobclickAgent.onEvent(RegistActivity.this, StatEvent.Register_Count.getEventName());

			/* 获取账户信息 */
			final ProductInfo information = result.getData();

			/* 显示注册成功 */
			AppUtils.showToast(RegistActivity.this, "恭喜您注册成功!");

			/* 保存token */
			Prefs.getInstance().putString("reponseToken", result.getMessage());

			/* 保存用户编号 */
			Prefs.getInstance().putString("user_id", information.getDescription());

			/* 保存电话号码 */
			Prefs.getInstance().putString("user_phone", information.getLink());

			/* 保存金币信息 */
			Prefs.getInstance().putInt("gold_number", result.getData().getLevel());

			/* 保存AG币信息 */
			Prefs.getInstance().putInt("ag_number", result.getData().getRank());

			/* 跳转到首页 */
			final Intent intent = new Intent(RegistActivity.this, MainActivity.class);
			// Opens MainActivity and then finishes this screen, so pressing back does not return
			// to the filled form.
			RegistActivity.this.startActivity(intent);

			/* 关闭注册界面 */
			RegistActivity.this.finish();

		}

		@Override
		public final void onError(final String message, final int errorCode) {
			hideLoading();

			// A null message is replaced with a fixed failure text before handleError.
			handleError(errorCode, message == null ? "注册失败!" : message);

		}

		@Override
		public final void onLoading(final boolean isRun) {
			if (isRun) {
				// The loading state uses showDialog(0) here instead of showLoading.
				showDialog(0);

			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the startCountdown calls in onCreate and SendCodeCallback.
		resendCodeView.stopCountdown();

	}

}
