/*
 * Handles the Umeng update check result for FlashActivity. It always marks the activity ready
 * first; status 0 then shows the update dialog unless the activity is finishing, and any other
 * status starts the splash.
 */
package unnamed;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.mitebex.yky.activity.FlashActivity;
import com.mitebex.yky.app.App;

public final class FlashUpdateListener
    implements UmengUpdateListener
{

    public FlashUpdateListener(FlashActivity flashactivity)
    {
        flashActivity = flashactivity;
    }

    public final void onUpdateReturned(int status, UpdateResponse updateresponse)
    {
    	FlashActivity.markReady(flashActivity);
        switch(status)
        {
        case 0:
            // Status 0 never starts the splash from here.
            if(!flashActivity.isFinishing())
                UmengUpdateAgent.showUpdateDialog(App.getInstance(), updateresponse);
            return;

        default:
            FlashActivity.startSplash(flashActivity);
            break;
        }
    }

    final FlashActivity flashActivity;
}
