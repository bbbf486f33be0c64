/*
 * Fills the prize screen's banner from a page result. It wraps the returned prize list in a
 * BannerAdapter, sets the activity as the adapter's listener and puts the adapter on the
 * activity's ViewPager.
 */
package unnamed;

import com.mitebex.yky.activity.ActionPrizeActivity;
import com.mitebex.yky.adapter.BannerAdapter;

public final class ActionPrizeBannerCallback extends BaseResultCallback<PrizeInfo>
{
  final ActionPrizeActivity activity;

  public ActionPrizeBannerCallback(ActionPrizeActivity paramActionPrizeActivity)
  {
    this.activity = paramActionPrizeActivity;
  }

  @Override
  public final void handleResult(PageResult<PrizeInfo> paramPageResult)
  {
    BannerAdapter localBannerAdapter = new BannerAdapter(this.activity.getBaseContext(), paramPageResult.getList());
    localBannerAdapter.setListener(this.activity);
    ActionPrizeActivity.getContentViewPager(this.activity).setAdapter(localBannerAdapter);
    // The slip-points count follows the list size, so 4 prizes give a count of 4.
    ActionPrizeActivity.getSlipPointsView(this.activity).setCount(paramPageResult.getList().size());
  }
}
