/*
 * Plans a two-point driving route with the navigation SDK and passes the outcome to a
 * RoutePlanListener through RouteResultObserver. planRoute converts degree coordinates into the
 * SDK's integer form, registers the observers, and shows a toast if the request cannot even be
 * submitted. initEngine starts the navigation engine with the app cache path and listeners that
 * ignore their results. buildRouteUrl and openUrl build a web directions link and open it with an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import java.util.ArrayList;

public final class RoutePlanner {
    public Activity activity;
    /**
     * Set by the caller to receive results; RouteResultObserver checks it for null, so results are
     * dropped while it is unset.
     */
    public RoutePlanListener listener;
    private IRouteResultObserver routeObserver = new RouteResultObserver(this);

    BNaviEngineManager.NaviEngineInitListener initListener = new EngineInitListener(this);

    public RoutePlanner(Activity activity) {
        this.activity = activity;
    }

    public final void planRoute(double startLat, double startLng, double endLat, double endLng) {
        // Degrees are scaled by 100000 and cut to int, so a latitude of 39.915 becomes 3991500.
        RoutePlanNode startNode = new RoutePlanNode((int) (100000 * startLat), (int) (100000 * startLng), 4, "自己的位置", "途径点");
        RoutePlanNode endNode = new RoutePlanNode((int) (100000 * endLat), (int) (100000 * endLng), 4, "商家的位置", "途径点");
        ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>(2);
        list.add(startNode);
        list.add(endNode);
        BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(activity, null));
        BNRoutePlaner.getInstance().setCalcMode(2);
        // The result observer is registered before the calculation starts so that its callbacks
        // reach the listener.
        BNRoutePlaner.getInstance().setRouteResultObserver(routeObserver);
        // A false return means the request was never accepted, so no observer callback will
        // follow; the user only sees the toast.
        if (!BNRoutePlaner.getInstance().setPointsToCalcRoute(list, 1)) {
            AppUtils.showToast(activity, "规划失败");
        }
    }

    public final void initEngine() {
        BaiduNaviManager.getInstance().initEngine(activity, AppUtils.getCachePath(), initListener, new AuthListener(this));
    }

    public static String buildRouteUrl(double startLat, double startLng, String startRegion, double endLat, double endLng, String endRegion, String endName, String mode) {
        String routeUrl = "http://api.map.baidu.com/direction?origin=latlng:%s,%s|name:当前位置" +
                "&destination=latlng:%s,%s|name:%s&origin_region=%s&destination_region=%s&output=html&mode=%s&src=yourCompanyName|yourAppName";
        // The format arguments fill the placeholders in order: origin latitude and longitude,
        // destination latitude and longitude, destination name, origin region, destination region,
        // then mode.
        return String.format(routeUrl, startLat, startLng, endLat, endLng, endName, startRegion, endRegion, mode);
    }

    public final void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Starts an activity from the stored activity, so any app that handles the URL scheme can
        // open it.
        activity.startActivity(intent);
    }

    public interface RoutePlanListener {
        void onResult(int result, RoutePlanModel rpm);
    }
}
