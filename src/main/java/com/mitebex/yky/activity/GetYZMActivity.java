/*
 * Asks for an SMS verification code for a phone number and then forwards to the screen that needs
 * it. The "fromWhere" extra chooses both the code type sent to the request and the follow-up
 * activity. The number is checked for emptiness and format before any request is made. YzmCallback
 * reacts to the request: it locks the button while loading, moves on with the phone extra on
 * success, and unlocks on failure.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.AppUtils;
import unnamed.PhoneCodeCheckTask;
import unnamed.PhoneValidator;
import unnamed.StringUtils;
import unnamed.ProductInfo;

/**
 * 
 * @description:获取验证码页面
 */
public class GetYZMActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText phoneEdit;
	private TextView getCodeButton;
	private String phone;
	private String source;
	private PhoneCodeCheckTask presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getyzm_activity_layout);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.getYanzhengma_string);
		phoneEdit = (EditText) findViewById(R.id.phoneNumber_et);
		findViewById(R.id.back_iv).setOnClickListener(this);
		getCodeButton = (TextView) findViewById(R.id.getYZM_bton);
		getCodeButton.setOnClickListener(this);
		presenter = new PhoneCodeCheckTask(new YzmCallback());
		source = getIntent().getStringExtra("fromWhere");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.getYZM_bton:
			phone = phoneEdit.getText().toString().trim();
			// The number is trimmed first, so blank input counts as empty. The emptiness check
			// runs before format validation so each case gets its own message.
			if (StringUtils.isEmpty(phone)) {
				AppUtils.showToast(GetYZMActivity.this, "请输入您注册时用的手机号!");
				break;
			}
			if (!PhoneValidator.isValidPhone(phone)) {
				AppUtils.showToast(GetYZMActivity.this, "手机号有误!");
				break;
			}
			// Sources map to code types 1, 2 and 4. An unrecognised source sends no request.
			if ("register".equals(source)) { // 注册获取验证码
				presenter.checkPhoneCode(phone, 1);
			} else if ("findPwd".equals(source)) { // 找回密码获取验证码
				presenter.checkPhoneCode(phone, 2);
			} else if ("changeConunt".equals(source)) {
				presenter.checkPhoneCode(phone, 4);
			}
			break;
		default:
			break;
		}

	}
	final class YzmCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> result) {
			hideLoading();
			AppUtils.showToast(GetYZMActivity.this, "验证码已经发送到您的手机");
			Intent intent = new Intent();
			intent.putExtra("phone", phone);
			if ("register".equals(source)) {
				intent.setClass(GetYZMActivity.this, RegistActivity.class);
			} else if ("findPwd".equals(source)) {
				intent.setClass(GetYZMActivity.this, SureFindPWDActivity.class);
			} else if ("changeConunt".equals(source)) {
				intent.setClass(GetYZMActivity.this, ChangeCountActivity.class);
			}
			startActivity(intent);
			finish();
		}

		@Override
		public final void onError(String errorInfo, int code) {
			// The button is re-enabled only here; on success the activity finishes, so it stays
			// disabled.
			getCodeButton.setEnabled(true);
			hideLoading();
			// A null server message is replaced with a generic send-failure text.
			handleError(code, errorInfo == null ? "验证码发送失败!" : errorInfo);
		}

		@Override
		public final void onLoading(boolean running) {
			if (running) {
				getCodeButton.setEnabled(false);
				showLoading();
			}
		}

	}
}
