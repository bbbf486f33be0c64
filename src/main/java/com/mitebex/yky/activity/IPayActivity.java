/*
 * Base screen for buying gold that shows the gold and ag balances, checks the amount typed in, and
 * leaves the purchase itself to subclasses. onCreate binds the views, builds payTask with a
 * PayCallback, then calls loadPayOptions, so a subclass can already use payTask there. A confirmed
 * click hands the trimmed text to doPay. A PayCallback result saves the level and rank it returns
 * to prefs as the gold and ag counts and redraws them, and onResume redraws the same saved values.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mitebex.yky.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.Prefs;
import unnamed.ProductInfo;
import unnamed.StatEvent;
import unnamed.StringUtils;
import unnamed.UserInfoLoadTask;

public abstract class IPayActivity extends BaseActivity implements View.OnClickListener {
	private TextView goldText, agText; 
	public UserInfoLoadTask payTask;
	private EditText buyNumberEdit;
	/**
	 * Amount parsed on the latest confirm click. It is reset to 0 first, so a rejected attempt
	 * leaves 0, and reportPaySuccess sends this value with the event.
	 */
	private int buyCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity_layout);
		
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.sureBuy_bton).setOnClickListener(this);
		buyNumberEdit = (EditText) findViewById(R.id.inputBuyNmber_et);
		goldText = (TextView) findViewById(R.id.jinbi_tv);
		agText = (TextView) findViewById(R.id.yinbi_tv);
		
		payTask = new UserInfoLoadTask(new PayCallback());
		loadPayOptions();
	}
	
	protected abstract void loadPayOptions();
	
	/**
	 * Receives the trimmed input string, not buyCount: input "0012" passes the check as 12 but
	 * arrives here as "0012".
	 */
	protected abstract void doPay(String count);
	
	protected final void reportPaySuccess(String payType){
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", payType);
		MobclickAgent.onEventValue(this, StatEvent.PaySucceed_Event.getEventName(), map, buyCount);
	}
	
	protected final void showBalances(int gold, int ag){
		goldText.setText(String.valueOf(gold));
		agText.setText(String.valueOf(ag));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back_iv:
				finish();
				break;
			case R.id.sureBuy_bton:
				Prefs prefs = Prefs.getInstance();
				String userId = prefs.getString("user_id", null);
				// Without a saved user id the click shows a toast and opens LoginActivity instead
				// of paying.
				if(userId == null){
					AppUtils.showToast(this, "请您先登陆！");
					startActivity(new Intent(this, LoginActivity.class));
					break;
				} 
				buyCount = 0;
				String countStr = buyNumberEdit.getText().toString().trim();
				if(StringUtils.isEmpty(countStr)){
					AppUtils.showToast(this, "请输入您需要买的金币数!");
					break;
				}
				try {
					buyCount = Integer.parseInt(countStr);
				} catch (NumberFormatException e) {
					// 非数字或超出整数范围：buyCount仍为0，下面提示数量不正确
				}
				// Also stops zero and negatives: "-5" parses to -5 and ends here, and an
				// overflowing "99999999999" ends here through the catch.
				if(buyCount <= 0){
					AppUtils.showToast(this, "对不起!请输入正确的购买数量");
					break;
				}
				doPay(countStr);
				break;
		}
	}
	
	final class PayCallback implements AsyncLoader.Callback<ProductInfo>{
		@Override
		public final void onResult(PageResult<ProductInfo> page) {
			hideLoading();
			ProductInfo productInfo = page.getData();
			if(productInfo != null){
				Prefs prefs = Prefs.getInstance();
				prefs.putInt("gold_number", productInfo.getLevel());
				prefs.putInt("ag_number", productInfo.getRank());
				showBalances(productInfo.getLevel(), productInfo.getRank());
			}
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
	@Override
	protected void onResume() {
		super.onResume();
		Prefs prefs = Prefs.getInstance();
		int goldAmount = prefs.getInt("gold_number");
		int agAmount = prefs.getInt("ag_number");
		showBalances(goldAmount, agAmount);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
