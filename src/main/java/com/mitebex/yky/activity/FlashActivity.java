/*
 * Splash screen. It starts background services, checks for updates, records screen scale factors,
 * clears the cache every ten days and shows a stored splash image, then moves on to the guide or
 * the main screen. Navigation runs through scheduleJump, which posts a delayed task on the shared
 * handler. When there is no network, onCreate schedules it directly. Otherwise it waits for
 * onResume to find ready set, which only markReady does. Static accessors let the handler and task
 * helpers built with this instance reach its private state.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.mitebex.yky.R;
import com.mitebex.yky.app.App;
import com.mitebex.yky.service.DownLoadImageService;
import com.mitebex.yky.views.IImageView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.FlashHandler;
import unnamed.FlashNavigationTask;
import unnamed.FlashUpdateListener;
import unnamed.ImageUtils;
import unnamed.LocationHelper;
import unnamed.Prefs;

/**
 * 
 * @description:应用程序欢迎画面
 */
public class FlashActivity extends Activity {
	private LocationHelper locationHelper;
	private Handler handler = new FlashHandler(this);
	/**
	 * Set only through markReady; until then onResume does not schedule the jump.
	 */
	private boolean ready;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.flash_layout);

		locationHelper = new LocationHelper(getApplicationContext(), handler, false);
		if (AppUtils.isNetworkConnected(FlashActivity.this)) {
			Intent newService = new Intent(FlashActivity.this, DownLoadImageService.class);
			startService(newService);
			PushAgent mPushAgent = PushAgent.getInstance(FlashActivity.this);
			mPushAgent.enable();
			UmengUpdateAgent.setDeltaUpdate(false);
			// With a connection, the image service, push and a forced update check start here, and
			// the jump is left to the ready path.
			UmengUpdateAgent.forceUpdate(App.getInstance());
			UmengUpdateAgent.setUpdateListener(new FlashUpdateListener(this));
		} else {
			AppUtils.showToast(FlashActivity.this, "请您确认网络是否已连接!");
			// 无网络时不检查更新，照常跳转
			scheduleJump();
		}
		IImageView iv = (IImageView) findViewById(R.id.flashBg_iv);
		PushAgent mPushAgent = PushAgent.getInstance(FlashActivity.this);
		mPushAgent.onAppStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// -1 marks "never stored", so the rates are computed once against an 800x1280 reference. A
		// 1080x1920 screen gives width_rate 1.35 and height_rate 1.5.
		if (Prefs.getInstance().getFloat("width_rate", -1) == -1) {
			Prefs.getInstance().putFloat("width_rate", screenWidth / (float) 800);
			Prefs.getInstance().putFloat("height_rate", screenHeight / (float) 1280);
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		String today = formatter.format(curDate);
		String cleanDataTime = Prefs.getInstance().getString("clean_data_time", null);
		if (cleanDataTime != null) {
			long cleanTime = formatter.parse(cleanDataTime, new ParsePosition(0)).getTime();
			long todayTime = formatter.parse(today, new ParsePosition(0)).getTime();
			// Both dates are parsed from day-only strings, so the difference is whole days. Ten
			// days is 864000000 ms. Math.abs also triggers a clean when the stored date is ahead
			// of today.
			if (Math.abs(todayTime - cleanTime) >= 10 * 24 * 60 * 60 * 1000L) {
				AppUtils.deleteDirectory(AppUtils.getCachePath());
				Prefs.getInstance().putString("clean_data_time", today);
			}
		} else {
			// The first run only records today, so the first clean happens ten days later.
			Prefs.getInstance().putString("clean_data_time", today);
		}

		String imgName = Prefs.getInstance()
				.getString("flashPage_imageName", "");
		// The image is decoded for a box 40 pixels shorter than the screen.
		screenHeight = screenHeight - 40;
		Bitmap bm = ImageUtils.decodeSampledFile(imgName, screenWidth,
				screenHeight);
		if (bm != null) {
			iv.setImageBitmap(bm);
		} else {
			iv.setBackgroundResource(R.drawable.guid_three);
			// When the stored image cannot be decoded, the key is removed and the bundled
			// background is used.
			Prefs.getInstance().remove("flashPage_imageName");
		}

	}

	public static void markReady(FlashActivity activity) {
		activity.ready = true;
	}
	
	public static LocationHelper getLocationHelper(FlashActivity activity) {
		return activity.locationHelper;
	}
	
	public static Handler getHandler(FlashActivity activity) {
		return activity.handler;
	}
	
	public static void navigateNext(FlashActivity activity) {
		Intent intent = new Intent();
		// The guide is shown until "readed_guide" is set. finish removes the splash from the back
		// stack.
		if (Prefs.getInstance().getBoolean("readed_guide", false)) {
			intent.setClass(activity, MainActivity.class);
		} else {
			intent.setClass(activity, GuideActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}

	
	public static void startSplash(FlashActivity activity) {
		activity.scheduleJump();
	}
	private void scheduleJump() {
		// Each call posts a new one-second task; earlier posted tasks are not removed.
		handler.postDelayed(new FlashNavigationTask(this), 1000);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (AppUtils.isNetworkConnected(FlashActivity.this)) {
			if (ready) {
				MobclickAgent.onResume(FlashActivity.this);
				scheduleJump();
			}
		} else {
			AppUtils.showToast(FlashActivity.this, "请先打开你的网络!");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(FlashActivity.this);
	}
}
