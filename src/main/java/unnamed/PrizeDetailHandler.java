/*
 * Handles messages for the prize detail screen. On code 1000 it sets the prize image to the image
 * loader's bitmap, keyed by the prize's getPhone value; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.PrizeDetailActivity;

public final class PrizeDetailHandler extends Handler {
    public PrizeDetailHandler(final PrizeDetailActivity activity) {
        super();

        this.activity = activity;
    }

    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1000:
                PrizeDetailActivity.getPrizeImage(activity).setImageBitmap(PrizeDetailActivity.getImageLoader(activity).getBitmap(PrizeDetailActivity.getPrize(activity).getPhone()));
                return;
            default:
                return;
        }
    }

    final PrizeDetailActivity activity;
}
