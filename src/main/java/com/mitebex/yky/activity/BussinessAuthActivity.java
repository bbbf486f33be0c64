/*
 * Merchant screen for checking and redeeming a coupon code. A code typed into the search box, or
 * returned by the scanner, is sent to CouponCheckLoader. AuthCallback then shows the prize image,
 * name and use-button state, and stores the returned code in couponCode. The use button later
 * hands that code to CouponSubmitLoader, and ConsumeCallback marks it used. Other buttons open the
 * consumed-record list or password change, or log out by removing the stored business_id.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mitebex.yky.R;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.AuthHandler;
import unnamed.CouponCheckLoader;
import unnamed.CouponSubmitLoader;
import unnamed.ImageLoader;
import unnamed.PageResult;
import unnamed.PrizeInfo;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StatEvent;
import unnamed.StringUtils;

/**
 * 功 能:商家认证
 */
public class BussinessAuthActivity extends BaseActivity implements View.OnClickListener{

	private CouponCheckLoader authLoader;
	private CouponSubmitLoader useLoader;
	private Handler handler = new AuthHandler(this);
	private EditText searchInput;
	/**
	 * Set only from a successful check result, so it holds the code the server returned rather
	 * than the search text.
	 */
	private String couponCode;
	private Button useButton;
	private TextView prizeNameView;
	private LinearLayout contentLayout;
	private ImageView prizeImage;
	private ImageLoader imageLoader;
	/**
	 * Exposed, together with prizeImage and imageLoader, through the static getters at the bottom.
	 */
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businessauth_activity_layout);
		useButton = (Button) findViewById(R.id.use_bton);
		prizeNameView = (TextView) findViewById(R.id.prizeName_tv);
		searchInput = (EditText) findViewById(R.id.consumedSerach_et);
		prizeImage = (ImageView) findViewById(R.id.prize_iv);
		contentLayout = (LinearLayout) findViewById(R.id.some_layout);
		
		authLoader = new CouponCheckLoader(new AuthCallback());
		useLoader = new CouponSubmitLoader(new ConsumeCallback());
		
		// The handler and the drawable prepareloading_small are passed to ImageLoader.
		imageLoader = new ImageLoader(this, handler, R.drawable.prepareloading_small);
		
		useButton.setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.lookOldSome_bton).setOnClickListener(this);
		findViewById(R.id.logout_bton).setOnClickListener(this);
		findViewById(R.id.changePwd_bton).setOnClickListener(this);
		findViewById(R.id.consumedSerach_iv).setOnClickListener(this);
		findViewById(R.id.scan_iv).setOnClickListener(this);
	}

	/**
	 * 按唯一码状态设置使用按钮
	 */
	private void setUseButtonState(int state) {
		// Any state other than 0, 1 or 2 leaves the button's text, colour and enabled flag as they
		// were.
		switch (state) {
		case 0://可消费
			useButton.setText("使用");
			useButton.setBackgroundResource(R.color.lowBlue_color);
			useButton.setEnabled(true);
			break;
		case 1://已过期
			useButton.setText("已过期");
			useButton.setBackgroundResource(R.color.graly_color);
			useButton.setEnabled(false);
			break;
		case 2://已使用
			useButton.setText("已使用");
			useButton.setBackgroundResource(R.color.graly_color);
			useButton.setEnabled(false);
			break;
		default:break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.use_bton://使用
			// Redeems couponCode from the last successful check, so editing the search box after a
			// check does not change what is submitted.
			useLoader.load(couponCode);
			break;
		case R.id.back_iv://返回
			// Back goes through AnalyticsTracker instead of finish(); allowBack does the same for
			// the system back path.
			AnalyticsTracker.finishAll();
			AnalyticsTracker.clear();
			break;
			
		case R.id.consumedSerach_iv://搜索到已消费
			String consumed = searchInput.getText().toString();
			// An empty query stops here with a toast and never reaches the loader.
			if (StringUtils.isEmpty(consumed)) {
				AppUtils.showToast(this, "请输入你要查询的唯一码");
				break;
			}
			authLoader.load(consumed);
			break;
			
		case R.id.lookOldSome_bton://查看已消费
			startActivity(new Intent(this, BusinessConsumedRecordActivity.class));
			break;
			
		case R.id.logout_bton://退出
			// Removing business_id logs the merchant out before the login screen opens, and
			// finish() drops this screen from the stack.
			Prefs.getInstance().remove("business_id");
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
			
		case R.id.changePwd_bton://修改密码
			startActivity(new Intent(this, BussinessPwdChangeActivity.class));
			break;
		case R.id.scan_iv:
			Intent intentCode = new Intent(this,Parse2DCodeActivity.class);
			// The scanner is started with request code 33.
			startActivityForResult(intentCode, 33);
			break;
			
		default:break;
		}
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// A scanner reply is accepted when resultCode is 33 and the code is non-empty. The code is
		// put in the search box and checked at once, just as a typed search would be.
		if (resultCode == 33 && data != null) {
			String code = data.getStringExtra("code");
			if (StringUtils.isNotEmpty(code)) {
				searchInput.setText(code);
				authLoader.load(code);
			}
		}
		super.onActivityResult(requestCode, resultCode, data); 
	} 


	@Override
	protected final boolean allowBack() {
		AnalyticsTracker.finishAll();
		AnalyticsTracker.clear();
		return super.allowBack();
	}

	/**
	 * 唯一码认证结果
	 */
	final class AuthCallback implements AsyncLoader.Callback<PrizeInfo> {

		@Override
		public final void onResult(PageResult<PrizeInfo> data) {
			// Loading is hidden even when no prize comes back; a null prize leaves the content
			// hidden, as onLoading left it.
			hideLoading();
			PrizeInfo prize = data.getData();
			if (prize != null) {
				couponCode = prize.getCode();
				imageUrl = prize.getPhoto();
				imageLoader.display(prizeImage, imageUrl);
				prizeNameView.setText(prize.getPrizeName());
				// The prize's stock value selects the button state through setUseButtonState.
				setUseButtonState(prize.getStock());
				contentLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public final void onError(String error, int code) {
			hideLoading();
			handleError(code, error);
		}

		@Override
		public final void onLoading(boolean isStart) {
			if (isStart) {
				// The previous result is hidden as a new check starts, so old prize details are
				// not shown while loading.
				contentLayout.setVisibility(View.GONE);
				showLoading();
			}
		}
	}
	
	/**
	 * 唯一码使用结果
	 */
	final class ConsumeCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> data) {
			hideLoading();
			if (data != null) {
				// The consume-count analytics event is sent only for a non-null result, and then
				// the button is forced into the used state.
				MobclickAgent.onEvent(BussinessAuthActivity.this, StatEvent.Consume_Count.getEventName());
				setUseButtonState(2);
				AppUtils.showToast(BussinessAuthActivity.this, "使用成功!");
			}
		}

		@Override
		public final void onError(String error, int code) {
			hideLoading();
			handleError(code, error);
		}

		@Override
		public final void onLoading(boolean isStart) {
			if (isStart) {
				showDialog(0);
			}
		}
	}
	
	public static ImageView getPrizeImage(BussinessAuthActivity activity) {
		return activity.prizeImage;
	}
	
	public static String getImageUrl(BussinessAuthActivity activity) {
		return activity.imageUrl;
	}

	public static ImageLoader getImageLoader(BussinessAuthActivity activity) {
		return activity.imageLoader;
	}


}
