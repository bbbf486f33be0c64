/*
 * Changes the signed-in user's password. The confirm button validates the trimmed old, new and
 * confirm fields in that order, stopping with a toast at the first empty one. It then requires the
 * new and confirm entries to match before calling UserPasswordUpdateRequest, which is created once
 * in onCreate. Success removes user_id and user_phone and opens LoginActivity, so the user signs
 * in again.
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
import unnamed.PageResult;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StringUtils;
import unnamed.UserPasswordUpdateRequest;

/**
 * 功 能:修改密码
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private EditText oldPwdInput;
	private UserPasswordUpdateRequest changeRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd_activity_layout);
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.changePassword_string);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.sureChangePwd_bton).setOnClickListener(this);
		
		oldPwdInput = (EditText) findViewById(R.id.oldPwd_et);
		newPwdInput =  (EditText) findViewById(R.id.newPwd_et);
		confirmPwdInput =  (EditText) findViewById(R.id.surePwd_et);
		
		// One request object is reused for every confirm tap.
		changeRequest = new UserPasswordUpdateRequest(new PwdChangeResultCallback());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv://返回
			finish();
			break;
			
		case R.id.sureChangePwd_bton://确认修改密码
			// All three fields are read and trimmed before any check, so whitespace-only input is
			// treated as empty.
			String oldPwd = oldPwdInput.getText().toString().trim();
			String pwd = newPwdInput.getText().toString().trim();
			String confirm = confirmPwdInput.getText().toString().trim();
			
			if (StringUtils.isEmpty(oldPwd)) {
				AppUtils.showToast(this, "请输入旧密码!");
				return;
			}
			if (StringUtils.isEmpty(pwd)) {
				AppUtils.showToast(this, "请输入新密码!");
				return;
			}
			if (StringUtils.isEmpty(confirm)) {
				AppUtils.showToast(this, "请输入确认码!");
				return;
			}
			// The comparison is exact and case-sensitive after trimming; for example, "abc" and
			// "ABC" do not match.
			if (!pwd.equals(confirm)) {
				AppUtils.showToast(this, "两次输入密码不正确!");
				return;
			}
			//请求修改密码
			changeRequest.updateUserPassword(oldPwd, pwd);
			break;

		default:break;
		}
	}
	
	/**
	 * 请求结果
	 */
	final class PwdChangeResultCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> data) {
			hideLoading();
			AppUtils.showToast(ChangePwdActivity.this, "密码修改成功!");
			
			// The stored user keys are removed before the login screen is shown, and finish()
			// keeps this screen from staying on the stack.
			Prefs.getInstance().remove("user_id");
			Prefs.getInstance().remove("user_phone");
			Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}

		@Override
		public final void onError(String error, int code) {
			hideLoading();
			// The server's code and message are passed on to handleError unchanged.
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
