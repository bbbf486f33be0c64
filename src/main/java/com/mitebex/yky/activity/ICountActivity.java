/*
 * Account screen that shows the user's nickname, coin balances and avatar, with links to edit
 * profile, change account, change password and view recharge records. User data is fetched again
 * on every onResume through UserInfoLoadTask. UserInfoCallback fills the views, caches the
 * balances in Prefs and starts the avatar download through an ImageLoader. The ImageLoader reports
 * back on a handler built with this instance, and that handler reaches the view, loader and URL
 * through the static getters.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.CircleImageView;

import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.CountImageHandler;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.Prefs;
import unnamed.StringUtils;
import unnamed.ProductInfo;
import unnamed.UserInfoLoadTask;

/**
 * 
 * @description:我的账户页面
 */
public class ICountActivity extends BaseActivity implements View.OnClickListener {
	private TextView accountText;
	private TextView goldText;
	private TextView agText;
	private CircleImageView headImage;
	/**
	 * Copied from the latest user info; used for the avatar request and exposed to the handler.
	 */
	private String headUrl;
	/**
	 * Replaced on every result, even by null. A null value makes the profile tap reload instead of
	 * opening the editor.
	 */
	private ProductInfo userInfo;
	private UserInfoLoadTask userInfoLoader;
	private ImageLoader headLoader;
	private Handler handler = new CountImageHandler(this);
	
	public static CircleImageView getHeadImage(ICountActivity activity) {
		return activity.headImage;
	}
	
	public static ImageLoader getHeadLoader(ICountActivity activity) {
		return activity.headLoader;
	}
	
	public static String getHeadUrl(ICountActivity activity) {
		return activity.headUrl;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icount_activity_layout);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.myCount_string);
		TextView rightTv = (TextView) findViewById(R.id.right_tv);
		rightTv.setText(R.string.rechargeRecodre_string);
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.changeCount_bton).setOnClickListener(this);
		findViewById(R.id.changePassword_bton).setOnClickListener(this);
		findViewById(R.id.perfectPersonData_layout).setOnClickListener(this);
		accountText = (TextView) findViewById(R.id.myCount_tv);
		goldText = (TextView) findViewById(R.id.myJibi_tv);
		agText = (TextView) findViewById(R.id.myYinBi_tv);
		headImage = (CircleImageView) findViewById(R.id.head_iv);
		// A built-in picture shows until the remote avatar arrives.
		headImage.setImageBitmap(ImageUtils.decodeRawResource(
				ICountActivity.this, R.drawable.man));
		// The head drawable passed here is separate from the man picture set just above.
		headLoader = new ImageLoader(ICountActivity.this, handler, R.drawable.head); 
		userInfoLoader = new UserInfoLoadTask(new UserInfoCallback());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.perfectPersonData_layout:
			// Editing needs loaded data. Without it, a tap only requests the info again.
			if (userInfo != null) {
				Intent intent = new Intent(ICountActivity.this,
						PerfectPersonDataActivity.class);
				intent.putExtra("userInfo", userInfo);
				startActivity(intent);
			} else
				userInfoLoader.loadUserInfo();
			break;
		case R.id.changeCount_bton:
			Intent intent = new Intent(ICountActivity.this,
					GetYZMActivity.class);
			intent.putExtra("fromWhere", "changeConunt");
			startActivity(intent);
			break;
		case R.id.changePassword_bton:
			startActivity(new Intent(ICountActivity.this,
					ChangePwdActivity.class));
			break;
		case R.id.right_tv:
			startActivity(new Intent(ICountActivity.this,
					OrderTypeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume also refreshes the screen after returning from the profile or
		// account screens.
		userInfoLoader.loadUserInfo();
	}

	final class UserInfoCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onResult(PageResult<ProductInfo> result) {
			hideLoading();
			userInfo = result.getData();
			if (userInfo != null) {
				headUrl = userInfo.getHeadUrl();
				String name = userInfo.getNickName();
				// An empty nickname is replaced by a prompt to complete the profile.
				if (StringUtils.isEmpty(name)) {
					name = "完善资料有奖";
				}
				accountText.setText(name);
				goldText.setText(String.valueOf(userInfo.getGold()));
				agText.setText(String.valueOf(userInfo.getAg()));
				// Balances are stored under "gold_number" and "ag_number" on each successful load.
				Prefs.getInstance().putInt("gold_number", userInfo.getGold());
				Prefs.getInstance().putInt("ag_number", userInfo.getAg());
				// The avatar is requested only for a non-empty URL; otherwise the default picture
				// stays.
				if (StringUtils.isNotEmpty(headUrl)) {
					headLoader.display(headImage, headUrl);
				}
			}
			
		}

		@Override
		public final void onError(String errorInfo, int code) {
			hideLoading();
			handleError(code, errorInfo);
		}

		@Override
		public final void onLoading(boolean running) {
			if (running) {
				showLoading();
			}
		}

	}
}
