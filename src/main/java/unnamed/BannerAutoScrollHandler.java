/*
 * Advances the MainActivity banner pager by one page each time it receives message 18, and wraps
 * back to the first page after the last one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.MainActivity;
import com.mitebex.yky.adapter.BannerAdapter;

public final class BannerAutoScrollHandler extends Handler
{

    public BannerAutoScrollHandler(MainActivity mainactivity)
    {
        super();
        mainActivity = mainactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 18:
            BannerAdapter banneradapter = (BannerAdapter)MainActivity.getAdPager(mainActivity).getAdapter();
            // Does nothing while the pager has no adapter or an empty one, so messages that arrive
            // before any banners are loaded are ignored.
            if(banneradapter != null && banneradapter.getCount() > 0)
            {
                // Shows the page at the stored index first and stores the next index afterwards:
                // with 3 pages, index 2 is shown and the index becomes 0.
                MainActivity.getAdPager(mainActivity).setCurrentItem(MainActivity.getPageIndex(mainActivity), true);
                // advance to the next page, wrapping around after the last one
                MainActivity.setPageIndex(mainActivity, MainActivity.getPageIndex(mainActivity) != banneradapter.getCount() - 1 ? MainActivity.getPageIndex(mainActivity) + 1 : 0);
            }
            break;
        }
    }

    final MainActivity mainActivity;
}
