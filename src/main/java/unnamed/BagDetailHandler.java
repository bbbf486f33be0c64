/*
 * Handler for the bag detail screen. On message 1000 it sets the prize image view from the
 * activity's image loader, and it ignores any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.activity.BagDetailActivity;

public final class BagDetailHandler extends Handler
{
  final BagDetailActivity activity;

  public BagDetailHandler(BagDetailActivity paramBagDetailActivity)
  {
    this.activity = paramBagDetailActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1000:
      // The bitmap is looked up in the loader by the value of getPhone on the activity's prize.
      BagDetailActivity.getPrizeImageView(this.activity).setImageBitmap(BagDetailActivity.getImageLoader(this.activity).getBitmap(BagDetailActivity.getPrize(this.activity).getPhone()));
      break;
    default:
      break;
    }
  }
}
