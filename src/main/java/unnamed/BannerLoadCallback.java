/*
 * Fills the MainActivity banner from a page of PrizeInfo results: it resets the page index, sets
 * the indicator dot count, and for a non-empty list installs a BannerAdapter and starts the
 * refresh task.
 */
package unnamed;

import com.mitebex.yky.activity.MainActivity;
import com.mitebex.yky.adapter.BannerAdapter;

public final class BannerLoadCallback extends BaseResultCallback<PrizeInfo>
{

    public BannerLoadCallback(MainActivity mainactivity)
    {
        super();
        mainActivity = mainactivity;
    }

    @Override
    public final void handleResult(PageResult<PrizeInfo> pageresult)
    {
        // The index is reset first so that auto-scroll starts again at the first banner.
        MainActivity.setPageIndex(mainActivity, 0);
        MainActivity.getSlipPoints(mainActivity).setCount(pageresult.getList().size());
        if(pageresult.getList().size() > 0)
        {
            BannerAdapter banneradapter = new BannerAdapter(mainActivity, pageresult.getList());
            banneradapter.setListener(mainActivity);
            MainActivity.getAdPager(mainActivity).setAdapter(banneradapter);
            // An empty list keeps the old adapter and leaves the refresh task unstarted.
            MainActivity.getRefreshTask(mainActivity).start(4000);
        }
    }

    final MainActivity mainActivity;
}
