/*
 * On page selection, stores the index as the MainActivity page index and marks it as current on
 * the slip points; BannerAutoScrollHandler reads that same index on its next message.
 */
package unnamed;

import com.mitebex.yky.activity.MainActivity;
import com.mitebex.yky.listener.IViewPageChangeListener;

public final class MainPageSelectedListener extends IViewPageChangeListener
{

    public MainPageSelectedListener(MainActivity mainactivity)
    {
        super();
        mainActivity = mainactivity;
    }

    @Override
    public final void onPageSelectedAt(int i)
    {
        MainActivity.setPageIndex(mainActivity, i);
        MainActivity.getSlipPoints(mainActivity).setCurentView(i);
    }

    final MainActivity mainActivity;
}
