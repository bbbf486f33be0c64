/*
 * Shows a navigation map for a destination passed in the intent extras "lon", "lat", "address" and
 * "city", and offers transit, walking, driving or in-app navigation to it. onCreate reads the
 * extras and wires the buttons. onResume builds the map view, then either starts LocationHelper
 * or, once currentLocation is known, asks RoutePlanner for a route. The route result arrives in
 * onResult and is kept in routePlanModel. The static accessors let other classes read the
 * destination and planner and set currentLocation, so the route buttons work only after a location
 * and a successful plan both exist.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.mitebex.yky.R;

import unnamed.AppUtils;
import unnamed.LocationHelper;
import unnamed.NavTipDialog;
import unnamed.Prefs;
import unnamed.RouteHandler;
import unnamed.RoutePlanner;

public class BusinessRouteActitivy  extends BaseActivity implements View.OnClickListener, RoutePlanner.RoutePlanListener {

	
	/**
	 * Passed to LocationHelper in onCreate, together with this activity.
	 */
	private Handler handler = new RouteHandler(this);
	private LocationHelper locationHelper;
	/**
	 * The destination coordinates default to 0 when the extra is absent, and onResume treats 0 in
	 * either of them as no destination.
	 */
	private double longitude;
	private double latitude;

	private RoutePlanner routeHelper;
	private FrameLayout mapContainer;
	/**
	 * Null until setCurrentLocation is called; while it is null, onResume starts a location lookup
	 * instead of planning.
	 */
	private LocationHelper.LocationResult currentLocation;
	private String city;
	private String address;
	private MapGLSurfaceView mapView = null;
	/**
	 * Set only by a successful onResult; while it is null, every button except back shows the
	 * failure toast.
	 */
	private RoutePlanModel routePlanModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businessroute_activity_layout);
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.businessRoute_string);
		mapContainer = (FrameLayout) findViewById(R.id.map_content);

		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.startNav_bton).setOnClickListener(this);
		findViewById(R.id.bus_bton).setOnClickListener(this);
		findViewById(R.id.walk_bton).setOnClickListener(this);
		findViewById(R.id.car_bton).setOnClickListener(this);
		findViewById(R.id.startNav_bton).setOnClickListener(this);
		
		longitude = getIntent().getDoubleExtra("lon", 0);
		latitude = getIntent().getDoubleExtra("lat", 0);
		// Both string extras must be supplied, because trim() is called on them directly.
		address = getIntent().getStringExtra("address").trim();
		city = getIntent().getStringExtra("city").trim();
		
		locationHelper = new LocationHelper(this, handler, true);
		routeHelper = new RoutePlanner(this);
		routeHelper.listener = this;
		Prefs config = Prefs.getInstance();
		// The tip dialog appears on every create until true is stored under "i_konw_nav".
		if (config.getBoolean("i_konw_nav", false) == false) {
			NavTipDialog dialog = new NavTipDialog(this);
			dialog.dialog.show();
		}
	}
	
	protected void onResume() {
		// If either coordinate equals 0, no map is created and only the failure toast appears.
		if (longitude==0||latitude==0) {
			AppUtils.showToast(this, "路径规划失败!");
		} else {
			
			// On releases older than ICE_CREAM_SANDWICH, the existing map view is destroyed before
			// another is created; newer releases call createNMapView directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				BaiduNaviManager.getInstance().destroyNMapView();
			}
			mapView = BaiduNaviManager.getInstance().createNMapView(this);
			
			// Zoom level 14 and layer mode 0 are applied again every time the map is shown.
			BNMapController.getInstance().setLevel(14);
			BNMapController.getInstance().setLayerMode(0);
			int widthPixels = routeHelper.activity.getResources().getDisplayMetrics().widthPixels;
			// Places the compass 30 dp in from the right edge and 126 dp down; if dip2px gives 90
			// px for 30 dp on a 1080 px wide screen, x is 1080 - 90 = 990.
			BNMapController.getInstance().resetCompassPosition(widthPixels - ScreenUtil.dip2px(routeHelper.activity, 30), ScreenUtil.dip2px(routeHelper.activity, 126), -1);
			// The container is emptied before adding, so the map view is never attached twice;
			// onPause empties it as well.
			mapContainer.removeAllViews();
			mapContainer.addView(mapView);
			
			// The first resume locates the user; later resumes replan straight away from the
			// cached location.
			if (currentLocation == null) {
				showLoading();
				locationHelper.start();
			} else {
				routeHelper.planRoute(currentLocation.latitude, currentLocation.longitude, latitude, longitude);
			}
			BNMapController.getInstance().onResume();
		}
		super.onResume();
	}
	protected void onPause() {
		// Detaches the route-result observer, so no planning result is delivered while the
		// activity is paused.
		BNRoutePlaner.getInstance().setRouteResultObserver(null);
		mapContainer.removeAllViews();
		BNMapController.getInstance().onPause();
		super.onPause();
	}
	
	//得到当前位置
	public static LocationHelper.LocationResult getCurrentLocation(BusinessRouteActitivy activity) {
		return activity.currentLocation;
	}

	public static void setCurrentLocation(BusinessRouteActitivy activity, LocationHelper.LocationResult location) {
		activity.currentLocation = location;
	}
	public static RoutePlanner getRouteHelper(BusinessRouteActitivy activity) {
		return activity.routeHelper;
	}
	public static double getLatitude(BusinessRouteActitivy activity) {
		return activity.latitude;
	}
	public static double getLongitude(BusinessRouteActitivy activity) {
		return activity.longitude;
	}

	@Override
	public final void onResult(int error, RoutePlanModel data) {
		// 0 means success. Any other code keeps the previous routePlanModel and only shows a
		// toast.
		if (error == 0) {
			routePlanModel = data;
		} else {
			AppUtils.showToast(this, "路径规划失败!");
		}
	}
	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_iv) {
			finish();
			return;
		}

		if (routePlanModel == null) {
			AppUtils.showToast(this, "路径规划失败!");
			return;
		}

		if (v.getId() == R.id.bus_bton) {
			// The city match is a two-way substring test, so for example "Beijing" and "Beijing
			// City" count as the same city.
			if (city.contains(currentLocation.city) || currentLocation.city.contains(city)) {
				//规划公交路线
				String url = routeHelper.buildRouteUrl(currentLocation.latitude, currentLocation.longitude, currentLocation.city, latitude, longitude, city, address, "transit");
				routeHelper.openUrl(url);
	        } else{
	        	AppUtils.showToast(this, "亲,不同的城市暂时坐不了公交!");
	        }
			
		} else if (v.getId() == R.id.walk_bton) {
			if (city.contains(currentLocation.city) || currentLocation.city.contains(city)) {
				//规划步行路线
				String url = routeHelper.buildRouteUrl(currentLocation.latitude, currentLocation.longitude, currentLocation.city, latitude, longitude, city, address, "walking");
				routeHelper.openUrl(url);
	        } else{
	        	AppUtils.showToast(this, "亲,不同的城市走路的话实在是太远了!");
	        }
		} else if (v.getId() == R.id.car_bton) {
			//规划汽车路线
			String url = routeHelper.buildRouteUrl(currentLocation.latitude, currentLocation.longitude, currentLocation.city, latitude, longitude, city, address, "driving");
			routeHelper.openUrl(url);
		}else if (v.getId() == R.id.startNav_bton) {
			//开始导航
			RoutePlanNode startNode = routePlanModel.getStartNode();
			RoutePlanNode endNode = routePlanModel.getEndNode();
			// Navigation starts only when the plan has both a start and an end node; otherwise the
			// tap does nothing.
			if (startNode != null && endNode != null) {
				// The planner's current calculation mode is forwarded as calcroute_mode, so the
				// navigator uses the same mode.
				int beginMode = BNRoutePlaner.getInstance().getCalcMode();
	            Bundle bundle = new Bundle();
	            bundle.putInt("routeguide_view_mode", 0);
	            bundle.putInt("calroute_done", 0);
	            // Coordinates are passed as E6 integers, degrees times one million, with x as
	            // longitude and y as latitude.
	            bundle.putInt("start_x", startNode.getLongitudeE6());//起点经度
	            bundle.putInt("start_y", startNode.getLatitudeE6());//起点纬度
	            bundle.putInt("end_x", endNode.getLongitudeE6());//终点经度
	    		bundle.putInt("end_y", endNode.getLatitudeE6());//终点纬度
	            bundle.putString("start_name", routePlanModel.getStartName(this, false));
	    		bundle.putString("end_name", routePlanModel.getEndName(this, false));
	    		bundle.putInt("calcroute_mode", beginMode);
	    		bundle.putInt("locate_mode", 1);
	            Intent intent = new Intent(this, BNavigatorActivity.class);
	            intent.putExtras(bundle);
	            startActivity(intent);
			}
		}
	}



}
