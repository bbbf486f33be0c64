/*
 * Auth callback for the navigation engine that keeps a reference to its RoutePlanner and ignores
 * every result.
 */
package unnamed;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

final class AuthListener implements LBSAuthManagerListener {
    final RoutePlanner planner;

    AuthListener(RoutePlanner planner) {
        this.planner = planner;
    }

    @Override
    public final void onAuthResult(int status, String msg) {
        // do nothing
    }
}
