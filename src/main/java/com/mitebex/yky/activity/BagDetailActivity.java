/*
 * Shows one bagged prize taken from the "prizeInfo" extra and offers use, share, route, delete and
 * exchange actions. The prize's stock value picks the screen state: 1 and 2 hide the use button
 * and turn the bottom button into delete, and any other value shows usage text and labels it
 * exchange. Delete and exchange requests both report to ResultCallback, which stores updated
 * counts, passes the list position back and closes the screen.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.umeng.socialize.sso.UMSsoHandler;
import com.mitebex.yky.R;

import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.BagDetailHandler;
import unnamed.CouponDeleteRequest;
import unnamed.CouponDeleteTask;
import unnamed.DeletePrizeDialog;
import unnamed.ExchangeConfirmDialog;
import unnamed.ImageLoader;
import unnamed.Prefs;
import unnamed.PrizeInfo;
import unnamed.RoutePlanner;
import unnamed.ShareHelper;
import unnamed.ProductInfo;
import unnamed.AppUtils;

public class BagDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private Button deleteButton;

	private PrizeInfo prize;

	private ImageLoader imageLoader;

	private ShareHelper shareHelper;

	private ImageView prizeImageView;

	/**
	 * Static accessors let outside code that holds this activity reach its private image view,
	 * image loader and prize.
	 */
	public static ImageView getPrizeImageView(BagDetailActivity activity) {
		return activity.prizeImageView;
	}

	public static ImageLoader getImageLoader(BagDetailActivity activity) {
		return activity.imageLoader;
	}

	public static PrizeInfo getPrize(BagDetailActivity activity) {
		return activity.prize;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bagdetail_activity_layout);
		// handler is set by a field initializer, so it already exists when onCreate builds the
		// image loader with it.
		imageLoader = new ImageLoader(this, handler, R.drawable.prepare_loading_big);
		shareHelper = new ShareHelper(this);
		RoutePlanner routePlanner = new RoutePlanner(this);
		routePlanner.initEngine();
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.prizeDetail_string);
		// The prize extra is required, because its fields are read directly below.
		prize = (PrizeInfo) getIntent().getSerializableExtra("prizeInfo");
		findViewById(R.id.back_iv).setOnClickListener(this);
		Button useButton = (Button) findViewById(R.id.use_bton);
		useButton.setOnClickListener(this);
		findViewById(R.id.share_bton).setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.deleteOrExchangeYB_bton);
		deleteButton.setOnClickListener(this);
		TextView prizeName = (TextView) findViewById(R.id.prizeName_tv);
		TextView money = (TextView) findViewById(R.id.money_tv);
		TextView tall = (TextView) findViewById(R.id.tall_tv);
		TextView useKnow = (TextView) findViewById(R.id.useKnow_tv);
		TextView address = (TextView) findViewById(R.id.businessAddress_tv);
		address.setOnClickListener(this);
		TextView phone = (TextView) findViewById(R.id.businessPhone_tv);
		prizeImageView = (ImageView) findViewById(R.id.prize_iv);
		prizeName.setText(prize.getPrizeName());
		money.setText(prize.getPrice() + " 元");
		if (prize.getStock() == 1) {
			tall.setText("奖品已过期");
			useButton.setVisibility(View.GONE);
			deleteButton.setText(R.string.delete_string);
		} else if (prize.getStock() == 2) {
			tall.setText("奖品已使用");
			useButton.setVisibility(View.GONE);
			deleteButton.setText(R.string.delete_string);
		} else {
			deleteButton.setText(R.string.exchangeYB_string);
			// Usage text for a live prize comes from formatting the prize summary and business
			// name into an HTML string resource.
			Spanned html = AppUtils.formatHtml(this,
					R.string.useExplain_spann, prize.getSummary(),
					prize.getBusinessName());
			tall.setText(html);
			useButton.setVisibility(View.VISIBLE);
		}
		Spanned html = AppUtils.formatHtml(this,
				R.string.businessPhone_spann, prize.getStartTime());
		phone.setText(html);
		Spanned addressHtml = AppUtils.formatHtml(this, R.string.address_spann,
				prize.getValidity());
		address.setText(addressHtml);
		useKnow.setText(prize.getShopName());
		imageLoader.display(prizeImageView, prize.getPhone());
	}

	/**
	 * The two request entry points differ only in the request class they use; both pass the prize
	 * code and a fresh ResultCallback.
	 */
	public final void requestDelete() {
		ResultCallback callback = new ResultCallback();
		CouponDeleteRequest deleteRequest = new CouponDeleteRequest(callback);
		deleteRequest.deleteCoupon(false, prize.getCode());
	}

	public final void requestExchange() {
		ResultCallback callback = new ResultCallback();
		CouponDeleteTask couponDeleteTask = new CouponDeleteTask(callback);
		couponDeleteTask.deleteCoupons(prize.getCode());
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.use_bton:
			intent = new Intent(this, UsePrizeActivity.class);
			intent.putExtra("prizeInfo", prize);
			startActivity(intent);
			break;
		case R.id.share_bton:
			String url = String
					.format("http://api.prizeapp.example/amd/viewSharePrize_shareCoupons.action?coupons.couponsId=%s&coupons.type=%d",
							prize.getCode(), prize.getPointCost());
			shareHelper.share(prize.getPhoto(), url);
			break;
		case R.id.businessAddress_tv:
			boolean checkEngineStatus = BaiduNaviManager.getInstance()
					.checkEngineStatus(this.getApplicationContext());
			// The route screen opens only when the navigation engine reports it is ready;
			// otherwise the tap does nothing.
			if (checkEngineStatus) {
				intent = new Intent(this, BusinessRouteActitivy.class);
				intent.putExtra("lat", prize.getLongitude());
				intent.putExtra("lon", prize.getLatitude());
				intent.putExtra("address", prize.getValidity());
				intent.putExtra("city", prize.getPrizeId());
				startActivity(intent);
			}
			break;
		case R.id.deleteOrExchangeYB_bton:
			// Stock 0 or 17 gets the exchange confirmation; every other value, including 1 and 2,
			// gets the delete confirmation.
			if (prize.getStock() == 0 || prize.getStock() == 17) {
				new ExchangeConfirmDialog(this).dialog.show();
			} else {
				new DeletePrizeDialog(this).dialog.show();
			}
			break;
		case R.id.back_iv:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from a social login started while sharing are passed to the matching SSO
		// handler; request codes with no handler are ignored.
		UMSsoHandler ssoHandler = shareHelper.socialService.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Outcome handler shared by delete and exchange; onError and onResult do nothing once the
	 * activity is finishing.
	 */
	final class ResultCallback implements AsyncLoader.Callback<ProductInfo> {

		@Override
		public final void onError(String message, int code) {
			if (!isFinishing()) {
				hideLoading();
				handleError(code, message);
			}
		}

		@Override
		public final void onResult(PageResult<ProductInfo> result) {
			if (!isFinishing()) {
				hideLoading();
				AppUtils.showToast(BagDetailActivity.this, result.getExtra());
				// A returned ProductInfo updates the stored counts: its level becomes gold_number
				// and its rank becomes ag_number.
				if (result.getData() != null) {
					Prefs.putInt("gold_number", result.getData()
							.getLevel());
					Prefs.putInt("ag_number", result.getData().getRank());
				}
				// When the caller passed a position, it is returned with result code 36; with none
				// (-1) no result is set, and the screen closes either way.
				int position = getIntent().getIntExtra("position", -1);
				if (position != -1 && !isFinishing()) {
					Intent intent = new Intent();
					intent.putExtra("position", position);
					setResult(36, intent);
				}
				finish();
			}
		}

		@Override
		public final void onLoading(boolean on) {
			if (on) {
				showLoading();
			}
		}
	}

	private Handler handler = new BagDetailHandler(this);

}
