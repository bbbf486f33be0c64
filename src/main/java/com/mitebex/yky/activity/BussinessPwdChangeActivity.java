/*
 * Lets a logged-in merchant change the password. onSureChange checks that the old, new and confirm
 * fields are filled after trimming and that both new entries match, then sends the old and new
 * passwords to PasswordUpdateRequest. On success, the stored business_id and business_phone are
 * removed and the merchant is sent to BusinessLoginActivity to log in again.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.BackClickListener;
import unnamed.PageResult;
import unnamed.PasswordUpdateRequest;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StringUtils;

/**
 * 功 能:修改商家密码
 */
public class BussinessPwdChangeActivity extends BaseActivity{

	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private EditText oldPwdInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bussinesspwdchange_activity_layout);
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.changeBussinessPwd_string);
		findViewById(R.id.back_iv).setOnClickListener(new BackClickListener(this));
		
		oldPwdInput =  (EditText) findViewById(R.id.bussinessOldPwd_et);
		newPwdInput =  (EditText) findViewById(R.id.bussinessNewPwd_et);
		confirmPwdInput =  (EditText) findViewById(R.id.bussinessurePwd_et);
	}
	
	/**
	 * Public and taking a View, so it can be bound from the layout's onClick attribute; onCreate
	 * registers no listener for it.
	 */
	public void onSureChange(View v) {
		// Fields are trimmed before checking, so whitespace-only input counts as empty and
		// surrounding spaces never become part of the password.
		String oldPwd = oldPwdInput.getText().toString().trim();
		if (StringUtils.isEmpty(oldPwd)) {
			AppUtils.showToast(this, "请输入您的旧密码!");
			return;
		}
		String pwd = newPwdInput.getText().toString().trim();
		if (StringUtils.isEmpty(pwd)) {
			AppUtils.showToast(this, "请输入您的新密码!");
			return;
		}
		
		String confirm = confirmPwdInput.getText().toString().trim();
		if (StringUtils.isEmpty(confirm)) {
			AppUtils.showToast(this, "请确认您的新密码!");
			return;
		}
		
		if (!confirm.equals(pwd)) {
			AppUtils.showToast(this, "两次密码不一致!");
			return;
		}
		//修改密码	
		new PasswordUpdateRequest(new BusinessPwdChangeCallback()).updatePassword(oldPwd, pwd);
	}
	
	/**
	 * 请求结果
	 */
	final class BusinessPwdChangeCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> data) {
			hideLoading();
			AppUtils.showToast(BussinessPwdChangeActivity.this, "密码修改成功,请重新登陆!");
			// Both stored merchant values are cleared before the login screen opens, and finish()
			// keeps this screen from being returned to.
			Prefs.getInstance().remove("business_id");
			Prefs.getInstance().remove("business_phone");
			Intent intent = new Intent(BussinessPwdChangeActivity.this, BusinessLoginActivity.class);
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
