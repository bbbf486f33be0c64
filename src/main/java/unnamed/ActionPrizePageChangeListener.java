/*
 * Keeps the prize screen's slip-points view in step with its pager. Each time a page is selected,
 * its index is passed on as the view's current position.
 */
package unnamed;

import com.mitebex.yky.activity.ActionPrizeActivity;
import com.mitebex.yky.listener.IViewPageChangeListener;

public final class ActionPrizePageChangeListener extends IViewPageChangeListener
{
  final ActionPrizeActivity activity;

  public ActionPrizePageChangeListener(ActionPrizeActivity paramActionPrizeActivity)
  {
    this.activity = paramActionPrizeActivity;
  }

  @Override
  public final void onPageSelectedAt(int paramInt)
  {
    ActionPrizeActivity.getSlipPointsView(this.activity).setCurentView(paramInt);
  }
}
