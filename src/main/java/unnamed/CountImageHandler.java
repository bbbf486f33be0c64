/*
 * Handles every message, whatever its what code, by setting the ICountActivity head image to the
 * bitmap that its head loader returns for the head URL.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.ICountActivity;

public final class CountImageHandler extends Handler
{

    public CountImageHandler(ICountActivity icountactivity)
    {
        super();
        countActivity = icountactivity;
    }

    public final void handleMessage(Message message)
    {
    	ICountActivity.getHeadImage(countActivity).setImageBitmap(ICountActivity.getHeadLoader(countActivity).getBitmap(ICountActivity.getHeadUrl(countActivity)));
    }

    final ICountActivity countActivity;
}
