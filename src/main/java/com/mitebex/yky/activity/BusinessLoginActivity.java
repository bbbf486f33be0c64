/*
 * Business login screen. It checks the account and password, requires the account to pass the
 * phone format check, and submits them through SupplierLoginLoader. LoginCallback shows the
 * loading dialog when the request starts and hides it on either outcome. Errors go through
 * BaseActivity.handleError. On success it stores the business id and phone in Prefs, opens
 * BussinessAuthActivity and finishes this screen.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AsyncLoader;
import unnamed.AppUtils;
import unnamed.PageResult;
import unnamed.PhoneValidator;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StringUtils;
import unnamed.SupplierLoginLoader;

/**
 * 商家登陆界面
 */
public class BusinessLoginActivity extends BaseActivity implements View.OnClickListener {
	/** 登陆账号的EditView **/
	private EditText accountEdit;
	/** 登陆密码的EditView **/
	private EditText passwordEdit;

	/** 异步登陆的任务 */
	private SupplierLoginLoader loginRequester;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState );
		setContentView( R.layout.businesslogin_activity_layout );
		( ( TextView ) findViewById( R.id.title_tv ) ).setText( R.string.bussinessLogin_string );
		accountEdit = ( EditText ) findViewById( R.id.businessLoginCount_et );
		passwordEdit = ( EditText ) findViewById( R.id.businessLoginPassword_et );
		findViewById( R.id.back_iv ).setOnClickListener( this );
		findViewById( R.id.businessLogin_bton ).setOnClickListener( this );		
		loginRequester = new SupplierLoginLoader(new LoginCallback());
		
	}

	// 检查输入框是否填写完整. 然后开始加载数据
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.businessLogin_bton:
			// Both inputs are trimmed before being checked and sent, so surrounding spaces never
			// reach the request.
			String account = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			// Checks run in order: empty account, empty password, then phone format; only the
			// first failure is shown and no request is sent.
			if ( StringUtils.isEmpty( account ) ) {
				AppUtils.showToast( this , "请输入您的登陆账号!" );
				return;
			}else if(StringUtils.isEmpty( password )){
				AppUtils.showToast( this , "请输入您的密码!" );
				return;
			} else if(!PhoneValidator.isValidPhone( account )){
				AppUtils.showToast( this , "电话格式不正确!" );
				return;
			}
			loginRequester.load( account , password );
			break;
		case R.id.back_iv:
			finish();
			break;
		}
	}
	
	//登陆完成之后, 跳转到商家角色认证
	final class LoginCallback implements AsyncLoader.Callback<ProductInfo> {
						
		@Override
		public final void onError( String errorMsg , int errorType ) {
			hideLoading();			
			handleError( errorType , errorMsg );
		}

		@Override
		public void onLoading( boolean isLoading ) {
			// Only the start is handled here; the dialog is hidden in onResult or onError.
			if(isLoading){
				showLoading();
			}
		}

		@Override
		public void onResult( PageResult<ProductInfo> result ) {			
			hideLoading();
			AppUtils.showToast( BusinessLoginActivity.this , "登陆成功!" );
			//保持商家id和手机
			// The business id is stored from the response's description field and the phone from
			// its link field; later reads of these keys depend on this mapping.
			Prefs.putString( "business_id" , result.getData().getDescription() );
			Prefs.putString( "business_phone" , result.getData().getLink() );
			//跳转到角色验证
			Intent intent = new Intent(BusinessLoginActivity.this,BussinessAuthActivity.class);
			startActivity(intent);
			// Finishing removes the login screen from the back stack, so back from the auth screen
			// does not return here.
			finish();
		}
		
	}
}
