/*
 * Common base for the app's plain activities. It registers each instance with AnalyticsTracker
 * from onCreate until onDestroy, reports app start to the push agent, and forwards resume and
 * pause to MobclickAgent. It shows and hides a loading dialog through managed dialog id 0, and
 * turns error codes into toasts or a forced re-login. Subclasses can block the back key by
 * overriding allowBack.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.mitebex.yky.R;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.LoadingDialogHelper;
import unnamed.Prefs;

/**
 * 基础Activity.
 */
public abstract class BaseActivity extends Activity {
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		AnalyticsTracker.addActivity(this);
		PushAgent.getInstance( this ).onAppStart();
	}

	/**
	 * Any dialog id builds the loading dialog; showLoading and hideLoading both use id 0.
	 */
	protected Dialog onCreateDialog( int id ) {
		return LoadingDialogHelper.show( this );
	}

	public final void showLoading() {
		// Any exception from showing or removing the dialog is printed and swallowed, so callers
		// never fail because of the loading indicator.
		try {
			showDialog( 0 );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public final void hideLoading() {
		try {
			removeDialog( 0 );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * -1000 replaces the message with the network-error text. -99 toasts a re-login prompt,
	 * removes the stored user id, phone and token, and opens LoginActivity without toasting the
	 * passed message. -1 and every other code toast the message, or the generic failure text if it
	 * is null. Example: handleError(5, null) shows the requestFail string.
	 */
	public final void handleError( int errorCode , String errorMsg ) {
		switch ( errorCode ) {
		case -1000:
			errorMsg = getString( R.string.networkException_string );
			break;
		case -99:
			AppUtils.showToast( this , getString( R.string.reLogin_string ) );
			Prefs.remove( "user_id" );
			Prefs.remove( "user_phone" );
			Prefs.remove( "reponseToken" );
			startActivity( new Intent( this , LoginActivity.class ) );
			return;
		case -1:
			AppUtils.showToast( this , errorMsg == null ? getString( R.string.requestFail_string ) : errorMsg );
			return;
		default:
			errorMsg = errorMsg == null ? getString( R.string.requestFail_string ) : errorMsg;
			break;
		}
		AppUtils.showToast( this , errorMsg );
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume( this );
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause( this );
	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		AnalyticsTracker.removeActivity(this);
		System.gc();
	}
	@Override
	public void onBackPressed() {
		if(allowBack()){
			super.onBackPressed();
		}
	}
	
	/**
	 * Hook for subclasses; returning false makes onBackPressed ignore the back key.
	 */
	protected boolean allowBack() {
		return true;
	}
}
