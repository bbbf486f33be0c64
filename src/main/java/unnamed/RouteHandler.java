/*
 * Handles the route screen's location messages. On success it stores the location, hides the
 * loading view and plans a route from that point to the activity's stored latitude and longitude.
 * On failure it hides loading and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.BusinessRouteActitivy;

/**
 * 路线界面的定位结果：55 定位成功后规划路线，-55 定位失败
 */
public final class RouteHandler extends Handler {
	final BusinessRouteActitivy activity;

	public RouteHandler(BusinessRouteActitivy activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other what value is ignored.
		switch (msg.what) {
		case 55:
			// msg.obj must be a LocationResult, or the cast throws.
			LocationHelper.LocationResult target = (LocationHelper.LocationResult) msg.obj;
			// The location is stored before route planning, so the activity already holds it when
			// planRoute runs.
			BusinessRouteActitivy.setCurrentLocation(activity, target);
			activity.hideLoading();
			BusinessRouteActitivy.getRouteHelper(activity).planRoute(target.latitude, target.longitude,
					BusinessRouteActitivy.getLatitude(activity), BusinessRouteActitivy.getLongitude(activity));
			break;
		case -55:
			activity.hideLoading();
			AppUtils.showToast(activity, "路径规划失败!");
			break;
		}
	}
}
