/*
 * Engine-init callback for RoutePlanner.initEngine; start, success and failure are all ignored, so
 * nothing in the planner waits on engine start-up.
 */
package unnamed;

import com.baidu.navisdk.BNaviEngineManager;

final class EngineInitListener implements BNaviEngineManager.NaviEngineInitListener {
    final RoutePlanner planner;

    EngineInitListener(RoutePlanner planner) {
        this.planner = planner;
    }

    @Override
    public final void engineInitStart() {
        // do nothing
    }

    @Override
    public final void engineInitSuccess() {
        // do nothing
    }

    @Override
    public final void engineInitFail() {
        // do nothing
    }
}
