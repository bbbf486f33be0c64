/*
 * Shows one prize taken from the "prizeInfo" entry of the "data" bundle extra, with links to the
 * shop's environment, recommendation and route screens. A RoutePlanner starts its engine in
 * onCreate, and the address link later opens the route screen only when Baidu navigation reports
 * the engine ready. The main button sends a signed-in user to a draw screen and finishes this one;
 * which draw screen depends on whether the bundle also carries a "business" record. Each onResume
 * saves a browse record built from the bundle's "type" and the prize code.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.mitebex.yky.R;

import unnamed.RecordInfo;
import unnamed.BrowStatisticDao;
import unnamed.CartItem;
import unnamed.ImageLoader;
import unnamed.Prefs;
import unnamed.PrizeDetailHandler;
import unnamed.PrizeInfo;
import unnamed.RoutePlanner;
import unnamed.StringUtils;
import unnamed.AppUtils;

/**
 * 奖品详情
 */
public class PrizeDetailActivity extends BaseActivity implements OnClickListener {

	/**
	 * The whole "data" bundle is kept because the draw button and onResume read more entries from
	 * it later.
	 */
	private Bundle extras;
	private PrizeInfo prize;
	private ImageView prizeImage;
	private ImageLoader imageLoader;
	private Handler handler = new PrizeDetailHandler(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prizedetail_activity_layout);
		imageLoader = new ImageLoader(this, handler, R.drawable.prepare_loading_big);
		RoutePlanner planner = new RoutePlanner(this);
		planner.initEngine();
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText(R.string.prizeDetail_string);
		TextView businessName = (TextView) findViewById(R.id.businessName_tv);
		TextView prizeNameTv = (TextView) findViewById(R.id.prizeName_tv);
		TextView businessDesci = (TextView) findViewById(R.id.businessDesci_tv);
		TextView lastNumerTv = (TextView) findViewById(R.id.lastNumber_tv);
		TextView prizeRicetTv = (TextView) findViewById(R.id.prizeRice_tv);
		prizeImage = (ImageView) findViewById(R.id.prize_iv);
		findViewById(R.id.timeOVer_bton).setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.environment_tv).setOnClickListener(this);
		findViewById(R.id.recommend_tv).setOnClickListener(this);
		extras = getIntent().getBundleExtra("data");
		prize = (PrizeInfo) extras.getSerializable("prizeInfo");
		if (prize != null) {
			businessName.setText(prize.getBusinessName());
			prizeNameTv.setText(prize.getPrizeName());
			businessDesci.setText(prize.getShopName().trim());
			lastNumerTv.setText(AppUtils.formatHtml(this, R.string.lastNumer_spann, Integer.valueOf(prize.getType())));
			prizeRicetTv.setText(AppUtils.formatHtml(this, R.string.prizeRice_spann, Double.valueOf(prize.getPrice())));
			// The phone and address rows stay hidden unless their values are non-empty, and only
			// the address text gets a click listener.
			if (StringUtils.isNotEmpty(prize.getStartTime())) {
				findViewById(R.id.bussinessPhone_layout).setVisibility(View.VISIBLE);
				TextView phone = (TextView)findViewById(R.id.bussinessPhone_tv);
				phone.setText(AppUtils.formatHtml(this, R.string.businessPhone_spann, prize.getStartTime()));
			}
			if (StringUtils.isNotEmpty(prize.getValidity())) {
				findViewById(R.id.bussinessAddress_layout).setVisibility(View.VISIBLE);
				TextView address = (TextView)findViewById(R.id.bussinessAddress_tv);
				address.setText(AppUtils.formatHtml(this, R.string.address_spann, prize.getValidity()));
				address.setOnClickListener(this);
			}
			imageLoader.display(prizeImage, prize.getPhone());
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.environment_tv: {
			Intent intent = new Intent(this, BusinessEnvirActivity.class);
			// Both shop screens receive the value of getThumbnail as "businessId".
			intent.putExtra("businessId", prize.getThumbnail());
			startActivity(intent);
			break;
		}
		case R.id.recommend_tv: {
			Intent intent = new Intent(this, BusinessRecommendActivity.class);
			intent.putExtra("businessId", prize.getThumbnail());
			startActivity(intent);
			break;
		}

		case R.id.bussinessAddress_tv:
			// When the navigation engine is not ready, the click does nothing.
			if (BaiduNaviManager.getInstance().checkEngineStatus(getApplicationContext())) {
				Intent intent = new Intent(this, BusinessRouteActitivy.class);
				intent.putExtra("lat", prize.getLongitude());
				intent.putExtra("lon", prize.getLatitude());
				intent.putExtra("address", prize.getValidity());
				intent.putExtra("city", prize.getPrizeId());
				startActivity(intent);
			}
			break;
		case R.id.timeOVer_bton:
			// Without a stored "user_id", the user is sent to login and this screen stays open.
			String userId = Prefs.getString("user_id", null);
			if (userId == null) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				RecordInfo business = (RecordInfo)extras.getSerializable("business");
				Intent rockIntent = new Intent();
				// Without a "business" record, RandomRockActivity receives this whole bundle as
				// "prizeType". With a record, ActionRockActivity receives only that record.
				if (business == null) {
					rockIntent.putExtra("prizeType", extras);
					rockIntent.setClass(this, RandomRockActivity.class);
				} else {
					rockIntent.putExtra("business", business);
					rockIntent.setClass(this, ActionRockActivity.class);
				}
				startActivity(rockIntent);
				// This screen finishes only after a draw screen has been opened.
				finish();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Static accessors expose these fields to code outside the class that holds this activity.
	 */
	public static ImageView getPrizeImage(PrizeDetailActivity act) {
		return act.prizeImage;
	}
	
	public static ImageLoader getImageLoader(PrizeDetailActivity act) {
		return act.imageLoader;
	}
	
	public static PrizeInfo getPrize(PrizeDetailActivity act) {
		return act.prize;
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so each return to this
		// screen saves another browse record. A missing "type" reads as 0.
		CartItem info = new CartItem(extras.getInt("type"), prize.getCode());
		new BrowStatisticDao().save(info);
		super.onResume();
	}
	
}
