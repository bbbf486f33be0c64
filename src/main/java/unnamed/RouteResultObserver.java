/*
 * Forwards route-planning callbacks to the RoutePlanner's listener as result codes: 0 for success,
 * -1 for failure, -1000 for cancel.
 */
package unnamed;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;

final class RouteResultObserver implements IRouteResultObserver {
    final RoutePlanner planner;

    RouteResultObserver(RoutePlanner planner) {
        this.planner = planner;
    }

    @Override
    public final void onRoutePlanYawingSuccess() {
        if (planner.listener != null) {
            planner.listener.onResult(0, null);
        }
    }

    @Override
    public final void onRoutePlanYawingFail() {
        if (planner.listener != null) {
            planner.listener.onResult(-1, null);
        }
    }

    @Override
    public final void onRoutePlanSuccess() {
        if (planner.listener != null) {
            // Only successful plans switch the map layer and read the RoutePlanModel from the data
            // engine; this happens only when a listener is set.
            BNMapController.getInstance().setLayerMode(5);
            RoutePlanModel rpm = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
            planner.listener.onResult(0, rpm);
        }
    }

    @Override
    public final void onRoutePlanStart() {
        // do nothing
    }

    @Override
    public final void onRoutePlanFail() {
        if (planner.listener != null) {
            planner.listener.onResult(-1, null);
        }
    }

    @Override
    public final void onRoutePlanCanceled() {
        if (planner.listener != null) {
            planner.listener.onResult(-1000, null);
        }
    }
}
