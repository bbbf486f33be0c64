/*
 * Login screen that checks the account and password, runs loginTask, and saves the session in
 * prefs on success. Clicking login checks, in order, that the account is non-empty, the password
 * is non-empty and the account passes PhoneValidator; the first failure shows a toast and nothing
 * is sent. LoginCallback stores the token from the page message, plus the user id, phone, gold and
 * ag counts from the returned ProductInfo. IPayActivity and MainActivity test that user_id key to
 * decide whether someone is logged in. The register, find-password and business-login links open
 * their screens and finish this one.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.LoginTask;
import unnamed.PageResult;
import unnamed.PhoneValidator;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StringUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private EditText accountEdit, passwordEdit;
	private LoginTask loginTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(R.string.login_string);
		accountEdit = (EditText) findViewById(R.id.loginUserCount_et);
		passwordEdit = (EditText) findViewById(R.id.loginPassword_et);
		findViewById(R.id.regist_tv).setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.findPwd_tv).setOnClickListener(this);
		findViewById(R.id.login_bton).setOnClickListener(this);
		findViewById(R.id.businessLogin_tv).setOnClickListener(this);
		loginTask = new LoginTask(new LoginCallback());
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.login_bton:
			String loginAccount = accountEdit.getText().toString().trim();
			String loginPwd = passwordEdit.getText().toString().trim();
			if(StringUtils.isEmpty(loginAccount)){
				AppUtils.showToast(this, "请输入您的登陆账号!");
				break;
			} else if(StringUtils.isEmpty(loginPwd)){
				AppUtils.showToast(this, "请输入您的密码!");
				break;
			} else if(!PhoneValidator.isValidPhone(loginAccount)){
				AppUtils.showToast(this, "电话格式不正确!");
				break;
			} else {
				loginTask.login(loginAccount, loginPwd);
			}
			break;
			
		case R.id.regist_tv:
			// Register and find-password both open GetYZMActivity, and the fromWhere extra tells
			// it which flow to run.
			intent = new Intent(LoginActivity.this, GetYZMActivity.class);
			intent.putExtra("fromWhere", "register");
			startActivity(intent);
			finish();
			break;
			
		case R.id.findPwd_tv:
			intent = new Intent(LoginActivity.this, GetYZMActivity.class);
			intent.putExtra("fromWhere", "findPwd");
			startActivity(intent);
			finish();
			break;
			
		case R.id.back_iv:
				finish();
			break;
		case R.id.businessLogin_tv:
			startActivity(new Intent(this, BusinessLoginActivity.class));
			finish();
			break;
		}
	}
	final class LoginCallback implements AsyncLoader.Callback<ProductInfo>{
		@Override
		public final void onResult(PageResult<ProductInfo> page) {
			hideLoading();
			AppUtils.showToast(LoginActivity.this, "登陆成功!");
			Prefs prefs = Prefs.getInstance();
			// Description carries the user id and link carries the phone, while level is the gold
			// count and rank is the ag count. IPayActivity's PayCallback reads back the same
			// level/rank mapping.
			prefs.putString("reponseToken", page.getMessage());
			prefs.putString("user_id", page.getData().getDescription());
			prefs.putString("user_phone", page.getData().getLink());
			prefs.putInt("gold_number", page.getData().getLevel());
			prefs.putInt("ag_number", page.getData().getRank());
			AnalyticsTracker.removeFinishing();
			int openTimes = AnalyticsTracker.getActivityCount();
			// MainActivity is started only when the tracker reports fewer than two activities
			// after removeFinishing; otherwise this screen just finishes.
			if(openTimes < 2){
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(intent);
			}
			finish();
		}

		@Override
		public final void onError(String message, int code) {
			hideLoading();
			handleError(code, message);
		}
		@Override
		public final void onLoading(boolean isLoading) {
			if(isLoading){
				showLoading();
			}
		}
	}
	
}
