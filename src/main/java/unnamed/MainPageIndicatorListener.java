/*
 * When a page is selected, marks that index as current on the MainActivity bottom points
 * indicator; the stored page index is left untouched.
 */
package unnamed;

import com.mitebex.yky.activity.MainActivity;
import com.mitebex.yky.listener.IViewPageChangeListener;

public final class MainPageIndicatorListener extends IViewPageChangeListener
{

    public MainPageIndicatorListener(MainActivity mainactivity)
    {
        super();
        mainActivity = mainactivity;
    }

    @Override
    public final void onPageSelectedAt(int i)
    {
        MainActivity.getBottomPoints(mainActivity).setCurentView(i);
    }

    final MainActivity mainActivity;
}
