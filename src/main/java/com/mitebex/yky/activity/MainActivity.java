/*
 * Home screen that shows the ad banner, pages of the month's prizes and the chosen city, and sends
 * button clicks to the other screens. onCreate wires the pagers and tasks. If agree_clause is
 * unset it shows the clause dialog; otherwise it calls updateCity, which starts the ad and prize
 * loads. Static accessors expose the private pagers, dots, timer and page index to code holding a
 * MainActivity, such as the listeners and handler built here with this. Login state comes from the
 * user_id pref, and the sign-in icon also reads GlobalFlags.signedToday. onDestroy uploads pending
 * statistics and starts or stops the reminder broadcast.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.adapter.BannerAdapter;
import com.mitebex.yky.adapter.MonthGoodestViewPageAdapter;
import com.mitebex.yky.app.App;
import com.mitebex.yky.service.UploadStatisticService;
import com.mitebex.yky.views.SlipFocusView;

import java.util.ArrayList;

import unnamed.AdListTask;
import unnamed.AlarmScheduler;
import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.BannerAutoScrollHandler;
import unnamed.BannerLoadCallback;
import unnamed.BrowStatisticDao;
import unnamed.ClauseDialog;
import unnamed.CountdownTimer;
import unnamed.GlobalFlags;
import unnamed.ImageMeta;
import unnamed.MainPageIndicatorListener;
import unnamed.MainPageSelectedListener;
import unnamed.PageResult;
import unnamed.PositionSelectListener;
import unnamed.PrizeInfo;
import unnamed.PrizeListRequest;
import unnamed.Prefs;
import unnamed.SignDialog;
import unnamed.SignInfoRequest;
import unnamed.StringUtils;
import unnamed.UnopenCityDialog;

public class MainActivity extends BaseActivity implements View.OnClickListener, PositionSelectListener {
	private SlipFocusView slipPoints, bottomPoints;
	private ViewPager adPager, monthGoodestPager;
	private TextView locationText;
	private ImageView loginButton;
	/**
	 * Built on the banner handler; onDestroy cancels it.
	 */
	private CountdownTimer refreshTask;
	private AdListTask adTask;
	private PrizeListRequest monthGoodestTask;
	private SignInfoRequest signInfoTask;
	/**
	 * Only written and read through the static setPageIndex/getPageIndex accessors.
	 */
	private int pageIndex;
	/**
	 * Time of the last back press that was refused, in epoch milliseconds; 0 means none yet.
	 */
	private long lastBackPressTime;
	private Handler handler = new BannerAutoScrollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_layout);
		adPager = (ViewPager) findViewById(R.id.ad_Viewpager);
		slipPoints = (SlipFocusView) findViewById(R.id.slipPoints);
		bottomPoints = (SlipFocusView) findViewById(R.id.bottomPoints);
		monthGoodestPager = (ViewPager) findViewById(R.id.monthGoodest_Viewpager);
		locationText = (TextView) findViewById(R.id.currentLocation_tv);
		locationText.setOnClickListener(this);
		loginButton = (ImageView) findViewById(R.id.login_bton);
		loginButton.setOnClickListener(this);
		findViewById(R.id.rock_iv).setOnClickListener(this);
		findViewById(R.id.bags_bton).setOnClickListener(this);
		findViewById(R.id.set_bton).setOnClickListener(this);
		findViewById(R.id.actionArea_bton).setOnClickListener(this);
		findViewById(R.id.rockPrizeType_tv).setOnClickListener(this);
		refreshTask = new CountdownTimer(handler);
		
		adPager.setOnPageChangeListener(new MainPageSelectedListener(this));
		monthGoodestPager.setOnPageChangeListener(new MainPageIndicatorListener(this));
		adTask = new AdListTask(new BannerLoadCallback(this));
		monthGoodestTask = new PrizeListRequest(new MonthGoodestCallback());
		signInfoTask = new SignInfoRequest(new SignInfoCallback());
		
		Prefs prefs = Prefs.getInstance();
		boolean isAgree = prefs.getBoolean("agree_clause", false);
		// Without agreement the method returns before updateCity, so no city text is set and no
		// ads or prizes are requested here.
		if(!isAgree){
			ClauseDialog dialog = new ClauseDialog(this);
			dialog.dialog.show();
			return;
		}
		updateCity();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		updateLoginIcon();
	}

	public static SlipFocusView getBottomPoints(MainActivity activity) {
		return activity.bottomPoints;
	}

	public static SlipFocusView getSlipPoints(MainActivity activity) {
		return activity.slipPoints;
	}

	public static CountdownTimer getRefreshTask(MainActivity activity) {
		return activity.refreshTask;
	}

	public static void setPageIndex(MainActivity mainAct, int index) {
		mainAct.pageIndex = index;
	}

	public static int getPageIndex(MainActivity mainAct) {
		return mainAct.pageIndex;
	}

	public static ViewPager getAdPager(MainActivity activity) {
		return activity.adPager;
	}

	public final void updateCity(){
		Prefs prefs = Prefs.getInstance();
		// The text is "city·province" when a province is saved, else the city alone, with a
		// placeholder when no city is saved.
		String city = prefs.getString("city", "请选择城市");
		String province = prefs.getString("province", "");
		String location = locationText.getText().toString();
		locationText.setText(StringUtils.isNotEmpty(province) ? city + "·" + province : city);
		// reload only when the selected city changed
		if(!location.contains(city)){
			// The check compares against the text shown before this call. If "Hangzhou·Zhejiang"
			// is on screen and the city is still "Hangzhou", nothing reloads. After another city
			// is picked, the ads reload and the prize pager and its dots are cleared until
			// MonthGoodestCallback refills them.
			adTask.loadAds();
			bottomPoints.setCount(0);
			bottomPoints.setVisibility(View.INVISIBLE);
			monthGoodestPager.setAdapter(null);
			monthGoodestTask.loadPrizes();
		}
	}
	
	public final void updateLoginIcon(){
		Prefs prefs = Prefs.getInstance();
		String userId = prefs.getString("user_id", null);
		if(userId == null){
			loginButton.setImageResource(R.drawable.login_img);
		} else {
			// signedToday is set when SignInfoCallback gets code -1, and both logged-in icons
			// depend on it.
			if(GlobalFlags.signedToday){
				loginButton.setImageResource(R.drawable.signed_main);
			} else {
				loginButton.setImageResource(R.drawable.isdated);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Prefs prefs = Prefs.getInstance();
		String city = prefs.getString("city", null);
		// With no saved city, every button opens the city picker with request code 11 instead of
		// doing its own action.
		if(StringUtils.isEmpty(city)){
			intent.setClass(MainActivity.this, ServiceCityActivity.class);
			startActivityForResult(intent, 11);
		} else {
			switch (v.getId()) {
			case R.id.currentLocation_tv:
				intent.setClass(MainActivity.this, ServiceCityActivity.class);
				startActivityForResult(intent, 11);
				break;
			case R.id.login_bton:
				String userId = prefs.getString("user_id", null);
				if(StringUtils.isEmpty(userId)){
					intent.setClass(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				} else  {
					// A logged-in user who has not signed today starts the sign info load; once
					// signed, this button does nothing.
					if(!GlobalFlags.signedToday) {
						signInfoTask.loadSignInfo();
					}
				}
				break;
			case R.id.bags_bton:
				userId = prefs.getString("user_id", null);
				// Logged-out users are sent to login instead of the bags screen.
				if(StringUtils.isEmpty(userId)){
					intent.setClass(MainActivity.this, LoginActivity.class);
				} else {
					intent.setClass(MainActivity.this, BagsFragmentActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.rock_iv:
				userId = prefs.getString("user_id", null);
				if(StringUtils.isEmpty(userId)){
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
					break;
				}
				intent.setClass(MainActivity.this, RandomRockActivity.class);
				startActivity(intent);
				break;
			case R.id.rockPrizeType_tv:
				intent.setClass(MainActivity.this, PrizeClassfyListActivity.class);
				startActivity(intent);
				break;
			case R.id.actionArea_bton:
				intent.setClass(MainActivity.this, ActionAreaActivity.class);
				startActivity(intent);
				break;
			case R.id.set_bton:
				intent.setClass(MainActivity.this, SetActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		BrowStatisticDao dao = new BrowStatisticDao();
		// Pending browse statistics go to UploadStatisticService only when the DAO counts at least
		// one.
		int count = dao.count();
		if(count > 0){
			startService(new Intent(this, UploadStatisticService.class));
		}
		
		if(refreshTask != null) refreshTask.cancel();
		
		Prefs prefs = Prefs.getInstance();
		boolean remindEnabled = prefs.getBoolean("alarm_remind_opener", true);
		AlarmScheduler.getInstance();
		// alarm_start_tag is read as whether the reminder is running, so each broadcast below is
		// sent only when it would change that state.
		boolean isStarted = prefs.getBoolean("alarm_start_tag", false);
		String userId = prefs.getString("user_id", null);
		// start the reminder for a logged-in user when enabled, otherwise stop a running one
		if(remindEnabled && StringUtils.isNotEmpty(userId)){
			if(!isStarted){
				Intent intent = new Intent("android.intent.action.START_TIMEREMIND");
				App.getInstance().sendBroadcast(intent);
			}
		} else if(isStarted){
			Intent intent = new Intent("android.intent.action.STOP_TIMEREMIND");
			App.getInstance().sendBroadcast(intent);
		}
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the result code is checked, so updateCity runs when the picker returns 11, whatever
		// request started it.
		if(resultCode == 11){
			updateCity();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	protected final boolean allowBack() {
		// a second back press within 1.5 seconds is let through
		long currentMillis = System.currentTimeMillis();
		// Example: a refused press at 10,000 ms and another at 11,200 ms differ by 1,200, so the
		// second is allowed. A press at 11,600 ms is refused and becomes the new reference. The
		// abs also covers a clock set backwards within the window.
		if(lastBackPressTime != 0 && Math.abs(currentMillis - lastBackPressTime) <= 1500){
			return true;
		}
		lastBackPressTime = currentMillis;
		AppUtils.showToast(this, "大奖是有的，万一中了呢!");
		return false;
	}
	@Override
	public final void onPositionSelected(int position) {
		BannerAdapter bannerAdapter = (BannerAdapter) adPager.getAdapter();
		Intent intent = new Intent(this, WebActivity.class);
		PrizeInfo prizeInfo = bannerAdapter.getItem(position);
		String linkUrl = prizeInfo.getRemark();
		// The banner's remark is used as the page link; when it is empty, a detail address is
		// built from the prize code instead.
		intent.putExtra("adLinkurl", StringUtils.isEmpty(linkUrl)?String.format("http://interface.example/amd/viewADetail_adJson.action?prizeAdApplyBill.aabId=%s", prizeInfo.getCode()):linkUrl);
		intent.putExtra("title", "详情");
		startActivity(intent);
	}
	final class SignInfoCallback implements AsyncLoader.Callback<ImageMeta>{
		@Override
		public final void onResult(PageResult<ImageMeta> page) {
			// Results that arrive after the activity has begun finishing are dropped, so no dialog
			// is shown on a closing window.
			if(!isFinishing()){
				hideLoading();
				SignDialog dialog = new SignDialog(MainActivity.this, page.getList()); 
				for(int i = 0; i < dialog.signItems.size(); i++){
					dialog.showSignItem(i, dialog.signItems.get(i));
				}
				dialog.dialog.show();
			}
		}

		@Override
		public final void onError(String message, int code) {
			if(!isFinishing()){
				hideLoading();
				// Code -1 is treated as already signed: the flag is set and the icon switched, and
				// handleError still runs with the message.
				if(code == -1){
					GlobalFlags.signedToday = true;
					updateLoginIcon();
				}
				handleError(code, message);
			}
		}

		@Override
		public final void onLoading(boolean isLoading) {
			if(isLoading){
				showLoading();
			}
		}
		
	}
	final class MonthGoodestCallback implements AsyncLoader.Callback<PrizeInfo>{
		@Override
		public final void onResult(PageResult<PrizeInfo> page) {
			hideLoading();
            ArrayList<PrizeInfo> list = page.getList();
            // An empty list leaves the dots hidden and the pager empty, as updateCity cleared
            // them.
            if (list.size() > 0) {
                // six prizes per page
                int count = (int) Math.ceil(list.size() / 6F);
                // 13 prizes give ceil(13/6F) = ceil(2.17) = 3 pages, and the dots and the adapter
                // get the same count.
                bottomPoints.setCount(count);
                bottomPoints.setVisibility(View.VISIBLE);
                MonthGoodestViewPageAdapter pageAdapter = new MonthGoodestViewPageAdapter(MainActivity.this, list, count);
                monthGoodestPager.setAdapter(pageAdapter);
            }
		}

		@Override
		public final void onError(String message, int code) {
			hideLoading();
			// Code -1 removes the saved city and shows the unopened-city dialog; with no city
			// pref, the next click in onClick opens the city picker.
			if (code == -1) {
                Prefs prefs = Prefs.getInstance();
                prefs.remove("city");
                new UnopenCityDialog(MainActivity.this).dialog.show();
            } else {
                handleError(code, message);
            }
		}

		@Override
		public final void onLoading(boolean isLoading) {
			if(isLoading){
				showLoading();
			}
		}
	}
}
