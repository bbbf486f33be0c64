/*
 * Picks the screen that follows the flash, and does nothing if the activity is finishing. A saved
 * business_id opens BussinessAuthActivity and finishes; otherwise a missing saved city starts
 * location lookup, and a saved city goes straight to navigateNext.
 */
package unnamed;

import android.content.Intent;

import com.mitebex.yky.activity.BussinessAuthActivity;
import com.mitebex.yky.activity.FlashActivity;

public final class FlashNavigationTask
    implements Runnable
{

    public FlashNavigationTask(FlashActivity flashactivity)
    {
        flashActivity = flashactivity;
    }

    public final void run()
    {
        if(flashActivity.isFinishing())
            return;
        // The business check runs first, so a saved business_id wins even when no city is stored.
        if(Prefs.getInstance().getString("business_id", null) != null)
        {
            Intent intent = new Intent(flashActivity, BussinessAuthActivity.class);
            flashActivity.startActivity(intent);
            flashActivity.finish();
            return;
        }
        if(Prefs.getInstance().getString("city", null) == null)
            FlashActivity.getLocationHelper(flashActivity).start();
        else
        	FlashActivity.navigateNext(flashActivity);
    }

    final FlashActivity flashActivity;
}
