/*
 * Route-plan download hook for the navigation SDK. Its only callback is empty, so requests to jump
 * to the offline data download are ignored.
 */
package unnamed;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.mitebex.yky.activity.BNavigatorActivity;

public final class BNavigatorDownloadListener
  implements RoutePlanObserver.IJumpToDownloadListener
{
  final BNavigatorActivity activity;

  public BNavigatorDownloadListener(BNavigatorActivity paramBNavigatorActivity)
  {
    this.activity = paramBNavigatorActivity;
  }

  public final void onJumpToDownloadOfflineData()
  {
  }
}
