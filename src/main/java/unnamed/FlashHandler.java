/*
 * Dispatches FlashActivity messages by what code. 55 moves on, 1011 and -1011 both start the
 * splash, 1002 starts the location helper, -1002 opens ServiceCityActivity, and -55 shows a
 * LocationFailDialog. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.FlashActivity;
import com.mitebex.yky.activity.ServiceCityActivity;

public final class FlashHandler extends Handler
{

    public FlashHandler(FlashActivity flashactivity)
    {
        super();
        flashActivity = flashactivity;
    }

    public final void handleMessage(Message message)
    {
        // Messages that arrive once the activity is finishing are dropped, so nothing starts over
        // a closing screen.
        if(flashActivity.isFinishing())
            return;
        switch(message.what)
        {
        case 55:
            FlashActivity.navigateNext(flashActivity);
            return;

        case 1011: 
            FlashActivity.startSplash(flashActivity);
            return;

        case 1002: 
            FlashActivity.getLocationHelper(flashActivity).start();
            return;

        case -1002: 
            Intent intent = new Intent(flashActivity, ServiceCityActivity.class);
            // The extra marks that the city screen was opened from here; the flash activity then
            // finishes, so back does not return to it.
            intent.putExtra("fromFlashActivity", true);
            flashActivity.startActivity(intent);
            flashActivity.finish();
            return;

        case -1011: 
            FlashActivity.startSplash(flashActivity);
            return;

        case -55: 
            (new LocationFailDialog(flashActivity, FlashActivity.getHandler(flashActivity))).dialog.show();
            break;
        }
    }

    final FlashActivity flashActivity;
}
